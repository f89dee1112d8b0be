package app.events;

import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity;

import app.weather.detail.WeatherCardBinder;
import volcanoview.VolcanoItemClickListener;

/**
 * Set by the volcano card's holder (WeatherCardBinder layout 8) on the volcano and earthquake list:
 * a tapped row opens the volcano and earthquake page (content type 1) of the holder's city.
 */
public final class ItemClickBridge implements VolcanoItemClickListener {
    public final WeatherCardBinder holder;
    public final int kind;

    public ItemClickBridge(WeatherCardBinder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        AlvaVioInfoActivity.start(holder.itemView.getContext(), holder.getCityIndex(), 1);
    }
}
