package com.quavitia.lib_moon_data.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow

// Preferences DataStore shared by the moon data library
val Context.LibMoonDataStore: DataStore<Preferences> by preferencesDataStore(name = "LibMoonDataStore")

/**
 * The stored value of key, or defaultValue while none is stored; emits again on every change.
 */
@Suppress("UNCHECKED_CAST")
fun getLibMoonDataStore2(context: Context, key: Preferences.Key<*>, defaultValue: Any): Flow<Any> =
    KeyedValueFlow(context.LibMoonDataStore.data, key, defaultValue) as Flow<Any>
