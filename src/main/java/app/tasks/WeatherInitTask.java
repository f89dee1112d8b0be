package app.tasks;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.concurrent.Callable;

public final class WeatherInitTask implements Callable {

    @Override
    public final Object call() {
        // Blocks the calling thread until WeatherDataManager finishes renewing.
        WeatherDataManager.waitForRenew();
        return true;
    }
}
