/*
 * Builds a PrivacyDialog from the Application passed in as params.
 */
package ads.loader

import android.app.Application
import id.l_2

public object ApplicationFactory : l_2 {
    public override fun invoke(params: Any?): Any? {
        return PrivacyDialog(params as Application)
    }
}
