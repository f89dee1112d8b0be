/*
 * Click handler for an hourly card: type 0 smooth-scrolls the card's horizontal list back to its
 * first item, and any other code opens the hourly detail page for the holder's city index, passing
 * null as the third argument.
 */
package app.weather.detail;

import android.view.View;

import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;

import app.binding.HorizontalListBinding;

public final class EveryHourClickListener implements View.OnClickListener {

    public final int type;
    public final WeatherCardHolder holder;

    public EveryHourClickListener(WeatherCardHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((HorizontalListBinding) holder.binding).listView.smoothScrollToPosition(0);
                break;
            default: {
                EveryHourWeatherDetailActivity.start(holder.itemView.getContext(), holder.getCityIndex(), null);
                break;
            }
        }
    }
}
