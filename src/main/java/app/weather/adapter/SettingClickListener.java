/*
 * Handles a click on a layout settings row in one of two modes, set by which constructor was used.
 * Mode 0 flips the row's checked state and asks the activity to move the item to its sorted place;
 * mode 1 opens the settings screen that matches the item's type. Both reach the
 * CustomLayoutActivity through the target field of the adapter's listener.
 */
package app.weather.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.adapter.CustomLayoutSortSettingAdapter;
import com.fenvaro.weather.ui.activity.CustomLayoutActivity;
import com.fenvaro.weather.ui.activity.SettingCurrentConditionsActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.activity.SettingSunMoonActivity;

import ads.AdLauncher;
import app.weather.cache.CityDataStore;
import sort.SortItem;

// Routes clicks for weather settings rows.
public final class SettingClickListener implements View.OnClickListener {

    public final int mode;
    public final CustomLayoutSortSettingAdapter adapter;
    public final BaseViewHolder holder;
    public final SortItem item;

    /**
     * Putting the item before the holder selects mode 0, the check toggle.
     */
    public SettingClickListener(CustomLayoutSortSettingAdapter adapter, SortItem item, BaseViewHolder holder) {
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Putting the holder before the item selects mode 1, which opens a settings screen.
     */
    public SettingClickListener(CustomLayoutSortSettingAdapter adapter, BaseViewHolder holder, SortItem item) {
        this.mode = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                CustomLayoutSortSettingAdapter customLayoutSortSettingAdapter = this.adapter;
                // Nothing happens without a listener; with one, the checked state is inverted
                // first so moveToSortedPosition sees the new value.
                if (customLayoutSortSettingAdapter.listener != null) {
                    SortItem sortItem = this.item;
                    if (sortItem.isChecked()) {
                        CityDataStore cityDataStore = customLayoutSortSettingAdapter.listener;
                        this.holder.getAdapterPosition();
                        cityDataStore.getClass();
                        sortItem.setChecked(false);
                        CustomLayoutActivity.moveToSortedPosition((CustomLayoutActivity) cityDataStore.target, sortItem);
                    } else {
                        CityDataStore cityDataStore2 = customLayoutSortSettingAdapter.listener;
                        this.holder.getAdapterPosition();
                        cityDataStore2.getClass();
                        sortItem.setChecked(true);
                        CustomLayoutActivity.moveToSortedPosition((CustomLayoutActivity) cityDataStore2.target, sortItem);
                    }
                }
                return;
            default:
                CityDataStore cityDataStore3 = this.adapter.listener;
                this.holder.getAdapterPosition();
                CustomLayoutActivity activity = (CustomLayoutActivity) cityDataStore3.target;
                // Type 1 opens SettingReadyActivity, 6 opens SettingCurrentConditionsActivity and
                // 7 opens SettingSunMoonActivity; any other type, or a missing activity, does
                // nothing.
                if (activity != null) {
                    int type = this.item.getType();
                    if (type != 1) {
                        if (type == 6) {
                            // Each screen is started by passing the activity and its intent to
                            // AdLauncher.startIntentWithAd rather than by calling startActivity
                            // directly.
                            AdLauncher.startIntentWithAd(activity, new Intent(activity, SettingCurrentConditionsActivity.class));
                        } else if (type == 7) {
                            AdLauncher.startIntentWithAd(activity, new Intent(activity, SettingSunMoonActivity.class));
                        }
                    } else {
                        AdLauncher.startIntentWithAd(activity, new Intent(activity, SettingReadyActivity.class));
                    }
                }
                return;
        }
    }
}
