package app.tasks;

import fenvaro.lib.weather.weather_data.CityManager;

import java.util.concurrent.Callable;

public final class WeatherInitTask implements Callable {

    @Override
    public final Object call() {
        // Blocks the calling thread until CityManager finishes renewing.
        CityManager.waitForRenew();
        return true;
    }
}
