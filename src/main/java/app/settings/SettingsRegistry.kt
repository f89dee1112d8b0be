/*
 * Keeps a fixed, ordered list of ItemState toggles and persists each one's on/off value in
 * SharedPreferences under the item's name. Reads cache the stored value on the item, writes update
 * the cache and storage, and changeCounter is bumped so observers can refresh.
 */
package app.settings

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.fenvaro.weather.smart.R

object SettingsRegistry {

    val items = arrayListOf<ItemState>()

    /**
     * Starts at -1, so the first setEnabled posts 0.
     */
    val changeCounter = MutableLiveData(-1)

    var prefs: SharedPreferences? = null

    /**
     * Returns false for unknown names or before prefs is set; visible items are always on;
     * otherwise the cached value, or the stored one defaulting to selected.
     */
    fun isEnabled(name: String): Boolean {
        val state = items.find { it.name == name } ?: return false
        val sp = prefs ?: return false
        if (state.visible) return true

        return state.enabled ?: sp.getBoolean(state.name, state.selected)
            .also { state.enabled = it }
    }

    /**
     * Does nothing until prefs is set; an unknown name still bumps the counter.
     */
    fun setEnabled(name: String, enabled: Boolean) {
        val sp = prefs ?: return
        items.find { it.name == name }?.apply {
            this.enabled = enabled
            sp.edit()
                ?.putBoolean(this.name, enabled)
                ?.apply()
        }
        changeCounter.postValue((changeCounter.value ?: 0) + 1)
    }

    /**
     * The list is rebuilt here, and its order is the display order in SettingsListAdapter mode 0.
     */
    init {
        items.clear()
        items.add(ItemState("setting_alert", R.string.Accu_Alert, true, true))
        items.add(ItemState("setting_cloth", R.string.w_smart_cloth_recommend_title, true, true))
        items.add(ItemState("setting_moon", R.string.co_moon_phase_full_moon, false, true))
        items.add(ItemState("setting_horoscope", R.string.w_smart_common_setting_horoscope, false, false))
    }
}
