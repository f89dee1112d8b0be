/*
 * Answers the display-setting queries that e0_2 declares. Kind 0 returns fixed values: the warning
 * icon, 0 for every unit and city id, "MM/dd" and false. Any other kind reads the stored user
 * settings through WeatherUtils and maps icons through WeatherDataUtil, so results can change
 * whenever the preferences change.
 */
package app.weather.widget;

import androidx.work.e0_2;

import com.fenvaro.weather.utils.WeatherDataUtil;

import app.util.WeatherUtils;

public final class SettingsFormatter extends e0_2 {
    public final int kind;

    public SettingsFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public int q(int kind) {
        // The parameter kind shadows the field. The switch tests this.kind, and the parameter is
        // used only by getWeatherIcon; kind 0 ignores it.
        return switch (this.kind) {
            case 0 -> com.fenvaro.weather.base.R.drawable.ic_warning;
            default -> WeatherDataUtil.getWeatherIcon(kind);
        };
    }

    @Override
    public int o() {
        return switch (kind) {
            case 0 -> 0;
            // Each non-zero branch reads the settings again on every call; nothing is cached in
            // this object.
            default -> WeatherUtils.getTemperatureUnit();
        };
    }

    @Override
    public int m() {
        return switch (kind) {
            case 0 -> 0;
            default -> WeatherUtils.getCachedInt(WeatherUtils.application,0, "setting_pressure_unit");
        };
    }

    @Override
    public int r() {
        return switch (kind) {
            case 0 -> 0;
            default -> WeatherUtils.getCachedInt(WeatherUtils.application,0, "setting_wind_unit");
        };
    }

    @Override
    public String i() {
        return switch (kind) {
            case 0 -> "MM/dd";
            default -> WeatherUtils.getCachedString(WeatherUtils.application, "setting_date_format", "yyyy/MM/dd");
        };
    }

    @Override
    public boolean u() {
        return switch (kind) {
            case 0 -> false;
            default -> WeatherUtils.isTimeFormat24();
        };
    }

    @Override
    public int p() {
        return switch (kind) {
            case 0 -> 0;
            default -> WeatherUtils.getCachedInt(WeatherUtils.application,0, "setting_visibility_unit");
        };
    }

    @Override
    public int n() {
        return switch (kind) {
            case 0 -> 0;
            default -> WeatherUtils.getCachedInt(WeatherUtils.application,0, "setting_rainfall_unit");
        };
    }

    @Override
    public int j() {
        return switch (kind) {
            case 0 -> 0;
            // Kind 0 yields city id 0 here, not the -1 that ActionDispatcher tests for a missing
            // location city.
            default -> WeatherUtils.getLocationCityId();
        };
    }

    @Override
    public int l() {
        return switch (kind) {
            case 0 -> 0;
            default -> WeatherUtils.getNotifyCityId();
        };
    }
}
