package app.icd

import android.os.Bundle

/**
 * Identifies the parent entry and the code to show.
 */
data class IcdFragmentArgs(val parentId: Int, val code: String) {
    companion object {
        /** Arguments of the nav_icd destination: parentId (int, 0 = top) and code (string). */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = IcdFragmentArgs(bundle.getInt("parentId"), bundle.getString("code").orEmpty())
    }
}
