package adconfig

import ads.loader.PrivacyDialog
import android.app.Application

/**
 * Holds the one ads helper of the process, built on first use by [creator].
 */
class AdsConfig {
    @JvmField
    var creator: ((Application) -> PrivacyDialog)? = null

    @Volatile
    private var instance: PrivacyDialog? = null

    fun getInstance(application: Application): PrivacyDialog {
        return instance ?: synchronized(this) {
            instance ?: creator!!.invoke(application).also { instance = it }
        }
    }
}
