package app.book

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import items.ImageGallery
import java.util.Objects
import listeners.ImageLoadListener
import mapping.CountingMapper

/**
 * Pager over gallery images; getCount fails with a NullPointerException when imageCount is null.
 */
class ImagePagerAdapter(
    val pagesList: ImageGallery,
) : PagerAdapter() {
    override fun getCount(): Int = pagesList.imageCount!!

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView =
            ImageView(container.getContext()).apply {
                // -1 is MATCH_PARENT, so each image fills the page.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
        val requestBuilder = h9.e_2(Objects.requireNonNull(container.getContext()))
        requestBuilder.c = pagesList.imageAt(position)
        requestBuilder.d = j9.a_2(imageView)
        val transformationsKey = h9.j_2.a
        val extras = requestBuilder.b()
        // The transformation list is empty, so the transformation extra is set or removed to match
        // what that call returns.
        val transformations = androidx.room.r0_2.K(emptyList<Any>())
        val extrasMap = extras.a
        if (transformations != null) {
            extrasMap.put(transformationsKey, transformations)
        } else {
            extrasMap.remove(transformationsKey)
        }
        val counter = kotlin.jvm.internal.z_2()
        val transformationsCacheKey =
            emptyList<Any>().joinToString(transform = CountingMapper(20, counter) as (Any) -> CharSequence)
        var memoryCacheKeys = requestBuilder.g
        // The memory cache key map is copied into a LinkedHashMap before its first write, so a map
        // shared with another builder is left unchanged; the flag f records that the copy is
        // owned.
        if ((memoryCacheKeys as Any?) != requestBuilder.f) {
            if (!com.google.android.gms.internal.measurement.c6_2.C(memoryCacheKeys)) {
                throw AssertionError()
            }
            val copy = LinkedHashMap(memoryCacheKeys)
            requestBuilder.g = copy
            requestBuilder.f = true
            memoryCacheKeys = copy
        }
        (memoryCacheKeys as MutableMap<Any?, Any?>).put("coil#transformations", transformationsCacheKey)
        requestBuilder.b().a.put(h9.k.f, false)
        // The listener gets the adapter and position so results can be matched to their page.
        requestBuilder.e = ImageLoadListener(imageView, this, position, 10)
        val imageRequest = requestBuilder.a()
        val context = container.getContext()
        r8.m_2(context).a().a(imageRequest)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View?)
    }

    /**
     * The object returned by instantiateItem is the view itself, so identity by equality is
     * enough.
     */
    override fun isViewFromObject(view: View, view2: Any): Boolean {
        return view == view2
    }
}
