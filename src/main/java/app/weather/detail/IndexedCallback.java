package app.weather.detail;

import com.fenvaro.weather.ui.activity.EveryHourWeatherDetailActivity;

import app.settings.SettingsListAdapter;
import app.weather.adapter.OnSortChangeListener;
import app.weather.model.CityLocation;
import app.weather.model.HourlyForecast;
import app.weather.model.WeatherAlert;
import dc.ItemViewHolder;
import dc.OnItemClickListener;
import velvatia.VelvaTiaHelper;

/**
 * Shared callback; kind selects the behaviour and target holds the object it acts on. Kind 1: a
 * row of the hourly card's list was tapped (target is the HourlyForecastCard). Kind 26: a row of
 * the alert page's list was tapped (target is the page's SettingsListAdapter).
 */
public final class IndexedCallback implements OnSortChangeListener, OnItemClickListener {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        HourlyForecastCard card = (HourlyForecastCard) target;
        // Opens the hourly detail of the card's city on the tapped hour.
        HourlyForecast hourly = (HourlyForecast) card.hourlyAdapter.getItem(position);
        EveryHourWeatherDetailActivity.start(card.itemView.getContext(), card.getCityIndex(),
                hourly == null ? null : hourly.cacheKey);
    }

    @Override
    public void onItemClick(ItemViewHolder holder) {
        // The row's tag is the alert or earthquake it shows; its details slide in over the list.
        VelvaTiaHelper helper = (VelvaTiaHelper) ((SettingsListAdapter) target).getDataObject();
        Object tag = holder.tag;
        if (tag instanceof WeatherAlert) {
            helper.showAlertDetails((WeatherAlert) tag, true);
        } else if (tag instanceof CityLocation) {
            helper.showEarthquakeDetails((CityLocation) tag, true);
        }
    }
}
