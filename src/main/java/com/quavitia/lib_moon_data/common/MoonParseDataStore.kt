/*
 * Writes one preference into the shared LibMoonDataStore and reports the outcome as a Boolean
 * instead of letting errors escape.
 */
package com.quavitia.lib_moon_data.common

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

object MoonParseDataStore {

    suspend fun setValue(context: Context, key: Preferences.Key<Any>, value: Any): Boolean {
        return try {
            context.LibMoonDataStore.edit {
                it[key] = value
            }
            // edit suspends until the change is stored, so true means the write finished; any
            // throwable prints its trace and yields false.
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }
}
