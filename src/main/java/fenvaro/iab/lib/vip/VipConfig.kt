package fenvaro.iab.lib.vip

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.vip.VipStatus
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.VipPreferences
import cardsource.CardInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ta.OfferListener
import ya.EmptyState
import ya.ErrorState
import ya.LoadedState
import ya.OffersState

/**
 * The VIP core: the VIP state kept in the "QuavitiaVipApi" preferences ("isVipNow", written by
 * the store side when purchases are restored) and offered to the screens as flows. The store side
 * ([logger], the billing helper) is set when it is connected; without it nothing is on sale and
 * nothing can be bought. One instance per process, created at startup.
 */
class VipConfig(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    @JvmField
    val prefsHolder = VipPreferences(this.context.getSharedPreferences("QuavitiaVipApi", Context.MODE_PRIVATE))

    /** The store side: the billing helper of the VIP library's store API. */
    @JvmField
    var logger: Logger? = QuavitiaVipApi(this.context).billing

    private val vipNow = MutableStateFlow(isVipNow())

    init {
        // The screens' VIP gates (VipStatus) start from the stored state; later changes reach
        // them through the preference listener.
        VipStatus.update(vipNow.value)
    }

    /** Whether the user is VIP now. */
    val vipState: StateFlow<Boolean> get() = vipNow

    /** What the VIP page shows: the activated page for a VIP user, else the offers on sale. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val vipFlow: Flow<OffersState> = vipNow.flatMapLatest { isVip ->
        if (isVip) flowOf<OffersState>(ErrorState(null)) else flow { emit(loadOffers(0, null, null) ?: EmptyState) }
    }

    fun isVipNow(): Boolean = prefsHolder.sharedPreferences.getBoolean("isVipNow", false)

    /** Reads the stored VIP state again, so a change made meanwhile reaches [vipState]. */
    fun prepare() {
        vipNow.value = isVipNow()
    }

    /** Brings [vipState] up to date with the purchases the store holds. */
    suspend fun queryPurchases() {
        logger?.restorePurchases()
        prepare()
    }

    /** Restores the user's purchases (the "restore" button). */
    suspend fun restore() = queryPurchases()

    /** The periodic check of the purchases. */
    suspend fun sync() = queryPurchases()

    /**
     * The offers of [vipType] on sale until [endTime] under the discount [discountName]; null
     * when there is none (no store connected, or nothing on sale).
     */
    suspend fun loadOffers(vipType: Int, endTime: Long?, discountName: Int?): OffersState? {
        val offers = logger?.queryOffers(vipType)
        return if (offers.isNullOrEmpty()) null else LoadedState(offers, endTime, discountName)
    }

    companion object {
        lateinit var instance: VipConfig

        /** Whether the VIP pages are offered in this build. */
        @JvmField
        var enabled = true

        /** Whether [purchases] hold a VIP product of [api]. */
        @JvmStatic
        fun isVip(api: QuavitiaVipApi, purchases: List<OfferListener>): Boolean = api.isVip(purchases)

        /** The preferences where [api] keeps the VIP state ("isVipNow", "isVipBefore"). */
        @JvmStatic
        fun preferences(api: QuavitiaVipApi): SharedPreferences = api.preferences

        /** Starts the store purchase of [offer] over [activity]; the result arrives through [vipState]. */
        @JvmStatic
        fun purchase(activity: Activity, offer: CardInfo) {
            val logger = instance.logger ?: return
            (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                logger.launchPurchase(activity, offer)
                instance.queryPurchases()
            }
        }
    }
}
