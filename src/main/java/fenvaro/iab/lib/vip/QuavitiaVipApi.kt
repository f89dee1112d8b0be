package fenvaro.iab.lib.vip

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.billing.IabStringIds
import billing.Monthly
import billing.Quarterly
import billing.Weekly
import billing.Yearly
import cardsource.CardInfo
import com.fenvaro.weather.R
import iab.IabOnetimeOffer
import iab.SubscriptionOffer
import ta.OfferListener

/**
 * The store side of the VIP library: the product ids of the VIP subscription and of the one-time
 * VIP purchases (standard, new-user and old-user discount), the offers the store lists for them
 * and the purchase of one, through its billing helper [billing]. The VIP state is kept in the
 * "QuavitiaVipApi" preferences.
 */
class QuavitiaVipApi(context: Context) {
    val context: Context = context.applicationContext ?: context

    val preferences: SharedPreferences = this.context.getSharedPreferences("QuavitiaVipApi", Context.MODE_PRIVATE)

    val billing = PurchaseEventLogger(this, this.context)

    fun productIdOf(@StringRes id: Int): String = context.getString(id)

    /** The one-time VIP product of [vipType] (0 standard, 1 new user, 2 discount). */
    fun oneTimeProductId(vipType: Int): String = productIdOf(
        when (vipType) {
            1 -> StringIdResources.quavitia_iab_vip_product_id_lifetime_new_user
            2 -> StringIdResources.quavitia_iab_vip_product_id_lifetime_old_user
            else -> StringIdResources.quavitia_iab_vip_product_id_lifetime_normal
        }
    )

    /** Every product whose purchase makes the user VIP. */
    fun vipProductIds(): Array<String> = arrayOf(
        productIdOf(R.string.quavitia_iab_vip_product_id_subs),
        productIdOf(StringIdResources.quavitia_iab_vip_product_id_lifetime_base),
        productIdOf(StringIdResources.quavitia_iab_vip_product_id_lifetime_normal),
        productIdOf(StringIdResources.quavitia_iab_vip_product_id_lifetime_new_user),
        productIdOf(StringIdResources.quavitia_iab_vip_product_id_lifetime_old_user),
    )

    fun isVip(purchases: List<OfferListener>): Boolean {
        val ids = vipProductIds()
        return purchases.any { it.matchesProduct(*ids) }
    }

    suspend fun querySubscriptionProducts(): List<SubscriptionOffer>? =
        billing.querySubscriptions(arrayOf(productIdOf(R.string.quavitia_iab_vip_product_id_subs)))

    suspend fun queryOneTimeProducts(): List<IabOnetimeOffer>? =
        billing.queryInAppProducts(arrayOf(0, 1, 2).map { oneTimeProductId(it) }.toTypedArray())

    /**
     * The offers on sale for [vipType]: the subscription's base plans, shortest period first, and
     * the one-time purchase of that type; null when the store can't be reached.
     */
    suspend fun queryOffers(vipType: Int): List<CardInfo>? {
        billing.ensureConnected() ?: return null
        val subscriptions = querySubscriptionProducts() ?: return null
        val oneTimes = queryOneTimeProducts() ?: return null
        val lifetimeId = oneTimeProductId(vipType)
        return subscriptions.sortedWith(ProductInfoComparator()).map { SubscriptionCard(it, it.productDetails.name, it.getPricingPhases().first().formattedPrice, it.currentPlan) } +
            oneTimes.filter { it.getProductId2() == lifetimeId }.map {
                OfferCard(it, it.productDetails.name, it.productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "", it.offer != null)
            }
    }

    /** Starts the store's purchase flow of [offer] (a card of [queryOffers]) over [activity]. */
    suspend fun launchPurchase(activity: Activity, offer: CardInfo) {
        val fragmentActivity = activity as? FragmentActivity ?: return
        billing.ensureConnected() ?: return
        when (val item = (offer as? OfferCard)?.item) {
            is SubscriptionOffer -> billing.launchSubscriptionFlow(
                fragmentActivity, item, arrayOf(productIdOf(R.string.quavitia_iab_vip_product_id_subs))
            )
            is IabOnetimeOffer -> billing.launchPurchaseFlow(fragmentActivity, item)
        }
    }

    /** One offer as the VIP page shows it: its product's name and price; an owned one is disabled. */
    private open class OfferCard(val item: Any, private val title: String, private val price: String, private val owned: Boolean) : CardInfo {
        override fun getIconName(): String = ""

        override fun isEnabled(): Boolean = !owned

        override fun getDescription(context: Context): String = price

        override fun getWeight(): Float = 1f

        override fun getName(): String = title

        override fun getShortDescription(context: Context): String = ""
    }

    /** The card of a subscription's base plan; its short description tells the plan's period. */
    private class SubscriptionCard(item: SubscriptionOffer, title: String, price: String, owned: Boolean) :
        OfferCard(item, title, price, owned), cardsource.SubscriptionOffer {
        override fun getShortDescription(context: Context): String = when ((item as SubscriptionOffer).primaryPhase) {
            Weekly -> context.getString(IabStringIds.quavitia_iab_PricePerWeek)
            Monthly -> context.getString(IabStringIds.quavitia_iab_PricePerMonth)
            Quarterly -> context.getString(IabStringIds.quavitia_iab_PricePerQuarter)
            Yearly -> context.getString(IabStringIds.quavitia_iab_PricePerYear)
            else -> ""
        }
    }
}
