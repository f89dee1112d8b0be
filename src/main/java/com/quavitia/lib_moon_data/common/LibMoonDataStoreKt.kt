package com.quavitia.lib_moon_data.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Preferences DataStore shared by the moon data library
val Context.LibMoonDataStore: DataStore<Preferences> by preferencesDataStore(name = "LibMoonDataStore")
