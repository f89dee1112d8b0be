/*
 * Refreshes one kind of weather data for a city: the index picks which of the city's loaders is
 * passed to WeatherTypeLoader.refresh, together with the proxy flag.
 */
package fenvaro.lib.weather.weather_data;

public final class WeatherUpdateRunnable implements Runnable {

    public final City city;
    public final int index;
    public final boolean isProxy;

    public WeatherUpdateRunnable(int index, City city, boolean isProxy) {
        this.index = index;
        this.city = city;
        this.isProxy = isProxy;
    }

    @Override
    public final void run() {
        // The index maps as follows: 0 current, 1 daily, 2 alerts, 3 air quality, 4 radar and 5
        // earthquake map. Any other value, such as 6 or -1, refreshes the hourly loader.
        switch (index) {
            case 0:
                WeatherTypeLoader.refresh(city.currentWeatherLoader, isProxy);
                return;
            case 1:
                WeatherTypeLoader.refresh(city.dailyLoader, isProxy);
                return;
            case 2:
                WeatherTypeLoader.refresh(city.alertLoader, isProxy);
                return;
            case 3:
                WeatherTypeLoader.refresh(city.airQualityLoader, isProxy);
                return;
            case 4:
                WeatherTypeLoader.refresh(city.radarLoader, isProxy);
                return;
            case 5:
                WeatherTypeLoader.refresh(city.earthquakeMapLoader, isProxy);
                return;
            default:
                WeatherTypeLoader.refresh(city.hourlyLoader, isProxy);
        }
    }
}
