package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/** WorldWeatherOnline's local weather answer: the days with their hours. */
public final class _ApiResult_WeatherUpdate {
    public _Data data;

    public static final class _Data {
        public List<_Weather> weather;
    }

    public static final class _Weather {
        public String date;
        public String maxtempC;
        public String maxtempF;
        public String mintempC;
        public String mintempF;
        public String sunHour;
        public String uvIndex;
        public List<_Astronomy> astronomy;
        public List<_Hourly> hourly;
    }

    public static final class _Astronomy {
        public String sunrise;
        public String sunset;
        public String moonrise;
        public String moonset;
    }

    public static final class _Hourly {
        public String time;
        public String tempC;
        public String tempF;
        public String FeelsLikeC;
        public String DewPointC;
        public String HeatIndexC;
        public String WindChillC;
        public String WindGustKmph;
        public String windspeedKmph;
        public String winddirDegree;
        public String winddir16Point;
        public String weatherCode;
        public List<_Value> weatherDesc;
        public List<_Value> lang_ja;
        public List<_Value> lang_zh;
        public List<_Value> lang_zh_tw;
        public List<_Value> lang_ko;
        public String precipMM;
        public String humidity;
        public String visibility;
        public String pressure;
        public String cloudcover;
        public String chanceofrain;
        public String chanceofsnow;
        public String chanceoffog;
        public String chanceoffrost;
        public String chanceofhightemp;
        public String chanceofovercast;
        public String chanceofsunshine;
        public String chanceofthunder;
        public String chanceofwindy;

        /**
         * The weather text in the requested language (the lang_xx list the API adds when a lang
         * is asked for), or null when the answer has none.
         */
        public String getWeatherDescLocalized() {
            for (List<_Value> list : new List[]{lang_ja, lang_zh, lang_zh_tw, lang_ko}) {
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    return list.get(0).value;
                }
            }
            return null;
        }
    }
}
