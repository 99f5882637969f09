package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the fragments shown as a bottom sheet (the book's sections). */
open class BaseFragment : BottomSheetDialogFragment()
