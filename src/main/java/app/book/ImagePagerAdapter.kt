/*
 * Shows one full-size ImageView per position of the record, loads each image with Coil, and opens
 * the zoom screen with that image's URL on tap. The pager identifies each page by the view itself.
 */
package app.book

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.navigation.findNavController
import book.ImageRecord
import coil.load
import navigation.ImageZoomFragmentArgs
import pl.mp.empendium.R

/**
 * Pager over gallery images; a record without an image count shows one image.
 */
class ImagePagerAdapter(
    val pagesList: ImageRecord,
) : PagerAdapter() {
    override fun getCount(): Int = pagesList.imageCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView =
            ImageView(container.getContext()).apply {
                // -1 is MATCH_PARENT, so each image fills the pager in both directions.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
        val url = pagesList.imageAt(position)
        imageView.load(url) {
            // Coil is told to produce a software bitmap rather than a hardware one.
            allowHardware(false)
        }
        // A tap opens the image zoom screen of the book navigation.
        imageView.setOnClickListener {
            it.findNavController().navigate(R.id.imageZoomFragment, ImageZoomFragmentArgs(url).toBundle())
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View?)
    }

    override fun isViewFromObject(view: View, view2: Any): Boolean {
        // The view returned by instantiateItem is the page key, so plain equality is enough.
        return view == view2
    }
}
