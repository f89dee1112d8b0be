/*
 * Click handler for a WelviNoHolder day card. Types 0 and 1 open the daily detail page for the
 * holder's city at its first or second day key, both read from the holder when clicked; codes 2, 3
 * and any other fall back to the holder's own handleCardClick.
 */
package app.weather.detail;

import android.view.View;

import com.fenvaro.weather.ui.activity.EveryDayWeatherDetail2Activity;

public final class DayDetailClickListener implements View.OnClickListener {

    public final int type;
    public final WelviNoHolder holder;

    public DayDetailClickListener(WelviNoHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                EveryDayWeatherDetail2Activity.launch(holder.itemView.getContext(), holder.getCityIndex(), holder.firstDayKey);
                return;
            case 1:
                EveryDayWeatherDetail2Activity.launch(holder.itemView.getContext(), holder.getCityIndex(), holder.secondDayKey);
                return;
            case 2:
                holder.handleCardClick();
                return;
            case 3:
                holder.handleCardClick();
                return;
            default:
                holder.handleCardClick();
                return;
        }
    }
}
