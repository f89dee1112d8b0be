package shared;

import app.weather.model.CityData;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityWorkUpdateTask;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherStats;

import java.util.ArrayList;

/**
 * Operations on the saved city list shared by the city screens.
 */
public final class CommonOps {

    /**
     * Saves the order the user dragged the cities into: each city's sort value (regionId) becomes
     * its position in cities, the manager's list takes the same order, and every city is written
     * back to the city database off the main thread.
     */
    public static void saveCityOrder(ArrayList cities) {
        synchronized (WeatherDataManager.cityList) {
            for (int i = 0; i < cities.size(); i++) {
                City city = (City) cities.get(i);
                synchronized (city) {
                    CityData c = city.cityData;
                    city.cityData = new CityData(c.cityId, i, c.displayName, c.hasCustomName, c.subItems, c.cityName,
                            c.isFavorite, c.utcOffset, c.timeZoneId, c.countryName, c.countryCode, c.displayKey,
                            c.searchKey, c.latitude, c.longitude, c.cityKey, c.accuWeatherKey, c.stateName,
                            c.postalCode, c.zipCode, c.districtName, c.extras);
                }
                WeatherStats.taskRunner.runTask(new CityWorkUpdateTask(city));
            }
            WeatherDataManager.cityList.removeAll(cities);
            WeatherDataManager.cityList.addAll(0, cities);
        }
    }
}
