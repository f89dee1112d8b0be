package com.quavitia.lib_moon_data.common;

import prefs.PreferenceKey;

/**
 * Preference keys are built once on class load; the key strings are stored names, so renaming them
 * loses saved values.
 */
public abstract class PreferenceKeys {
    public static final PreferenceKey exclusiveConstellationTypeKey;
    public static final PreferenceKey conSelectTypeHasClickKey;


    static {
        exclusiveConstellationTypeKey = new PreferenceKey("KEY_EXCLUSIVE_CONSTELLATION_TYPE");
        conSelectTypeHasClickKey = new PreferenceKey("KEY_CON_SELECT_TYPE_HAS_CLICK");
    }
}
