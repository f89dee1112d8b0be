/*
 * Waits for the first city-list event that carries a real city id, then asks the fragment's
 * controller to load the cards for this page position.
 */
package app.ui;

import androidx.lifecycle.Observer;

import fenvaro.lib.weather.weather_data.CityChangeEvent;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.Objects;

public final class WeatherDataObserver implements Observer {
    public final int position;
    public final WeatherFragment fragment;
    public WeatherDataObserver(WeatherFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Objects.toString(((CityChangeEvent)value));
        // An id of -1 is ignored and the observer stays registered for the next event.
        if(((CityChangeEvent)value).cityId == -1) {
            return;
        }

        this.fragment.model.loadCards(this.position);
        // The observer removes itself after the first load, so later city changes do not reload
        // this page through it.
        WeatherDataManager.cityListLiveData.removeObserver(this);
    }
}
