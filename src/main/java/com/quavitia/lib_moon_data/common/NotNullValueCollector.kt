/*
 * Turns a stream of Preferences snapshots into a stream of one key's value, emitting defaultValue
 * whenever that key is absent, so downstream never sees null.
 */
package com.quavitia.lib_moon_data.common

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NotNullValueCollector(
    private val downstream: FlowCollector<Any>, private val key: Preferences.Key<Any>,
    private val defaultValue: Any,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[key] ?: defaultValue)
    }
}
