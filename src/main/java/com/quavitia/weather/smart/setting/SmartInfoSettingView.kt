/*
 * Shows the entries of SettingsRegistry.items as a vertical list through a SettingsListAdapter.
 */
package com.quavitia.weather.smart.setting

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsListAdapter
import app.settings.SettingsRegistry

class SmartInfoSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new adapter and layout manager are built on every attach, so each re-attach rebuilds
        // the list from SettingsRegistry.items as it is at that moment.
        val settingsListAdapter = SettingsListAdapter(SettingsRegistry.items)
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = settingsListAdapter
    }
}
