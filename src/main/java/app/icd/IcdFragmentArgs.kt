package app.icd

/**
 * Identifies the parent entry and the code to show.
 */
data class IcdFragmentArgs(val parentId: Int, val code: String)
