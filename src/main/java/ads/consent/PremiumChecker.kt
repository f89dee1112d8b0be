package ads.consent

import android.content.Context

/**
 * A premium (VIP) user gets no personalised ads, so no ad consent needs to be asked of them.
 */
object PremiumChecker {
    @JvmStatic
    fun isExempt(context: Context): Boolean =
        context.getSharedPreferences("QuavitiaVipApi", Context.MODE_PRIVATE).getBoolean("isVipNow", false)
}
