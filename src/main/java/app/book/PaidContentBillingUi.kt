/*
 * Implements BillingUi with a dialog that cannot be cancelled and says the book page is paid
 * content. OK goes through the activity's back dispatcher, so whatever back handling the activity
 * has registered decides where the user lands.
 */
package app.book

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.mp.empendium.R
import pl.mp.library.appbase.billing.BillingUi

/**
 * Plain billing stand-in of the app (no store is reachable here, so nothing is ever bought): a page
 * of a paid book tells that it needs a subscription, and OK leaves the page (back: the previous
 * page, checked again, or out of the reader from its first page); there is no purchase flow.
 */
class PaidContentBillingUi : BillingUi {
    override fun showPaidContentMsg(activity: AppCompatActivity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.book)
            .setMessage(R.string.book_paid_content)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.onBackPressedDispatcher.onBackPressed() }
            .show()
    }

    /**
     * Left empty, so a purchase request opens no screen.
     */
    override fun showPurchaseFlow(activity: AppCompatActivity) {}
}
