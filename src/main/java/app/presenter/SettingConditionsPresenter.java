/*
 * Hands a list of condition items and their lookup map to the settings screen, and refreshes both
 * the detail adapter and the drag adapter with the same list.
 */
package app.presenter;

import app.holder.ValueHolder;
import app.weather.adapter.WeatherCardAdapter2;

import com.fenvaro.weather.ui.activity.SettingCurrentConditionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SettingConditionsPresenter extends ValueHolder {

    public SettingCurrentConditionsActivity activity;
    public HashMap itemMap;
    public ArrayList items;

    public SettingConditionsPresenter(Object obj, int type) {
        super(obj, type);
    }

    @Override
    public final void refresh() {
    }

    public final void showConditions(List list, HashMap hashMap) {
        if (isActivityFinished()) {
            return;
        }

        SettingCurrentConditionsActivity actRef = activity;
        // getClass serves as a null check: a null activity throws here, before the try block.
        actRef.getClass();

        try {
            WeatherCardAdapter2 detailAdapter = actRef.detailAdapter;
            detailAdapter.items = list;
            detailAdapter.data = hashMap;
            detailAdapter.notifyDataSetChanged();
            actRef.dragAdapter.setNewData(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
