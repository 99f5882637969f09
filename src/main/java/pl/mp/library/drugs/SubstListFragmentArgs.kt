/*
 * Holds the fragment's single integer argument "id" and converts it to and from a Bundle or a
 * SavedStateHandle. A missing key gives the default 0.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class SubstListFragmentArgs(
    val id: Int = 0,
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["id"] = this.id
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubstListFragmentArgs {
            bundle.classLoader = SubstListFragmentArgs::class.java.classLoader
            val __id : Int
            if (bundle.containsKey("id")) {
                // For example, a Bundle holding id 5 yields SubstListFragmentArgs(5), and an empty
                // Bundle yields id 0.
                __id = bundle.getInt("id")
            } else {
                __id = 0
            }
            return SubstListFragmentArgs(__id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubstListFragmentArgs {
            val __id : Int?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
                // A key that is present but holds null is rejected, while a key that is absent
                // falls back to 0.
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
                }
            } else {
                __id = 0
            }
            return SubstListFragmentArgs(__id)
        }
    }
}
