package pl.mp.library.appbase.billing

import j.ContextHolder

/**
 * All UI-related billing actions that depend on an activity instance.
 */
interface BillingUi {

    /**
     * Both actions need a ContextHolder so they can act on a live activity.
     */
    fun showPaidContentMsg(activity: ContextHolder)

    fun showPurchaseFlow(activity: ContextHolder)
}
