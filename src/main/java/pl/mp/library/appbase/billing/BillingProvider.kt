/*
 * Exposes an app's billing lifecycle and billing UI, both nullable, plus shared billing helpers.
 * The deprecated purchase checks first map an app code to a subscription SKU, then ask the
 * lifecycle whether that SKU is purchased. The companion holds restriction constants, the
 * code-to-SKU map, a subscription-period parser and a builder for the store's subscription page
 * intent.
 */
package pl.mp.library.appbase.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern

interface BillingProvider {
    val skuSubsList: List<String>

    fun getBillingLifecycle(): BillingClientLifecycle?

    @Deprecated("")
    fun checkIfPurchased(skuSubs: String): Boolean {
        // Only codes 31 and 78 have an entry, and both map to the same SKU; any other code uses
        // the fallback instead.
        val skuSub: String = SKU_MAPPING[skuSubs] ?: ""
        val billingLifecycle = getBillingLifecycle()
        // A null lifecycle makes the check return false without looking up any purchase.
        return billingLifecycle != null && billingLifecycle.checkIfPurchased(skuSub)
    }

    fun getBillingUi(): BillingUi?

    @Deprecated("")
    fun userEligible(assignClassName: String): Boolean {
        return checkIfPurchased(assignClassName)
    }

    companion object {
        const val RESTRICTION_TYPE_APP_TRIAL: Int = 2
        const val RESTRICTION_TYPE_NONE: Int = 0
        const val RESTRICTION_TYPE_PAID_CONTENT: Int = 1
        const val RESTRICTION_TYPE_FREE_CONTENT: Int = 3
        const val RESTRICTION_TYPE_REGISTERED: Int = 4
        val SKU_MAPPING: Map<String, String> = mapOf(
            MCM_CODE to TEXTBOOK_SKU,
            MCM_SAE_CODE to TEXTBOOK_SKU
        )
        private const val PERIOD_REGEX = "^P((\\d)*Y)?((\\d)*M)?"
        const val TEXTBOOK_SKU: String = "textbook_annual_subscription"
        const val MCM_CODE: String = "31"
        const val MCM_SAE_CODE: String = "78"

        fun getMonthsFromDuration(duration: String): Int {
            val pattern = Pattern.compile(PERIOD_REGEX)
            val matcher = pattern.matcher(duration)

            var result = 0

            // Duration format, e.g. P1Y1M

            // As matcher may match multiple parts of the string, increment the result for all of them
            while (matcher.find()) {
                // Years count as 12 months each. For example, "P1Y6M" gives 12 + 6 = 18.
                if (matcher.group(1) != null) {
                    result += Integer.valueOf(matcher.group(2)) * 12
                }

                if (matcher.group(3) != null) {
                    result += Integer.valueOf(matcher.group(4))
                }
            }
            return result
        }

        /**
         * Opens the store's subscription page for this app, with the SKU and this app's package
         * name passed as query parameters.
         */
        fun getStoreIntent(context: Context, sku: String): Intent {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://play.google.com/store/account/subscriptions" +
                        "?sku=" + sku +
                        "&package=" + context.packageName
                )
            )
        }
    }
}
