/*
 * Callbacks for a city, given by id, whose data changed or was removed.
 */
package fenvaro.lib.weather.weather_data;

public interface CityDataListener {
    void onDataChanged(int cityId, boolean needReloadData);

    void onDataRemoved(int cityId);
}
