/*
 * Holds the shared DataStore keys, an int key and a boolean key, created once by name in the
 * static initializer.
 */
package com.quavitia.lib_moon_data.common;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class PreferenceKeys {
    public static final Preferences.Key<Integer> exclusiveConstellationTypeKey;
    public static final Preferences.Key<Boolean> conSelectTypeHasClickKey;


    static {
        exclusiveConstellationTypeKey = PreferencesKeys.intKey("KEY_EXCLUSIVE_CONSTELLATION_TYPE");
        conSelectTypeHasClickKey = PreferencesKeys.booleanKey("KEY_CON_SELECT_TYPE_HAS_CLICK");
    }
}
