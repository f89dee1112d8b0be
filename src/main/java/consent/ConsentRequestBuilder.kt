package consent

import android.content.Context
import com.google.android.ump.ConsentRequestParameters

/**
 * The parameters of every consent info request: the user is not tagged as under the age of
 * consent.
 */
object ConsentRequestBuilder {
    @JvmStatic
    fun build(context: Context): ConsentRequestParameters {
        return ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
    }
}
