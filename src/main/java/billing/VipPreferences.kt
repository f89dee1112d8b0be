package billing

import android.content.SharedPreferences
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * The VIP library's preferences file ("QuavitiaVipApi"), where the VIP state is kept.
 */
class VipPreferences(val sharedPreferences: SharedPreferences) {
    companion object {
        val instance: VipPreferences by lazy {
            VipPreferences(AbstractApplication.getApplication().getSharedPreferences("QuavitiaVipApi", 0))
        }
    }
}
