/*
 * Turns a USGS earthquake feature list into CityLocation entries, one per feature in input order,
 * each stamped with the given update time. A null list or a null features field yields null.
 */
package app.airquality;

import fenvaro.lib.weather.weather_data.WeatherStringResourceIds;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import app.weather.model.CityLocation;

import java.util.ArrayList;
import java.util.Locale;

public abstract class EarthquakeParser {
    /**
     * Each feature must carry properties and a geometry with at least three coordinates. Nothing
     * here catches exceptions, so one malformed feature aborts the whole call. An empty features
     * list gives an empty list.
     */
    public static ArrayList parseEarthquakes(_JsonEarthquakeList earthquakeList, long updateTime) {
        if (earthquakeList == null || earthquakeList.features == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < earthquakeList.features.size(); i++) {
            // Coordinates are passed in the order index 1, 0, 2. Worked case: mag 5.2 with magType
            // "mb" gives the text "5.20mb", the label co_seismic_intensity_5 since 5.0 ≤ 5.2 <
            // 5.5, and the colour -31695 since 4.5 ≤ 5.2 < 5.7.
            _JsonEarthquakeList._features features = earthquakeList.features.get(i);
            // the magnitude selects the intensity label and the marker colour
            CityLocation cityLocation = new CityLocation(features.id, updateTime, features.properties.title, features.geometry.coordinates[1], features.geometry.coordinates[0], features.geometry.coordinates[2], features.properties.time, features.properties.mag, String.format(Locale.US, "%1.2f%s", Double.valueOf(features.properties.mag), features.properties.magType), features.properties.mag < 1.0d ? WeatherStringResourceIds.co_seismic_intensity_0 : features.properties.mag < 2.0d ? WeatherStringResourceIds.co_seismic_intensity_1 : features.properties.mag < 3.0d ? WeatherStringResourceIds.co_seismic_intensity_2 : features.properties.mag < 4.0d ? WeatherStringResourceIds.co_seismic_intensity_3 : features.properties.mag < 5.0d ? WeatherStringResourceIds.co_seismic_intensity_4 : features.properties.mag < 5.5d ? WeatherStringResourceIds.co_seismic_intensity_5 : features.properties.mag < 6.0d ? WeatherStringResourceIds.co_seismic_intensity_5plus : features.properties.mag < 6.5d ? WeatherStringResourceIds.co_seismic_intensity_6 : features.properties.mag < 7.0d ? WeatherStringResourceIds.co_seismic_intensity_6plus : WeatherStringResourceIds.co_seismic_intensity_7, features.properties.mag < 4.5d ? -256 : features.properties.mag < 5.7f ? -31695 : -52429);
            arrayList.add(cityLocation);
        }
        return arrayList;
    }
}
