/*
 * Turns location search and forecast responses from a weather web API into the app's City,
 * HourlyForecast and DailyForecast models. parseLocations maps each search result to a City.
 * parseWeatherUpdate walks the forecast day by day: it first builds that day's hourly entries,
 * then derives the day's summary from them, and returns all hourly and daily lists together.
 * createWeatherItem and getWindDirection serve the hourly step by wrapping one raw field value as
 * a labelled ForecastItem and by turning degrees into a localized compass name. Bad fields are
 * logged and replaced by defaults, while a day with an unparsable date or no usable hourly entries
 * is dropped.
 */
package app.airquality;

import android.text.TextUtils;
import android.util.Log;

import app.weather.model.City;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import codes.WeatherCodes;
import android.util.Pair;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data.WeatherStringResourceIds;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;
import format.DescriptionFormatter;
import condition.ConditionUtil;
import text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static methods, and being abstract it cannot be instantiated.
 */
public abstract class WeatherParser2 {

    /**
     * Looks up the label and unit resource ids for appId through ConditionUtil and passes them,
     * with the raw string as is, to ForecastItem. Callers wrap each call in its own try block, so
     * a failure for one id only drops that one item.
     */
    public static ForecastItem createWeatherItem(int appId, String data) {
        int top = ConditionUtil.getDetailLabelId(appId);
        int sub = ConditionUtil.getDetailUnitId(appId);
        return new ForecastItem(appId, top, sub, data);
    }

    /**
     * Returns one of sixteen localized compass names, each covering a 22.5 degree sector centred
     * on its direction. The strings come from the resources of WeatherStats.application, so that
     * field must be set before this is called.
     */
    public static String getWindDirection(double windAngle) {
        // The angle is reduced modulo 360 and then truncated to an int. So 44.9 becomes 44
        // (north-east) and 370 becomes 10 (north). A negative angle stays negative, for
        // example -10, and falls into the north branch.
        double windAngleMod = windAngle % 360;
        int result = (int) windAngleMod;
        // Because result is an int, the fractional bounds act as whole-degree cut-offs: 11 is
        // north but 12 is north-north-east, and 348 is north-north-west while 349 is north.
        if ((result >= 348.75) || (result < 11.25)) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north);
        } else if (result < 33.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_north_east);
        } else if (result < 56.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_east);
        } else if (result < 78.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east_north_east);
        } else if (result < 101.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east);
        } else if (result < 123.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_east_south_east);
        } else if (result < 146.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_east);
        } else if (result < 168.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_south_east);
        } else if (result < 191.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south);
        } else if (result < 213.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_south_west);
        } else if (result < 236.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_south_west);
        } else if (result < 258.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west_south_west);
        } else if (result < 281.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west);
        } else if (result < 303.75) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_west_north_west);
        } else if (result < 326.25) {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_west);
        } else {
            return WeatherStats.application.getResources().getString(WeatherStringResourceIds.Yahoo_weather_north_north_west);
        }
    }

    /**
     * Returns null when the response or its result list is absent, otherwise a list that may be
     * empty. Each result is converted inside its own try block, so a result with a missing name,
     * region, country or timezone, or an unparsable number, is skipped silently while the others
     * still come through.
     */
    public static ArrayList<City> parseLocations(_ApiResult_LocationSearch body) {
        if (body == null || body.search_api == null || body.search_api.result == null) {
            return null;
        }
        
        ArrayList<City> cs = new ArrayList<>();
        for (_ApiResult_LocationSearch._Result result : body.search_api.result) {
            try {
                City c = new City();
                // The key is built from the latitude and longitude strings exactly as received, so
                // two results with the same coordinate strings get the same key.
                c.cityKey = "Wwo-" + result.latitude + "," + result.longitude;
                c.cityName = result.areaName.get(0).value;
                // searchName is the name lowercased with all whitespace removed, so "New York"
                // becomes "newyork"; it stays unset when the name is null.
                if (c.cityName != null)c.searchName = c.cityName.toLowerCase().replaceAll("\\s", ""); 
                c.regionName = result.region.get(0).value;
                c.countryName = result.country.get(0).value;
                c.countryCode = "";
                c.timeZoneId = result.timezone.zone;
                c.utcOffset = Double.parseDouble(result.timezone.offset);
                c.latitude = Double.parseDouble(result.latitude);
                c.longitude = Double.parseDouble(result.longitude);
                cs.add(c);
            } catch (Exception e) {}
        }
        return cs;
    }

    /**
     * Returns a Pair whose first element is the list of all hourly forecasts and whose second is
     * the list of daily forecasts; both are null when the response has no weather list. All times
     * are read in timeZone, and locationId and installTime are copied into every entry.
     */
    public static Pair parseWeatherUpdate(_ApiResult_WeatherUpdate body, int locationId, long installTime, TimeZone timeZone) {
        if (body == null || body.data == null || body.data.weather == null) {
            return new Pair(null, null);
        }

        ArrayList<HourlyForecast> ht = new ArrayList<>();
        ArrayList<DailyForecast> dt = new ArrayList<>();

        // Each day runs inside a do/while(false) block so that any break abandons just that day: r
        // stays null, and neither the day nor any of its hourly entries are added.
        for (_ApiResult_WeatherUpdate._Weather daily : body.data.weather) {
            Pair r = null;
            do {
                if (daily == null || daily.date == null) {
                    break;
                }

                // The daily date carries no time, so parsing it gives midnight of that day in
                // timeZone; this value is the base for every hourly timestamp and for the daylight
                // test below.
                SimpleDateFormat imdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                imdf.setTimeZone(timeZone);
                SimpleDateFormat omdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                omdf.setTimeZone(timeZone);

                long date = 0;
                try {
                    date = imdf.parse(daily.date).getTime();
                } catch (Throwable throwable) {
                    Log.w("k", "parseDailyData.aily.date: ", throwable);
                    break;
                }

                long sunRise = 0;
                long sunSet = 0;
                double sunHours = 0;

                long moonRise = 0;
                long moonSet = 0;

                // Astronomy times are 12-hour clock strings such as 06:45 AM, so each is joined to
                // the day string and parsed with omdf. A failed parse leaves that value at 0,
                // which the daylight test relies on, and sunHour is only read when astronomy data
                // exists.
                if (daily.astronomy != null && !daily.astronomy.isEmpty() && daily.astronomy.get(0) != null) {
                    _ApiResult_WeatherUpdate._Astronomy astronomy = daily.astronomy.get(0);
                    try {
                        sunRise = omdf.parse(daily.date + " " + astronomy.sunrise).getTime();
                    } catch (Throwable throwable) {
                        Log.w("k", "parseDailyData.astronomy.sunrise: ", throwable);
                    }
                    try {
                        sunSet = omdf.parse(daily.date + " " + astronomy.sunset).getTime();
                    } catch (Throwable throwable) {
                        Log.w("k", "parseDailyData.astronomy.sunset: ", throwable);
                    }
                    try {
                        sunHours = Double.parseDouble(daily.sunHour);
                    } catch (Throwable throwable) {
                        Log.w("k", "parseDailyData.daily.sunHour: ", throwable);
                    }
                    try {
                        moonRise = omdf.parse(daily.date + " " + astronomy.moonrise).getTime();
                    } catch (Throwable throwable) {
                        Log.w("k", "parseDailyData.astronomy.moonrise: ", throwable);
                    }
                    try {
                        moonSet = omdf.parse(daily.date + " " + astronomy.moonset).getTime();
                    } catch (Throwable throwable) {
                        Log.w("k", "parseDailyData.astronomy.moonset: ", throwable);
                    }
                }

                // Daily temperatures arrive in Fahrenheit and are converted to Celsius, so 68 F
                // gives (68 - 32) / 1.8 = 20. An unparsable value leaves 0.
                double maxTemp = 0;
                try {
                    maxTemp = (Double.parseDouble(daily.maxtempF) - 32D) / 1.8D;
                } catch (Throwable throwable) {
                    Log.w("k", "parseDailyData.daily.maxtempF: ", throwable);
                }
                double minTemp = 0;
                try {
                    minTemp = (Double.parseDouble(daily.mintempF) - 32D) / 1.8D;
                } catch (Throwable throwable) {
                    Log.w("k", "parseDailyData.daily.mintempF: ", throwable);
                }

                // hourly
                ArrayList<HourlyForecast> hi = new ArrayList<>();
                if (daily.hourly != null) {
                    for (int i = 0; i < daily.hourly.size(); i++) {
                        _ApiResult_WeatherUpdate._Hourly hourly = daily.hourly.get(i);
                        // Null hourly entries are skipped. The inner do/while(false) lets a
                        // missing or unparsable time abandon just that hour.
                        if (hourly == null) {
                            continue;
                        }
                        HourlyForecast item = null;
                        do {
                            if (hourly.time == null) {
                                break;
                            }
                            SimpleDateFormat ihdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            ihdf.setTimeZone(timeZone);
                            SimpleDateFormat ohdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                            ohdf.setTimeZone(timeZone);

                            long hTime = 0;
                            try {
                                hTime = Long.parseLong(hourly.time);
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.time: ", throwable);
                                break;
                            }
                            // The time field holds the hour in hundreds, so multiplying by 36000
                            // ms gives the offset from midnight: "900" becomes 900 * 36000 =
                            // 32,400,000 ms, which is nine hours after the day's date.
                            hTime = date + hTime * 36000L;

                            Calendar calendar = Calendar.getInstance(timeZone);
                            calendar.setTimeInMillis(hTime);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            String hourString = ohdf.format(new Date(hTime));

                            // The hourly temperature is converted from Fahrenheit like the daily
                            // values, while feelsLike is read from a Celsius field and kept as is.
                            double tempeC = 0;
                            try {
                                tempeC = (Double.parseDouble(hourly.tempF) - 32D) / 1.8D;
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.tempF: ", throwable);
                            }
                            double feelsLike = 0;
                            try {
                                feelsLike = Double.parseDouble(hourly.FeelsLikeC);
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.FeelsLikeC: ", throwable);
                            }
                            double precip = 0;

                            // When a sunset was parsed, and so lies after midnight, the hour
                            // counts as day if it falls between sunrise and sunset inclusive. With
                            // only a sunrise, any hour from sunrise on counts as day. With
                            // neither, the whole day counts as day when sunHour is positive. For
                            // example, with sunrise at 06:00 and sunset at 18:00, the 1200 entry
                            // is day and the 2100 entry is night.
                            boolean daylight = false;
                            if (sunSet > date) {
                                daylight = sunRise <= hTime && sunSet >= hTime;
                            } else if (sunRise > date) {
                                daylight = sunRise <= hTime;
                            } else {
                                daylight = sunHours > 0D;
                            }

                            int appWeatherCode = 0;
                            try {
                                appWeatherCode = Integer.parseInt(hourly.weatherCode);
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.weatherCode: ", throwable);
                            }
                            
                            // The icon id depends on both the parsed code and daylight; a failed
                            // code parse passes 0 here.
                            int drawable = WeatherCodes.resolveWeatherId(appWeatherCode, daylight);

                            // The English description is taken first and replaced by the localized
                            // one when that is non-empty; whichever remains, null included, then
                            // goes through DescriptionFormatter.
                            String weatherStatus = null;
                            try {
                                weatherStatus = hourly.weatherDesc.get(0).value;
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.weatherDesc: ", throwable);
                            }
                            String weatherStatusLocalized = hourly.getWeatherDescLocalized();
                            if (!TextUtils.isEmpty(weatherStatusLocalized)) weatherStatus = weatherStatusLocalized;
                            weatherStatus = DescriptionFormatter.format(weatherStatus);

                            // Each extra value is added in its own try block, so one failing field
                            // does not drop the others, and the list keeps the order of these
                            // calls.
                            ArrayList<ForecastItem> extra = new ArrayList<>();
                            try {
                                extra.add(createWeatherItem(13, hourly.windspeedKmph));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.windspeedKmph: ", throwable);
                            }
                            try {
                                // Ids 14 and 15 both come from winddirDegree: 14 keeps the raw
                                // degree string, and 15 holds the compass name from
                                // getWindDirection.
                                extra.add(createWeatherItem(14, hourly.winddirDegree));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.winddirDegree: ", throwable);
                            }
                            try {
                                // This item needs a numeric degree value; a null or non-numeric
                                // string makes parseDouble throw, and only this item is skipped.
                                extra.add(createWeatherItem(15, getWindDirection(Double.parseDouble(hourly.winddirDegree))));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.winddir16Point: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(16, hourly.winddir16Point));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.winddir16Point: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(25, hourly.precipMM)); // Precipitation
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.precipMM: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(21, hourly.humidity));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.humidity: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(22, hourly.visibility));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.visibility: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(72, hourly.pressure));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.pressure: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(24, hourly.cloudcover));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.cloudcover: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(39, hourly.HeatIndexC));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.HeatIndexC: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(12, hourly.DewPointC));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.DewPointC: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(40, hourly.WindChillC)); // Wind Chill
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.WindChillC: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(17, hourly.WindGustKmph)); // Wind Gust
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.WindGustKmph: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(10, hourly.FeelsLikeC)); // Feel Like
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.FeelsLikeC: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(26, hourly.chanceofrain));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofrain: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(35, hourly.chanceofwindy));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofwindy: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(36, hourly.chanceofovercast));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofovercast: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(37, hourly.chanceofsunshine));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofsunshine: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(30, hourly.chanceoffrost));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceoffrost: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(38, hourly.chanceofhightemp));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofhightemp: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(34, hourly.chanceoffog));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceoffog: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(28, hourly.chanceofsnow));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofsnow: ", throwable);
                            }
                            try {
                                extra.add(createWeatherItem(67, hourly.chanceofthunder));
                            } catch (Throwable throwable) {
                                Log.w("k", "parseHourlyData.hourly.chanceofthunder: ", throwable);
                            }

                            double chanceofrain = 0;
                            double chanceofsnow = 0;
                            double chanceoffrost = 0;
                            double chanceofthunder = 0;
                            // once one value fails to parse, the remaining ones stay 0
                            try {
                                chanceofrain = Double.parseDouble(hourly.chanceofrain);
                                chanceofsnow = Double.parseDouble(hourly.chanceofsnow);
                                chanceoffrost = Double.parseDouble(hourly.chanceoffrost);
                                chanceofthunder = Double.parseDouble(hourly.chanceofthunder);
                            } catch (Throwable throwable) {
                            }

                            // precip ends as the largest of the four chances, so rain 20, snow 0,
                            // frost 0 and thunder 45 give 45.
                            precip = Math.max(chanceofrain, chanceofsnow);
                            for (double v : new double[]{chanceoffrost, chanceofthunder}) {
                                precip = Math.max(precip, v);
                            }

                            // An item is built only when no break came before it, so an hour
                            // without a usable time is left out of both hi and the daily summary.
                            item = new HourlyForecast(
                                    // weather item
                                    locationId, hTime, installTime,
                                    drawable, appWeatherCode, weatherStatus, daylight,
                                    // hourly item
                                    tempeC, feelsLike, precip,
                                    // extra item
                                    extra
                            );
                        } while (false);
                        if (item != null) hi.add(item);
                    }
                }

                // daily

                ArrayList<HourlyForecast> hi1 = new ArrayList<>();
                ArrayList<HourlyForecast> hi2 = new ArrayList<>();

                // hi1 collects the entries whose active flag is set. hi2 is cleared at each active
                // entry, so it ends with only the inactive entries after the last active one. For
                // example, inactive at 0 and 300, active from 600 to 1500, then inactive at 1800
                // and 2100 gives hi1 the four active entries and hi2 only 1800 and 2100.
                for (HourlyForecast hourly : hi) {
                    if (hourly.active) {
                        hi2.clear();
                        hi1.add(hourly);
                    } else {
                        hi2.add(hourly);
                    }
                }

                // If no entry is active, the day summary uses the inactive ones, and if nothing
                // follows the last active entry, the night summary uses the active ones. Both
                // lists can only be empty when the day has no hourly entries, and then the day is
                // skipped.
                if (hi1.isEmpty()) {
                    hi1.addAll(hi2);
                }
                if (hi2.isEmpty()) {
                    hi2.addAll(hi1);
                }

                if (hi1.isEmpty() || hi2.isEmpty()) {
                    break;
                }

                // The day summary starts from the middle active entry at index count / 2, for
                // example 2 of 4, and only a strictly greater windSpeed replaces it. Values 5, 20,
                // 10, 3 pick the second entry, while 5, 10, 10, 3 keep the entry at index 2.
                int count = hi1.size();
                int index = count / 2;
                HourlyForecast hourly = hi1.get(index);
                for (HourlyForecast forecast : hi1) {
                    if (forecast.windSpeed > hourly.windSpeed) {
                        hourly = forecast;
                    }
                }
                // The code, label and windSpeed of the chosen entry become the day's code,
                // description and the value passed as precipDay; the night values below come from
                // hourly2 in the same way.
                int appIdDay = hourly.code;
                String descriptionDay = hourly.label;
                double precipDay = hourly.windSpeed;

                // The night summary starts from the last entry. Like
                // the day summary, it is replaced only by a strictly higher precipitation chance.
                HourlyForecast hourly2 = (HourlyForecast) StringUtils.getFromEnd(hi2, 1);
                for (HourlyForecast forecast : hi2) {
                    if (forecast.windSpeed > hourly2.windSpeed) {
                        hourly2 = forecast;
                    }
                }
                int appIdNight = hourly2.code;
                String descriptionNight = hourly2.label;
                double precipNight = hourly2.windSpeed;

                descriptionDay = DescriptionFormatter.format(descriptionDay);
                descriptionNight = DescriptionFormatter.format(descriptionNight);

                // The chosen entries' item lists are copied, so the UV index item added next goes
                // only into the daily forecast and not into the hourly entry. A null list becomes
                // an empty one.
                ArrayList<ForecastItem> extraDay = new ArrayList<>(hourly.items == null ? new ArrayList<>(0) : new ArrayList<>(hourly.items));
                ArrayList<ForecastItem> extraNight = new ArrayList<>(hourly2.items == null ? new ArrayList<>(0) : new ArrayList<>(hourly2.items));

                // Uv Index
                extraDay.add(createWeatherItem(32, daily.uvIndex));

                // weather item
                DailyForecast dailyForecast = new DailyForecast(
                        // daily item
                        locationId, date, installTime,
                        sunRise, sunSet, moonRise, moonSet, minTemp, maxTemp,
                        // weather item
                        true, appIdDay, appIdNight, descriptionDay, descriptionNight, precipDay, precipNight, null,
                        // extra item
                        extraDay, extraNight
                );

                // Both parts of this Pair are non-null here, so the check below only filters out
                // days abandoned by a break.
                r = new Pair(dailyForecast, hi);
            } while (false);

            // Hourly entries are appended day by day, so ht keeps the response order across days.
            if (r != null && r.first != null && r.second != null) {
                dt.add((DailyForecast) r.first);
                ht.addAll((Collection) r.second);
            }
        }
        // The order here is hourly list first and daily list second, the reverse of the per-day
        // Pair built above.
        return new Pair(ht, dt);
    }

}
