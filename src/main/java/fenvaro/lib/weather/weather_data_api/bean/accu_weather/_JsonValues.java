/*
 * Gathers the small value shapes that the forecast beans nest: a number with its unit, a
 * direction, a wind built from both, a min-max range and a text in two forms.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/** Value shapes shared by the AccuWeather forecast beans. */
public final class _JsonValues {
    public static final class OValue {
        public double Value;
        public String Unit;
    }

    public static final class ODirection {
        public double Degrees;
        public String Localized;
        public String English;
    }

    /**
     * Speed reuses OValue, so its unit travels with the number.
     */
    public static final class OWind {
        public OValue Speed;
        public ODirection Direction;
    }

    public static final class ORange {
        public OValue Minimum;
        public OValue Maximum;
    }

    public static final class OText {
        public String Localized;
        public String English;
    }
}
