/*
 * Pushes a city list into the city manager activity and matches its swipe flags, title controls
 * and tip area to whether the list is empty, short or long. A static helper saves a notify city
 * id, updates the notification only when notifications are enabled, and then refreshes all
 * widgets.
 */
package app.presenter;

import android.view.View;

import app.holder.ValueHolder;
import app.core.IconLoader;
import app.util.WeatherUtils;
import app.widget2.BaseWidget;

import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.utils.WeatherDataUtil;

import java.util.ArrayList;
import java.util.List;

public final class CityListManagerPresenter extends ValueHolder {
    public final ArrayList pendingCities = new ArrayList();
    public final CityListManagerActivity activity;

    public List cities;
    public boolean pendingRefresh;

    public CityListManagerPresenter(CityListManagerActivity activity) {
        // Passes the activity to ValueHolder with type 4 and also keeps it typed, so the view code
        // below can reach its adapter, binding and touch callback.
        super(activity, 4);
        this.activity = activity;
    }

    @Override
    public final void refresh() {
    }

    public final void showCityList(int cityId, List list) {
        if (isActivityFinished()) return;

        CityListManagerActivity ref = activity;
        {
            // swiping is disabled while a location city exists
            ref.itemTouchCallback.setSwipeMoveFlags(WeatherUtils.getLocationCityId() != -1 ? 0 : -1);

            // The notify city id is set before setNewData, so the adapter already holds it when
            // the new list is applied.
            ref.adapter.notifyCityId = cityId;

            ref.adapter.setNewData(list);
            if (!WeatherUtils.isListEmpty(list)) {
                ref.binding.divTempChange.setVisibility(View.GONE);
                ref.binding.includeTitle.ivCancel.setVisibility(View.VISIBLE);
                ref.binding.includeTitle.viewLine.setVisibility(View.VISIBLE);

            } else {
                // If the list empties while the screen is in edit mode, the edit button is clicked
                // in code so the activity runs its own edit toggle before the empty state is
                // shown.
                if (ref.isEditing) {
                    ref.binding.includeTitle.ivGotoEdit.performClick();
                }
                ref.binding.divTempChange.setVisibility(View.VISIBLE);
                ref.binding.includeTitle.ivCancel.setVisibility(View.GONE);
                ref.binding.includeTitle.viewLine.setVisibility(View.GONE);
            }
            // Tips show only for 1 to 5 cities: 3 cities show them, while 0 or 6 hide them. The
            // null test comes first, so isEmpty is never called on null.
            if (list == null || list.isEmpty() || list.size() > 5) {
                ref.binding.divCityTips.setVisibility(View.GONE);
            } else {
                ref.binding.divCityTips.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void refreshWeatherData(int oldCityId) {
        // The id is saved before the notification and widgets are refreshed. The widget refresh
        // runs whether or not notifications are enabled.
        WeatherUtils.saveNotifyCityId(oldCityId);
        boolean notificationOpen = IconLoader.isNotificationEnabled();

        if (notificationOpen) {
            WeatherDataUtil.updateNotification();
        }

        BaseWidget.refreshAll();
    }
}
