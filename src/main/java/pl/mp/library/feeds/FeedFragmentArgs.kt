/*
 * Holds the feed fragment's single required url argument and converts it to and from a Bundle or a
 * SavedStateHandle, both under the key "url". Both factory methods accept only a present, non-null
 * value. They throw IllegalArgumentException when the key is missing or when it maps to null.
 */
package pl.mp.library.feeds

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class FeedFragmentArgs(
    val url: String
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedFragmentArgs {
            // The class loader is set before any read, so parcelled contents unmarshal with this
            // module's loader.
            bundle.classLoader = FeedFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but mapped to null is rejected separately from a missing
                // key.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return FeedFragmentArgs(__url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                // The value is read with an inferred String? type; a stored value of another type
                // is not checked here.
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return FeedFragmentArgs(__url)
        }
    }
}
