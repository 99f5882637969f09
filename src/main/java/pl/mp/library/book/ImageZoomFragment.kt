/*
 * Shows a single image in a zoomable PhotoView. Coil loads it from the path in the navigation
 * arguments, and the screen closes when the user drags the image.
 */
package pl.mp.library.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import coil.load

import io.getstream.photoview.PhotoView

import navigation.ImageZoomFragmentArgs

import pl.mp.empendium.R

class ImageZoomFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_image_zoom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<PhotoView>(R.id.image_view)

        arguments?.let {
            val imagePath = ImageZoomFragmentArgs.fromBundle(it).imagePath

            imageView.load(imagePath)
        }
        // Any drag gesture pops this fragment off the parent's back stack at once, which returns
        // to the previous screen.
        imageView.setOnViewDragListener { _, _ ->
            // finish the fragment
            parentFragmentManager.popBackStackImmediate()
        }
    }
}
