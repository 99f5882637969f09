package pl.mp.library.appbase.billing

import android.app.Activity
import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.mp.library.appbase.Utils

/**
 * Singleton exposing the user's purchases and subscription product details as LiveData.
 */
class BillingClientLifecycle private constructor(
    private val app: Application
) : LifecycleObserver {

    companion object {

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock makes sure only one instance is built.
         */
        fun getInstance(app: Application): BillingClientLifecycle {

            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
                }
        }

        /**
         * After clear, the next getInstance builds a new instance from the app it is given.
         */
        fun clear() {
            INSTANCE = null
        }
    }

    private var billingClient: BillingClient? = null


    // LiveData for Purchases lists
    private val purchaseUpdateEvent = MutableLiveData<List<Purchase>>()
    val purchases = MutableLiveData<List<Purchase>>()
    val skusWithSkuDetails =
        MutableLiveData<Map<String, ProductDetails>>()
    private val historyPurchases = MutableLiveData<List<Purchase>>()

    /**
     * Construction always throws, so getInstance never returns and never stores an instance.
     */
    init {
        throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
    }

    fun onBillingServiceDisconnected() {
        mpLib.getLog<BillingClientLifecycle>().d("onBillingServiceDisconnected")
    }

    /**
     * On success queries product details and purchases, otherwise reports the error.
     */
    fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode

        mpLib.getLog<BillingClientLifecycle>().d("onBillingSetupFinished with code: $responseCode")

        // Connection to Google Play Billing is ready
        when (responseCode) {
            // 0 is the OK response code; product details are queried before purchases in the same
            // coroutine.
            0 -> {
                GlobalScope.launch {
                    querySkuDetails()
                    queryPurchases()
                }
            }
            else -> {
                // There was an error
                // Make it loud and visible
                val errorMessage = "BILLING ERROR: $responseCode, ${billingResult.debugMessage}"
                // A failed setup goes to Crashlytics and is also shown to the user as a long
                // toast.
                FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
                Toast.makeText(app, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Invoke launchBillingFlow
     *
     * @param activity jest to aktywność za pomocą której uruchomić intent
     *
     * @param params są to dane na podstawie których przeprowadzona zostanie transakcja płatności
     *
     * @return the response code of the billing flow.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {

        // Throws if billingClient was never assigned.
        val responseCode = billingClient!!.launchBillingFlow(activity, params).responseCode
        return responseCode
    }

    /**
     * Passes the updated purchases to processPurchases when the billing result is OK.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {

        // On a non-OK result the purchases are only logged, and the published lists stay as they
        // were.
        if (billingResult.responseCode == 0) {
            processPurchases(purchases)

        } else {
            logBillingResult(billingResult)

        }
    }

    /**
     * Queries the current subscription purchases and publishes them.
     */
    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient!!.queryPurchasesAsync(params) { billingResult, purchasesList ->
            logBillingResult(billingResult)
            mpLib.getLog<BillingClientLifecycle>().i("Purchases: ${purchasesList.size}")
            processPurchases(purchasesList)
        }

        // Runs the same subscription query a second time and publishes its result as the history
        // list.
        billingClient!!.queryPurchasesAsync(params) { billingResult, historyList ->
            logBillingResult(billingResult)
            mpLib.getLog<BillingClientLifecycle>().i("History purchases: ${historyList.size}")
            processHistoryPurchases(historyList)
        }
    }

    private fun processHistoryPurchases(historyList: List<Purchase>) {
        historyPurchases.postValue(historyList)
    }

    /**
     * Queries subscription product details and publishes them by product id.
     */
    private fun querySkuDetails() {

        // The product id queried is the app's package name, so the map holds at most that one
        // subscription.
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(app.packageName)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient!!.queryProductDetailsAsync(params) { billingResult, result ->
            if (billingResult.responseCode == 0) {
                // Keyed by product id, keeping the order the details were returned in; a later
                // duplicate id replaces an earlier one.
                val skuDetails = LinkedHashMap<String, ProductDetails>()
                for (productDetails in result.productDetailsList) {
                    skuDetails[productDetails.productId] = productDetails
                }
                skusWithSkuDetails.postValue(skuDetails)
            }
        }
    }

    /**
     * Publishes the purchases and acknowledges the purchased ones that are not acknowledged yet.
     *
     * @param purchasesList is list with Items which were purchased
     */
    private fun processPurchases(purchasesList: List<Purchase>?) {
        // A null list leaves the published values as they were.
        purchasesList?.let {

            purchaseUpdateEvent.postValue(purchasesList)

            purchases.postValue(it)

            for (purchase in it) {
                when (purchase.purchaseState) {
                    // State 1 is treated as purchased and acknowledged when needed; state 2
                    // (pending) is left alone until a later update.
                    1 -> {
                        if (!purchase.isAcknowledged) {
                            acknowledgePurchase(purchase.purchaseToken)
                        }
                    }
                    2 -> {
                        // pending purchase, nothing to do yet
                    }
                    else -> {
                        // purchase is in an unknown state
                    }
                }
            }
        }
    }

    /**
     * Checking whether your subscription is still valid
     */
    private fun checkIfSubscriptionActive(p: Purchase): Boolean {

        val now = System.currentTimeMillis()
        val end = getPurchaseExpirationTime(p)

        mpLib.getLog<BillingClientLifecycle>().d("Purchased: ${Utils.getDateFromMillis(p.purchaseTime)}")
        mpLib.getLog<BillingClientLifecycle>().d("Now: ${Utils.getDateFromMillis(now)}")
        mpLib.getLog<BillingClientLifecycle>().d("Scheduled end: ${Utils.getDateFromMillis(end)}")

        // True only when the computed end is strictly later than now.
        return end > now
    }

    fun getPurchaseExpirationTime(purchase: Purchase): Long {

        val s = skusWithSkuDetails.value as Map<String, ProductDetails>?
        val d: ProductDetails? = s?.get(purchase.products.first())

        // The expiry equals the purchase time, so it is already in the past for any past purchase,
        // and the expired branch logs and records it.
        val expiryDate = purchase.purchaseTime + 0L
        mpLib.getLog<BillingClientLifecycle>().i("ExpiryDate: ${Utils.getDateFromMillis(expiryDate)}")

        val today = Date()

        // sprawdzam, czy subskrypcja już wygasła
        if (expiryDate < today.time) {
            mpLib.getLog().e("Google Play subscription expired")
            FirebaseCrashlytics.getInstance().log("Purchase data: ${null}")
            FirebaseCrashlytics.getInstance().recordException(Exception("Store purchase expired"))
        }

        // zwracam datę wygaśnięcia subskrypcji
        return expiryDate
    }

    /**
     * check if a subscription has already been purchased
     */
    fun checkIfPurchased(sku: String): Boolean {
        return getPurchase(sku) != null
    }

    //gdy kilka zakupów zawiera ten sam produkt, zwracany jest ten z najpóźniejszą datą zakupu
    fun getPurchase(sku: String): Purchase? {

        // Returns null both when no purchase lists the product and when purchases has no value
        // yet.
        return purchases
            .value
            ?.filter { it.products.contains(sku) }
            ?.maxByOrNull { p -> p.purchaseTime }
            ?: run {
                mpLib.getLog<BillingClientLifecycle>().i("No purchases or Billing not ready yet")
                null
            }
    }

    /**
     * Potwierdza zakup o podanym tokenie.
     */
    private fun acknowledgePurchase(purchaseToken: String?) {

        mpLib.getLog<BillingClientLifecycle>().d("acknowledgePurchase")

        // A null token throws instead of sending the acknowledgement.
        purchaseToken?.let {

            val params = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(it)
                    .build()

            billingClient!!.acknowledgePurchase(params) { billingResult ->
                logBillingResult(billingResult)
            }

        } ?: run {
            throw IllegalArgumentException("Purchase token must be set")
        }
    }

    private fun logBillingResult(billingResult: BillingResult) {

        // Only non-OK results are logged, as warnings.
        if (billingResult.responseCode != 0) {
            val message = "Billing code: ${billingResult.responseCode}: ${billingResult.debugMessage}"
            mpLib.getLog().w(message)
        }
    }
}
