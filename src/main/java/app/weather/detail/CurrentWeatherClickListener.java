/*
 * Click handler that opens the current-weather page for the holder's city index; the type 0 branch
 * and the default branch make the same call, so the type code does not change the result. The
 * bound list item only supplies the context.
 */
package app.weather.detail;

import android.view.View;

import com.fenvaro.weather.ui.activity.CurrentWeatherActivity;

import app.binding.RecyclerListBinding;

public final class CurrentWeatherClickListener implements View.OnClickListener {

    public final int type;
    public final WeatherCardHolder holder;
    public final RecyclerListBinding item;

    public CurrentWeatherClickListener(WeatherCardHolder holder, RecyclerListBinding item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                CurrentWeatherActivity.start(item.root.getContext(), holder.getCityIndex());
                return;
            default:
                CurrentWeatherActivity.start(item.root.getContext(), holder.getCityIndex());
                return;
        }
    }
}
