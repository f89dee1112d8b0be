package com.fenvaro.weather.utils;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.ui.activity.AqiDetailActivity;
import com.fenvaro.weather.ui.activity.EarthQuakeDetailActivity;
import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;
import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;

/**
 * One action button of the smart alert list (SmartListAdapter mode 0; the list is
 * soldenor.SoldeNorHelper.actions). type says what it opens for the city at the given index and
 * which summaries offer it: 0 the hourly forecast (tip code 1), 1 the earthquakes (code 7), 2 the
 * daily forecast (code 2), 3 the air quality (code 8).
 */
public final class ActionItem {
    public final int type;
    public final int titleRes;

    public ActionItem(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    /** The button's text. */
    public int title() {
        return titleRes;
    }

    /** Opens this action's page for the city at cityIndex in the city list. */
    public void perform(Context context, int cityIndex) {
        switch (type) {
            case 0:
                EveryHourWeatherDetailActivity.start(context, cityIndex, null);
                return;
            case 1: {
                Intent intent = new Intent(context, EarthQuakeDetailActivity.class);
                intent.putExtra("position", cityIndex);
                context.startActivity(intent);
                return;
            }
            case 2:
                EveryDayWeatherDetail2Activity.launch(context, cityIndex, null);
                return;
            default:
                AqiDetailActivity.launch(context, cityIndex);
        }
    }
}
