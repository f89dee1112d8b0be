/*
 * Captures List<SortItem> as a full generic type, so Gson builds the list elements as SortItem
 * objects.
 */
package com.fenvaro.weather.ui.impl.customlayout;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import sort.SortItem;

class CustomLayoutTypeToken extends TypeToken<List<SortItem>> {
    public CustomLayoutTypeToken() {
    }
}
