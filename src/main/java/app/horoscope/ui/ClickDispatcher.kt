/*
 * Routes a list item click to one of several targets chosen by kind, each receiving the position
 * captured at construction. Kinds 0 to 2 call the item listener of a binding adapter. Kind 4, and
 * every value not matched, picks a billing offer. Kind 3 handles a constellation choice on the
 * selection screen, where the screen's action type decides what happens. The choice is either
 * saved as the exclusive sign before the detail screen opens, confirmed through a dialog first, or
 * returned to the caller as a result.
 */
package app.horoscope.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.constellation.ConstellationInfo
import app.ui.widget.SmartListAdapter
import app.ui2.ActionClickListener
import app.vip.ui.BillingFragment
import app.vip.ui.LandscapeBillingFragment
import app.vip.ui.selectOffer
import app.weather.adapter.SortableBindingAdapter
import androidx.datastore.preferences.core.Preferences
import com.quavitia.lib_moon_data.common.MoonParseDataStore
import com.quavitia.lib_moon_data.common.PreferenceKeys
import dialogs.DialogDismissListener
import quavitia.moon.common_ui.R
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity
import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity
import quavitia.moon.common_ui.horoscope.select.SelectAction
import app.dispatch.DialogHolder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import selector.ItemSelectListener

/**
 * Click listener that forwards a click on [position] to [adapterRef]; [kind] selects how.
 */
class ClickDispatcher(val position: Int, val kind: Int, val adapterRef: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The listener is cast per kind, so an adapter whose listener has a different type
                // throws ClassCastException at click time.
                val a = adapterRef as BaseBindingAdapter
                (a.listener as ItemClickListener).onItemClick(this.position)
            }
            1 -> {
                val s = adapterRef as SortableBindingAdapter
                s.listener.onItemClick(this.position)
            }
            2 -> {
                val s = adapterRef as BaseBindingAdapter
                (s.listener as ItemSelectListener).onItemSelected(this.position)
            }
            3 -> {
                val sm = adapterRef as SmartListAdapter
                // Nothing happens when the adapter has no callback; a non-null callback must be a
                // DialogHolder whose target is the selection activity.
                val holder = sm.callback as DialogHolder?
                if (holder != null) {
                    // position is fixed when the listener is built, so it must still index
                    // sm.dataSelectItems at click time or the lookup fails.
                    val info = sm.dataSelectItems!![this.position] as ConstellationInfo
                    val activity = holder.target as ConstellationSelectOrSettingActivity
                    val action = activity.actionType
                    if (action == SelectAction.SETTING_EXCLUSIVE_FIRST_TIME) {
                        // The block is launched outside the activity's lifecycle scope because the
                        // activity finishes right after, so the work in it outlives the
                        // activity.
                        // The chosen sign becomes the exclusive one.
                        @OptIn(DelicateCoroutinesApi::class)
                        GlobalScope.launch {
                            @Suppress("UNCHECKED_CAST")
                            MoonParseDataStore.setValue(activity, PreferenceKeys.exclusiveConstellationTypeKey as Preferences.Key<Any>, info.type)
                        }
                        // The detail screen is started right after launching the save, without
                        // waiting for it to finish.
                        activity.startActivity(Intent(activity, ConstellationHoroscopeDetailActivity::class.java))
                        activity.finish()
                    } else if (action == SelectAction.MODIFY_EXCLUSIVE) {
                        val builder = AlertDialog.Builder(activity)
                        val title = activity.getString(info.nameResId)
                        builder.setTitle(title)
                        builder.setMessage(R.string.constellation_exclusive_set_tips)
                        builder.setPositiveButton(R.string.w_common_sure, ActionClickListener(activity, info))
                        builder.setNegativeButton(R.string.w_common_cancel, DialogDismissListener(3))
                        builder.create().show()
                    } else {
                        // -1 is Activity.RESULT_OK; the caller reads the chosen type from the
                        // KEY_SELECT_RESULT extra.
                        val result = Intent().putExtra("KEY_SELECT_RESULT", info.type)
                        activity.setResult(-1, result)
                        activity.finish()
                    }
                }
            }
            4 -> {
                val lb = adapterRef as LandscapeBillingFragment
                lb.selectOffer(this.position)
            }
            else -> {
                val bf = adapterRef as BillingFragment
                bf.selectOffer(this.position)
            }
        }
    }
}
