/*
 * Returns the private SharedPreferences file named AdmobAdValueCollect, typed as Any?.
 */
package app.adrevenue

import android.content.Context

class AdPrefsProvider : () -> Any? {
    override fun invoke(): Any? {
        return AppGlobals.context.getSharedPreferences("AdmobAdValueCollect", Context.MODE_PRIVATE)
    }
}
