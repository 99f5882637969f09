/*
 * Moves the image page's arguments to and from a Bundle under the keys imageName and query.
 */
package navigation

import android.os.Bundle

/** Arguments of the image destination of nav_book. */
data class ImageFragmentArgs(val imageName: String, val query: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("imageName", imageName)
        putString("query", query)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFragmentArgs {
            bundle.classLoader = ImageFragmentArgs::class.java.classLoader
            // imageName is required and throws when absent. query may be null in both directions.
            val imageName = bundle.getString("imageName")
                ?: throw IllegalArgumentException("Argument \"imageName\" is missing and does not have an android:defaultValue")
            return ImageFragmentArgs(imageName, bundle.getString("query"))
        }
    }
}
