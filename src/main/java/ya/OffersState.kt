package ya

import android.content.Context
import androidx.annotation.StringRes
import cardsource.CardInfo

/**
 * What the VIP purchase page shows: no offer at all, the page of a user who is VIP already, or
 * the offers on sale with an optional discount title and end time.
 */
sealed class OffersState {
    /** The offer that a tap on this state acts on; null when there is none. */
    open val result: CardInfo? get() = null
}

/** No offer could be loaded. */
object EmptyState : OffersState()

/**
 * The user is VIP already, so nothing is on sale; [subscription] is the running subscription
 * that the user may manage, or null for a one-time purchase.
 */
class ErrorState(@JvmField val subscription: CardInfo?) : OffersState() {
    override val result: CardInfo? get() = subscription
}

/** The offers on sale until [endTime] (null: no end), under the discount named by [discountName]. */
class LoadedState(
    @JvmField val offers: List<CardInfo>,
    @JvmField val endTime: Long?,
    @StringRes @JvmField val discountName: Int?,
) : OffersState() {
    fun title(context: Context): String? = discountName?.let { context.getString(it) }
}
