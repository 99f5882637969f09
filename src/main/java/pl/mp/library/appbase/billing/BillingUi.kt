package pl.mp.library.appbase.billing

import androidx.appcompat.app.AppCompatActivity

/**
 * All UI-related billing actions that depend on an activity instance.
 */
interface BillingUi {

    /**
     * Both actions need an AppCompatActivity so they can act on a live activity.
     */
    fun showPaidContentMsg(activity: AppCompatActivity)

    fun showPurchaseFlow(activity: AppCompatActivity)
}
