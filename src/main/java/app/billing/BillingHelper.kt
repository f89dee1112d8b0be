/*
 * Wraps a Play Billing client to connect, query products and owned purchases, acknowledge
 * purchases, launch purchase flows and restore VIP state, leaving purchase handling to subclasses.
 * Query calls that go through queryPurchases first call ensureConnected, which reuses the shared
 * billingClient while it is ready and otherwise builds a new one under a mutex with retries.
 * queryProductDetails and both launch methods read billingClient directly, so a connection must
 * already exist or they yield null. Purchase updates reach updatePurchaseList, which forwards
 * acknowledged purchases to handlePurchase and routes the rest through acknowledgement.
 */
package app.billing

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.acknowledgePurchase
import iab.IabOnetimeOffer
import iab.SubscriptionOffer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import fenvaro.iab.lib.vip.PurchaseEventLogger
import fenvaro.iab.lib.vip.VipConfig
import ta.OfferListener

/**
 * Subclasses supply handlePurchase; restorePurchases also requires the instance to be a
 * PurchaseEventLogger, otherwise the cast throws ClassCastException.
 */
abstract class BillingHelper(context: Context) {

    /**
     * The application context is kept so the long-lived client does not hold on to an Activity.
     */
    val appContext: Context = context.applicationContext
    /**
     * Shared connection, replaced only inside ensureConnected while the mutex is held.
     */
    var billingClient: BillingClient? = null
    val mutex = Mutex()

    suspend fun ensureConnected(): BillingClient? {
        // The lock stops concurrent callers from each building their own client when the current
        // one is not ready.
        return mutex.withLock {
            billingClient?.takeIf { it.isReady }
            ?: run {
                // A stale client is ended before it is dropped, so the start and end counts logged
                // in startConnection stay paired.
                billingClient?.let { BillingHelper2.endConnection(it) }
                billingClient = null
                connectWithRetry(4).also { billingClient = it }
            }
        }
    }

    /**
     * Makes one attempt, then up to `retries` more with growing pauses; with 4 retries that is 5
     * attempts and at most 100+200+300+400 = 1000 ms of waiting.
     */
    suspend fun connectWithRetry(retries: Int): BillingClient? = startConnection()
        ?: run {
            repeat(retries) { index ->
                delay(100L + index * 100L)
                // The non-local return leaves connectWithRetry as soon as an attempt yields a
                // ready client.
                startConnection()?.let { return it }
            }
            null
        }

    // Builds a fresh client and suspends until its setup callback has fired.
    suspend fun startConnection(): BillingClient? {
        val client = BillingClient.newBuilder(appContext)
            .setListener(PurchasesUpdatedListener(this)::onPurchasesUpdated)
            .enablePendingPurchases()
            .build()
        // The setup callback completes this deferred, which turns the callback into a suspension
        // point for the caller.
        val result = CompletableDeferred<BillingResult>()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                result.complete(billingResult)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
        BillingHelper2.startCount++
        Log.d("NimbusIabApi", "startConnection:start=${BillingHelper2.startCount},end=${BillingHelper2.endCount}")
        result.await()
        // A finished setup does not guarantee readiness, so a client that is not ready is ended
        // and null is returned for the retry loop.
        return if (client.isReady) {
            client
        } else {
            BillingHelper2.endConnection(client)
            null
        }
    }

    suspend fun queryInAppProducts(skus: Array<String>): List<IabOnetimeOffer>? {
        // Checked here because queryProductDetails throws on an empty list.
        if (skus.isEmpty()) return emptyList()
        val params = skus.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        // Null means the details query failed, which callers must tell apart from an empty result.
        val onetimes = queryProductDetails(ArrayList(params)) ?: return null
        if (onetimes.isEmpty()) return emptyList()
        // A failed purchase query is treated as owning nothing, so offers are still returned.
        val purchases = queryPurchases(BillingClient.ProductType.INAPP) ?: emptyList()
        // Each product is paired with the first owned purchase that matches its id, or null.
        return onetimes.map { product ->
            IabOnetimeOffer(product, purchases.firstOrNull { it.matchesProduct(product.productId) })
        }
    }

    suspend fun queryProductDetails(list: ArrayList<QueryProductDetailsParams.Product>): List<ProductDetails>? {
        if (list.isEmpty()) {
            // An empty product list is rejected before any request is sent.
            throw IllegalArgumentException("Nimbus\u5185\u8d2d:\u4ea7\u54c1\u5217\u8868\u4e3aempty")
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(list)
            .build()
        val result = withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(params)
        }
        BillingHelper2.logResponse("queryProductDetails", result?.billingResult)
        // Any response code other than OK yields null rather than an empty list.
        return result?.takeIf { it.billingResult?.responseCode == BillingClient.BillingResponseCode.OK }?.productDetailsList
    }

    suspend fun querySubscriptions(skus: Array<String>): List<SubscriptionOffer>? {
        if (skus.isEmpty()) return emptyList()
        val params = skus.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val details = queryProductDetails(ArrayList(params)) ?: return null
        if (details.isEmpty()) return emptyList()
        val purchases = queryPurchases(BillingClient.ProductType.SUBS) ?: emptyList()
        // Each product expands into one offer per base plan offer; products without subscription
        // offer details are dropped.
        return details.mapNotNull { product ->
            product.subscriptionOfferDetails?.map { offer ->
                val skuWithOfferId = "${product.productId}-${offer.basePlanId}"
                // A purchase binds to an offer when it carries no profile id or the offer's "productId-basePlanId".
                val isBind = purchases.any {
                    // Example: product "gold" with base plans "monthly" and "yearly"; a purchase
                    // whose profile id is "gold-yearly" binds only the yearly offer, while one
                    // with no profile id binds both.
                    val profileId = it.purchase.accountIdentifiers?.obfuscatedProfileId
                    it.matchesProduct(product.productId) && (profileId.isNullOrEmpty() || profileId == skuWithOfferId)
                }
                SubscriptionOffer(product, offer, isBind)
            }
        }.flatten()
    }

    suspend fun queryPurchases(skuType: String): List<OfferListener>? {
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(skuType)
            .build()
        // Null here means no connection could be made even after retries.
        val client = ensureConnected() ?: run {
            BillingHelper2.logResponse("queryPurchasesAsync", null)
            return null
        }
        val result = client.queryPurchasesAsync(queryParams)
        BillingHelper2.logResponse("queryPurchasesAsync", result?.billingResult)
        return result?.takeIf { it.billingResult.responseCode == BillingClient.BillingResponseCode.OK }?.purchasesList
            ?.map { OfferListener(it) }
            ?.filter {
                // Pending purchases are dropped, so they are neither acknowledged nor returned.
                it.purchase.purchaseState != Purchase.PurchaseState.PENDING
            }?.onEach {
                val purchase = it.purchase
                // Unacknowledged purchases are acknowledged one by one before the list is
                // returned; the acknowledge result is not checked, and the purchase stays in the
                // list either way.
                if (!purchase.isAcknowledged) {
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    withContext(Dispatchers.IO) {
                        client.acknowledgePurchase(acknowledgeParams)
                    }
                }
            }
    }

    abstract suspend fun handlePurchase(purchase: OfferListener)

    /** Hands on the purchases the store reported: each unacknowledged one is acknowledged first. */
    suspend fun updatePurchaseList(purchases: List<OfferListener>) {
        for (purchase in purchases) {
            if (purchase.purchase.isAcknowledged) {
                handlePurchase(purchase)
            } else {
                // Unacknowledged purchases go to AcknowledgePurchaseCoroutine with a token-built
                // request and the purchase, instead of straight to handlePurchase.
                AcknowledgePurchaseCoroutine(
                    this,
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchase.purchaseToken).build(),
                    purchase
                )()
            }
        }
    }

    suspend fun launchSubscriptionFlow(
        context: FragmentActivity,
        offer: SubscriptionOffer,
        skus: Array<String>
    ) {
        val subPurchases = queryPurchases(BillingClient.ProductType.SUBS)
        val skuId = offer.productDetails.productId
        val basePlanId = offer.offerDetails.basePlanId
        val newSkuId = "$skuId-$basePlanId"
        val oldPurchase = subPurchases?.firstOrNull { it.matchesProduct(skuId) }
        // The account id of an existing purchase of the same product is reused so the new purchase
        // carries the same identifier.
        var obfuscatedId = oldPurchase?.purchase?.accountIdentifiers?.obfuscatedAccountId
        if (obfuscatedId.isNullOrEmpty()) {
            // Only when no id exists is one obtained from InstallTimeHashCoroutine, run on the IO
            // dispatcher.
            obfuscatedId = withContext(Dispatchers.IO) {
                InstallTimeHashCoroutine(this@BillingHelper)()
            }
        }
        val productDetailsParamsList = listOf(
            ProductDetailsParams.newBuilder().apply {
                setProductDetails(offer.productDetails)
                setOfferToken(offer.offerDetails.offerToken)
            }.build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder().apply {
            setProductDetailsParamsList(productDetailsParamsList)
            setObfuscatedAccountId(obfuscatedId)
            // The profile id records which base plan was bought.
            setObfuscatedProfileId(newSkuId)
            // Example: skus ["basic","plus"] with an offer for "premium" while "basic" is owned
            // sets basic's token as the one being replaced; an offer for "plus" sets no update
            // params.
            if (skus.isNotEmpty() && !skus.contains(offer.productDetails.productId)) {
                val purchaseToken = subPurchases?.firstOrNull { purchase->
                    purchase.matchesProduct(*skus)
                }?.purchase?.purchaseToken
                if (purchaseToken != null) {
                    setSubscriptionUpdateParams(
                        SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(purchaseToken)
                            .build()
                    )
                }
            }
        }.build()
        // The flow is launched on the main dispatcher because it opens UI over the given activity;
        // a null client yields a null result, which is still logged.
        val result = withContext(Dispatchers.Main) {
            billingClient?.launchBillingFlow(context, billingFlowParams)
        }
        BillingHelper2.logResponse("launchBillingFlow", result)
    }

    suspend fun launchPurchaseFlow(
        context: FragmentActivity,
        offer: IabOnetimeOffer
    ) {
        // One-time products are launched without an offer token or account identifiers.
        val productDetailsParamsList = listOf(
            ProductDetailsParams.newBuilder().apply {
                setProductDetails(offer.productDetails)
            }.build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val result =  withContext(Dispatchers.Main) {
            billingClient?.launchBillingFlow(context, billingFlowParams)
        }
        BillingHelper2.logResponse("launchBillingFlow", result)
    }

    suspend fun restorePurchases() {
        // If either query fails, the method returns before touching preferences, so the stored VIP
        // flags keep their old values.
        val subs = queryPurchases(BillingClient.ProductType.SUBS) ?: return
        val inapp = queryPurchases(BillingClient.ProductType.INAPP) ?: return
        val purches =  subs + inapp
        val repository = (this as PurchaseEventLogger).repository
        val isVip = VipConfig.isVip(repository, purches.toList())
        VipConfig.preferences(repository).apply {
            val editor = edit()
            // isVipNow is written only when it differs from the stored value.
            if (isVip != getBoolean("isVipNow", false)) {
                editor.putBoolean("isVipNow", isVip)
            }
            // isVipBefore can only be set to true here and is never cleared, so it records that
            // VIP was ever active.
            if (isVip && !getBoolean("isVipBefore", false)) {
                editor.putBoolean("isVipBefore", true)
            }
            editor.apply()
        }
        Log.d("NimbusIabApi", "restorePurchase: ${purches.flatMap { it.purchase.products }}" )
    }
}
