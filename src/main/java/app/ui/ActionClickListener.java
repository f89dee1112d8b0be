/*
 * Turns a click inside HourlyWeatherFragment into a screen launch, chosen by the action type fixed
 * at construction. Type 0 opens the health-activities screen through AdLauncher, and any other
 * type opens the AQI detail screen for the fragment's city position.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.AdLauncher;

import com.fenvaro.weather.ui.activity.AqiDetailActivity;
import com.fenvaro.weather.ui.activity.HealthActivitiesActivity;

public final class ActionClickListener implements View.OnClickListener {
        public final int actionType;
        public final HourlyWeatherFragment fragment;

        public ActionClickListener(HourlyWeatherFragment fragment, int actionType) {
            this.actionType = actionType;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            switch (actionType) {
                case 0:
                    if (fragment.getArguments() != null) {
                        Context context = fragment.getContext();

                        // A missing "position" argument becomes -1 and is forwarded unchanged as
                        // the extra.
                        int index = fragment.getArguments().getInt("position", -1);
                        int defaultIndex = HealthActivitiesActivity.DEFAULT_INDEX;
                        Intent intent = new Intent(context, HealthActivitiesActivity.class);
                        intent.putExtra("position", index);
                        AdLauncher.startIntentWithAd(context, intent);
                    }

                    break;
                default:
                    // fragment.position is the city-list index that initData sets before it
                    // attaches this listener.
                    AqiDetailActivity.launch(fragment.getContext(), fragment.position);
                    break;
            }
        }
    }
