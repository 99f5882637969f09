package app.book

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.mp.empendium.R
import pl.mp.library.appbase.billing.BillingUi

/**
 * Plain billing stand-in of the app (no store is reachable here, so nothing is ever bought): a page
 * of a paid book tells that it needs a subscription, and a purchase can't be made.
 */
class PaidContentBillingUi : BillingUi {
    override fun showPaidContentMsg(activity: AppCompatActivity) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.book)
            .setMessage(R.string.book_paid_content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showPurchaseFlow(activity: AppCompatActivity) {
        Toast.makeText(activity, R.string.book_paid_content, Toast.LENGTH_LONG).show()
    }
}
