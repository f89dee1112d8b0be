package app.setup;

import androidx.constraintlayout.widget.y_2;

import com.fenvaro.weather.WeatherApplication;

/**
 * Only stores the two references it is given; no method here reads them.
 */
public final class ThemeListener {
    public final y_2 container;
    public final WeatherApplication application;

    public ThemeListener(y_2 container, WeatherApplication application) {
        this.container = container;
        this.application = application;
    }
}
