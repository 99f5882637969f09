/*
 * Holds AtcFragment's single navigation argument, code, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "code". A missing key gives the empty default, while a key that
 * is present but holds null throws IllegalArgumentException.
 */
package pl.mp.library.drugs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AtcFragmentArgs(
        val code: String = ""
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("code", code)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("code", code)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AtcFragmentArgs {
            // The bundle's class loader is set before reading, so stored values unpack with this
            // module's classes.
            bundle.classLoader = AtcFragmentArgs::class.java.classLoader
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
                }
            } else {
                __code = ""
            }
            return AtcFragmentArgs(__code)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AtcFragmentArgs {
            val __code : String?
            if (savedStateHandle.contains("code")) {
                __code = savedStateHandle["code"]
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value")
                }
            } else {
                __code = ""
            }
            return AtcFragmentArgs(__code)
        }
    }
}
