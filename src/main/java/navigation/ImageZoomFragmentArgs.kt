/*
 * Carries the path of the image to zoom between screens: toBundle writes it under the "imagePath"
 * key and fromBundle reads it back, so both sides must use that same key.
 */
package navigation

import android.os.Bundle

/** Arguments of the image zoom destination of nav_book. */
data class ImageZoomFragmentArgs(val imagePath: String) {
    fun toBundle(): Bundle = Bundle().apply { putString("imagePath", imagePath) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageZoomFragmentArgs {
            bundle.classLoader = ImageZoomFragmentArgs::class.java.classLoader
            // A missing key, or a null value stored under it, throws here, because the argument
            // has no default to fall back on.
            val imagePath = bundle.getString("imagePath")
                ?: throw IllegalArgumentException("Argument \"imagePath\" is missing and does not have an android:defaultValue")
            return ImageZoomFragmentArgs(imagePath)
        }
    }
}
