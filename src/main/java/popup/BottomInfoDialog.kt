/*
 * Material bottom sheet dialog. prepare adjusts its behaviour before showing, and setContentView
 * only delegates to the base class.
 */
package popup

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Bottom sheet with a page's reference information. */
class BottomInfoDialog(activity: FragmentActivity, theme: Int) : BottomSheetDialog(activity, theme) {
    /** Opens the sheet fully expanded. */
    fun prepare() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, dragging down dismisses the sheet instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
    }
}
