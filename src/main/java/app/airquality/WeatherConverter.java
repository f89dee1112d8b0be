/*
 * Converts parsed weather-service beans for hourly forecasts, ten-day forecasts, alerts, city
 * search results, satellite cloud maps and activity indices into the app's model objects. Each
 * public static method takes one bean or list, plus the city id and update time where they are
 * passed, and returns a newly built model object or list; nothing is kept between calls. Hourly
 * and daily detail values all go through createEntry, which pairs a numeric id with a text value
 * and lets ConditionUtil supply the label and unit. Epoch seconds from the source become
 * milliseconds. Missing nested fields are either skipped by null checks or caught and logged, so
 * one absent field does not drop the whole record.
 */
package app.airquality;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.weather_data.DrawableRes;
import fenvaro.lib.weather.weather_data.WeatherStats;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.weather.model.City;
import app.weather.model.CloudImage;
import app.weather.model.DailyForecast;
import app.weather.model.ForecastGroup;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import app.weather.model.LifeIndex;
import app.weather.model.WeatherAlert;

import util.StringUtils;

import text.ConditionNames;

import condition.ConditionUtil;

/**
 * Declared abstract and holds only static members, so it is used through its static methods and is
 * not instantiated directly.
 */
public abstract class WeatherConverter {

    /**
     * Default for temperatures when the source object is absent. A missing value therefore arrives
     * in the model as 0.0, the same as a real reading of zero.
     */
    public static final int NO_VALUE = 0;

    /**
     * The label and unit resources come from the id alone. The same id therefore shows the
     * same unit and label wherever it is used.
     */
    public static ForecastItem createEntry(int id, String value) {
        // The value string is stored exactly as the caller built it. A double passed through + ""
        // therefore shows as, for example, "21.0".
        int labelRes = ConditionUtil.getDetailLabelId(id);
        int unitRes = ConditionUtil.getDetailUnitId(id);
        return new ForecastItem(id, labelRes, unitRes, value);
    }

    /**
     * Builds one HourlyForecast per non-null bean, in source order. Each forecast gets a list of
     * detail entries whose ids are fixed per field, so a given source field always lands under the
     * same id. The timeZone is only used to build a Calendar for each hour.
     */
    public static ArrayList<HourlyForecast> convertHourlyForecasts(ArrayList<_JsonHourWeatherBean> srcList, int cityId, long updateTime, TimeZone timeZone) {
        // A null list gives null, while an empty list gives an empty result, so callers must
        // handle both.
        if (srcList == null)
            return null;

        ArrayList<HourlyForecast> resList = new ArrayList<>();

        for (_JsonHourWeatherBean src : srcList) {
            // Null elements are skipped rather than failing the whole conversion.
            if (src == null)
                continue;

            // Source time is in epoch seconds. Multiplying by 1000L keeps the arithmetic in long,
            // so EpochDateTime 3600 becomes 3,600,000 ms with no int overflow.
            long epochDate = src.EpochDateTime * 1000L;

            Calendar time = Calendar.getInstance(timeZone);
            time.setTimeInMillis(epochDate);
            time.get(Calendar.HOUR_OF_DAY);

            boolean isDaylight = src.IsDaylight;
            int icon = src.WeatherIcon;
            // The same icon code maps to different illustrations depending on the daylight flag.
            int illustrationRes = ConditionUtil.getIllustrationRes(icon, isDaylight);
            // Every "w/" in the phrase becomes "&" before localisation, so "A w/ B" is looked up
            // as "A & B".
            String hourWeatherTxt = ConditionNames.localize(src.IconPhrase.replace("w/", "&"));
            // Falls back to NO_VALUE when the temperature object is absent.
            double temp = src.Temperature != null ? src.Temperature.Value : NO_VALUE;
            double precipitation = src.PrecipitationProbability;

            // Entries keep the order in which they are added here, and absent optional fields
            // leave no entry at all rather than an empty one.
            ArrayList<ForecastItem> hourForecasts = new ArrayList<>();
            // The real-feel value is used twice: as constructor argument and as entry 10. It stays
            // NO_VALUE when absent, and then no entry 10 is added.
            double realFeelTemp = NO_VALUE;
            if (src.RealFeelTemperature != null) {
                realFeelTemp = src.RealFeelTemperature.Value;
                hourForecasts.add(createEntry(10, realFeelTemp + ""));
            }
            if (src.WetBulbTemperature != null)
                hourForecasts.add(createEntry(11, src.WetBulbTemperature.Value + ""));
            if (src.DewPoint != null)
                hourForecasts.add(createEntry(12, src.DewPoint.Value + ""));
            if (src.Wind != null) {
                if (src.Wind.Speed != null)
                    hourForecasts.add(createEntry(13, src.Wind.Speed.Value + ""));
                // Degrees, localized name and English name are added together, so ids 14, 15 and
                // 16 are either all present or all missing. The gust block uses ids 18 to 20 the
                // same way.
                if (src.Wind.Direction != null) {
                    hourForecasts.add(createEntry(14, src.Wind.Direction.Degrees + ""));
                    hourForecasts.add(createEntry(15, src.Wind.Direction.Localized));
                    hourForecasts.add(createEntry(16, src.Wind.Direction.English));
                }
            }
            if (src.WindGust != null) {
                if (src.WindGust.Speed != null)
                    hourForecasts.add(createEntry(17, src.WindGust.Speed.Value + ""));
                if (src.WindGust.Direction != null) {
                    hourForecasts.add(createEntry(18, src.WindGust.Direction.Degrees + ""));
                    hourForecasts.add(createEntry(19, src.WindGust.Direction.Localized));
                    hourForecasts.add(createEntry(20, src.WindGust.Direction.English));
                }
            }
            // Fields read without a null check are added for every hour, unlike the object-valued
            // fields around them.
            hourForecasts.add(createEntry(21, src.RelativeHumidity + ""));
            if (src.Visibility != null)
                hourForecasts.add(createEntry(22, src.Visibility.Value + ""));
            if (src.Ceiling != null)
                hourForecasts.add(createEntry(23, src.Ceiling.Value + ""));
            hourForecasts.add(createEntry(32, src.UVIndex + ""));
            hourForecasts.add(createEntry(33, src.UVIndexText + ""));
            hourForecasts.add(createEntry(26, src.RainProbability + ""));
            hourForecasts.add(createEntry(28, src.SnowProbability + ""));
            hourForecasts.add(createEntry(30, src.IceProbability + ""));
            if (src.TotalLiquid != null)
                hourForecasts.add(createEntry(25, src.TotalLiquid.Value + ""));
            if (src.Rain != null)
                hourForecasts.add(createEntry(27, src.Rain.Value + ""));
            if (src.Snow != null)
                hourForecasts.add(createEntry(29, src.Snow.Value * 10.0 + ""));
            if (src.Ice != null)
                hourForecasts.add(createEntry(31, src.Ice.Value + ""));
            hourForecasts.add(createEntry(24, src.CloudCover + ""));
            // epochDate is already in milliseconds here. precipitation is the source probability
            // as given.
            resList.add(new HourlyForecast(cityId, epochDate, updateTime, illustrationRes, icon, hourWeatherTxt, isDaylight, temp, realFeelTemp, precipitation, hourForecasts));
        }

        return resList;
    }

    /**
     * Turns a ten-day payload into one DailyForecast per non-null day item, each with separate day
     * and night detail lists. The headline text is shared by every day produced from one call.
     */
    public static ArrayList<DailyForecast> convertDailyForecasts(_Json10DayWeatherBean data, int cityId, long updateTime) {
        ArrayList<DailyForecast> resList = null;

        // Returns null when the payload or its day list is null. Otherwise it returns a list,
        // which is empty if every item is null.
        if (data != null && data.DailyForecasts != null) {
            resList = new ArrayList<>();
            String headline = null;
            if (data.Headline != null)
                headline = data.Headline.Text;
            for (_Json10DayWeatherBean.ODailyForecastsItem src : data.DailyForecasts) {
                if (src == null)
                    continue;

                ArrayList<ForecastItem> dayForecasts = new ArrayList<>();
                ArrayList<ForecastItem> nightForecasts = new ArrayList<>();
                // The epoch is converted to milliseconds and then moved back by 25,200,000 ms. For
                // example, EpochDate 86400 gives 86,400,000 − 25,200,000 = 61,200,000.
                long epochDate = src.EpochDate * 1000L;
                epochDate -= 25200 * 1000; // 时间戳偏移7小时
                // These stay 0 when Sun or Moon is absent, so a zero time means no data rather
                // than the epoch instant.
                long sunRiseTime = 0, sunSetTime = 0, moonRiseTime = 0, moonSetTime = 0;
                if (src.Sun != null) {
                    sunRiseTime = src.Sun.EpochRise * 1000L;
                    sunSetTime = src.Sun.EpochSet * 1000L;
                }

                if (src.Moon != null) {
                    moonRiseTime = src.Moon.EpochRise * 1000L;
                    moonSetTime = src.Moon.EpochSet * 1000L;
                }

                double minTemp = 0, maxTemp = 0;
                // A null Temperature or a null Minimum or Maximum throws inside this block and is
                // logged. If only Maximum is null, minTemp is already set and maxTemp stays 0.
                try {
                    minTemp = src.Temperature.Minimum.Value;
                    maxTemp = src.Temperature.Maximum.Value;
                } catch (Exception e) {
                    Log.w("a", "parseDaily: Temperature", e);
                }
                // Each try block adds its entries in order until the first null link. If
                // RealFeelTemperature.Maximum is null, entry 53 is kept but 51 is not.
                try {
                    dayForecasts.add(createEntry(53, src.RealFeelTemperature.Minimum.Value + ""));
                    dayForecasts.add(createEntry(51, src.RealFeelTemperature.Maximum.Value + ""));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: RealFeelTemperature", e);
                }
                try {
                    dayForecasts.add(createEntry(54, src.RealFeelTemperatureShade.Minimum.Value + ""));
                    dayForecasts.add(createEntry(52, src.RealFeelTemperatureShade.Maximum.Value + ""));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: RealFeelTemperatureShade", e);
                }
                try {
                    dayForecasts.add(createEntry(55, src.DegreeDaySummary.Heating.Value + ""));
                    dayForecasts.add(createEntry(56, src.DegreeDaySummary.Cooling.Value + ""));
                } catch (Exception e) {
                    Log.w("a", "parseDaily: DegreeDaySummary", e);
                }

                // Items are matched by Name. A null item or null name is skipped, and an unmatched
                // name adds no entry.
                if (src.AirAndPollen != null) {
                    for (_Json10DayWeatherBean.OAirAndPollenItem airAndPollenItem : src.AirAndPollen) {
                        if (airAndPollenItem == null || airAndPollenItem.Name == null)
                            continue;
                        switch (airAndPollenItem.Name) {
                            case "AirQuality":
                                dayForecasts.add(createEntry(57, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(58, airAndPollenItem.Category + ""));
                                break;
                            case "Grass":
                                dayForecasts.add(createEntry(59, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(60, airAndPollenItem.Category + ""));
                                break;
                            case "Tree":
                                dayForecasts.add(createEntry(61, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(62, airAndPollenItem.Category + ""));
                                break;
                            case "Mold":
                                dayForecasts.add(createEntry(63, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(64, airAndPollenItem.Category + ""));
                                break;
                            case "Ragweed":
                                dayForecasts.add(createEntry(65, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(66, airAndPollenItem.Category + ""));
                                break;
                            case "UVIndex":
                                // UV values reuse ids 32 and 33, the same ids as the hourly UV
                                // entries, so both show the same label and unit.
                                dayForecasts.add(createEntry(32, airAndPollenItem.Value + ""));
                                dayForecasts.add(createEntry(33, airAndPollenItem.Category + ""));
                                break;
                            default:
                                WeatherApplication application = WeatherStats.application;
                                break;
                        }
                    }
                }

                // These defaults remain when Day or Night is absent: icon 0, null phrase and zero
                // probability.
                int dayIcon = 0, nightIcon = 0;
                String dayPhrase = null, nightPhrase = null;
                double dayPrecipitationProbability = 0, nightPrecipitationProbability = 0;
                if (src.Day != null) {
                    dayIcon = src.Day.Icon;
                    // Same "w/" to "&" rewrite as in the hourly path before localisation.
                    dayPhrase = ConditionNames.localize(src.Day.IconPhrase.replace("w/", "&"));
                    ConditionNames.localize(src.Day.LongPhrase);
                    dayPrecipitationProbability = src.Day.PrecipitationProbability;
                    // These four probabilities are added whenever Day is present. Night uses the
                    // same ids for its own list.
                    dayForecasts.add(createEntry(67, src.Day.ThunderstormProbability + ""));
                    dayForecasts.add(createEntry(26, src.Day.RainProbability + ""));
                    dayForecasts.add(createEntry(28, src.Day.SnowProbability + ""));
                    dayForecasts.add(createEntry(30, src.Day.IceProbability + ""));

                    try {
                        // Speed, degrees, English name and localized name go in that order. A null
                        // Wind, Speed or Direction stops the block at that point and logs it,
                        // keeping any entries already added.
                        dayForecasts.add(createEntry(13, src.Day.Wind.Speed.Value + ""));
                        dayForecasts.add(createEntry(14, src.Day.Wind.Direction.Degrees + ""));
                        dayForecasts.add(createEntry(16, src.Day.Wind.Direction.English));
                        dayForecasts.add(createEntry(15, src.Day.Wind.Direction.Localized));
                    } catch (Exception e) {
                        Log.w("a", "parseDaily: Day.Wind", e);
                    }
                    try {
                        dayForecasts.add(createEntry(17, src.Day.WindGust.Speed.Value + ""));
                        dayForecasts.add(createEntry(18, src.Day.WindGust.Direction.Degrees + ""));
                        dayForecasts.add(createEntry(20, src.Day.WindGust.Direction.English));
                        dayForecasts.add(createEntry(19, src.Day.WindGust.Direction.Localized));
                    } catch (Exception e) {
                        Log.w("a", "parseDaily: Day.WindGust", e);
                    }
                    if (src.Day.TotalLiquid != null)
                        dayForecasts.add(createEntry(25, src.Day.TotalLiquid.Value + ""));
                    if (src.Day.Rain != null)
                        dayForecasts.add(createEntry(27, src.Day.Rain.Value + ""));
                    if (src.Day.Snow != null)
                        dayForecasts.add(createEntry(29, src.Day.Snow.Value * 10.0 + ""));
                    if (src.Day.Ice != null)
                        dayForecasts.add(createEntry(31, src.Day.Ice.Value + ""));
                    dayForecasts.add(createEntry(68, src.Day.HoursOfPrecipitation + ""));
                    dayForecasts.add(createEntry(69, src.Day.HoursOfRain + ""));
                    dayForecasts.add(createEntry(70, src.Day.HoursOfSnow + ""));
                    dayForecasts.add(createEntry(71, src.Day.HoursOfIce + ""));
                    dayForecasts.add(createEntry(24, src.Day.CloudCover + ""));
                }

                // Night mirrors the Day block field for field but writes into nightForecasts, so
                // the two lists use the same ids for the same fields.
                if (src.Night != null) {
                    nightIcon = src.Night.Icon;
                    nightPhrase = ConditionNames.localize(src.Night.IconPhrase.replace("w/", "&"));
                    ConditionNames.localize(src.Night.LongPhrase);
                    nightPrecipitationProbability = src.Night.PrecipitationProbability;
                    nightForecasts.add(createEntry(67, src.Night.ThunderstormProbability + ""));
                    nightForecasts.add(createEntry(26, src.Night.RainProbability + ""));
                    nightForecasts.add(createEntry(28, src.Night.SnowProbability + ""));
                    nightForecasts.add(createEntry(30, src.Night.IceProbability + ""));

                    try {
                        nightForecasts.add(createEntry(13, src.Night.Wind.Speed.Value + ""));
                        nightForecasts.add(createEntry(14, src.Night.Wind.Direction.Degrees + ""));
                        nightForecasts.add(createEntry(16, src.Night.Wind.Direction.English + ""));
                        nightForecasts.add(createEntry(15, src.Night.Wind.Direction.Localized + ""));
                    } catch (Exception e) {
                        Log.w("a", "parseDaily: Night.Wind", e);
                    }
                    try {
                        nightForecasts.add(createEntry(17, src.Night.WindGust.Speed.Value + ""));
                        nightForecasts.add(createEntry(18, src.Night.WindGust.Direction.Degrees + ""));
                        nightForecasts.add(createEntry(20, src.Night.WindGust.Direction.English + ""));
                        nightForecasts.add(createEntry(19, src.Night.WindGust.Direction.Localized + ""));
                    } catch (Exception e) {
                        Log.w("a", "parseDaily: Night.WindGust", e);
                    }
                    if (src.Night.TotalLiquid != null)
                        nightForecasts.add(createEntry(25, src.Night.TotalLiquid.Value + ""));
                    if (src.Night.Rain != null)
                        nightForecasts.add(createEntry(27, src.Night.Rain.Value + ""));
                    if (src.Night.Snow != null)
                        nightForecasts.add(createEntry(29, src.Night.Snow.Value * 10.0 + ""));
                    if (src.Night.Ice != null)
                        nightForecasts.add(createEntry(31, src.Night.Ice.Value + ""));
                    nightForecasts.add(createEntry(68, src.Night.HoursOfPrecipitation + ""));
                    nightForecasts.add(createEntry(69, src.Night.HoursOfRain + ""));
                    nightForecasts.add(createEntry(70, src.Night.HoursOfSnow + ""));
                    nightForecasts.add(createEntry(71, src.Night.HoursOfIce + ""));
                    nightForecasts.add(createEntry(24, src.Night.CloudCover + ""));
                }
                // Illustrations are always resolved, even for a missing Day or Night, in which
                // case icon 0 is looked up. Day always uses the daylight variant and night the
                // non-daylight one.
                int dayCloud = ConditionUtil.getIllustrationRes(dayIcon, true);
                int nightCloud = ConditionUtil.getIllustrationRes(nightIcon, false);
                // Dates go in already offset; sun and moon times go in as plain milliseconds.
                resList.add(
                        new DailyForecast(cityId, epochDate, updateTime,
                                sunRiseTime, sunSetTime, moonRiseTime, moonSetTime,
                                minTemp, maxTemp, true,
                                dayCloud, nightCloud, dayPhrase, nightPhrase,
                                dayPrecipitationProbability, nightPrecipitationProbability,
                                headline,
                                dayForecasts, nightForecasts));
            }
        }
        return resList;
    }

    /**
     * Converts alert beans and then folds together alerts that differ only in area. The result is
     * in first-seen order.
     */
    public static ArrayList<WeatherAlert> convertAlerts(ArrayList<_JsonAlertBean> srcList, int cityId, long updateTime) {
        // A null list gives null, while an empty list gives an empty result.
        if (srcList == null)
            return null;

        ArrayList<WeatherAlert> alerts = new ArrayList<>();

        for (_JsonAlertBean alert : srcList) {
            WeatherAlert weatherAlert = null;
            // An alert is kept only when it is non-null, has a Description and has at least one
            // Area. Any other alert is dropped silently.
            if (alert != null
                    && alert.Description != null
                    && alert.Area != null && !alert.Area.isEmpty()) {
                // The numeric id becomes the string key by concatenation, so 42 becomes "42".
                String key = alert.AlertID + "";
                String title = alert.Description.Localized;
                // An empty or null localized title falls back to the English one.
                if (TextUtils.isEmpty(title))
                    title = alert.Description.English;
                // Only the first Area element supplies the name, times, summary, text and last
                // action. Any later elements in the same alert are ignored.
                String area = alert.Area.get(0).Name;
                long startTime = alert.Area.get(0).EpochStartTime * 1000L;
                long endTime = alert.Area.get(0).EpochEndTime * 1000L;
                String startTimeText = alert.Area.get(0).StartTime;
                String endTimeText = alert.Area.get(0).EndTime;
                int priority = alert.Priority;
                // Colour channels are packed with full alpha 255. A missing Color gives 0, which
                // as an Android colour int is fully transparent black.
                int color = alert.Color == null ? 0 : Color.argb(255, alert.Color.Red, alert.Color.Green, alert.Color.Blue);
                String source = alert.Source;
                String summary = alert.Area.get(0).Summary;
                String text = alert.Area.get(0).Text;
                String lastAction = null;
                if (alert.Area.get(0).LastAction != null) {
                    // Uses the same localized-or-English fallback as the title, and stays null
                    // when LastAction is absent.
                    lastAction = TextUtils.isEmpty(alert.Area.get(0).LastAction.Localized) ? alert.Area.get(0).LastAction.English : alert.Area.get(0).LastAction.Localized;
                }
                weatherAlert = new WeatherAlert(cityId, updateTime, key, title, area, startTime,
                        startTimeText, endTime, endTimeText,
                        priority, color, source,
                        summary, text, lastAction
                );
            }
            if (weatherAlert != null)
                alerts.add(weatherAlert);
        }

        // 合并多个内容、时间均相同但仅范围不同的weatherAlert
        ArrayList<WeatherAlert> mergedAlerts = new ArrayList<>();
        // Alerts match on equal start, end, title, summary and text. For alerts A (area "North"),
        // B (area "South") with identical content and C with a different title, the result is
        // ["North, South", C].
        for (WeatherAlert alert : alerts) {
            boolean merged = false;
            for (int i = 0; i < mergedAlerts.size(); i++) {
                WeatherAlert mergedAlert = mergedAlerts.get(i);
                // Key, priority, colour and source are not compared, so alerts that differ only in
                // those fields are still merged.
                if (mergedAlert.start == alert.start
                        && mergedAlert.end == alert.end
                        && Objects.equals(mergedAlert.title, alert.title)
                        && Objects.equals(mergedAlert.summary, alert.summary)
                        && Objects.equals(mergedAlert.text, alert.text)) {
                    // The merged alert keeps every field of the first-seen alert except area,
                    // which grows by ", " plus the new area on each match.
                    mergedAlerts.set(i, new WeatherAlert(
                            mergedAlert.type, mergedAlert.time, mergedAlert.key,
                            mergedAlert.title, mergedAlert.area + ", " + alert.area,
                            mergedAlert.start, mergedAlert.startText,
                            mergedAlert.end, mergedAlert.endText,
                            mergedAlert.priority, mergedAlert.color, mergedAlert.source,
                            mergedAlert.summary, mergedAlert.text, mergedAlert.lastAction
                    ));
                    merged = true;
                    // Stops at the first match, so each alert joins at most one merged entry.
                    break;
                }
            }
            // An alert that matches nothing starts a new entry that later alerts can merge into.
            if (!merged)
                mergedAlerts.add(alert);
        }

        return mergedAlerts;
    }

    /**
     * Builds a City from a search-result bean, or returns null when the bean is null or a required
     * nested field is missing.
     */
    public static City convertCity(_JsonCityBean cityCandidate) {
        if (cityCandidate == null) {
            return null;
        }
        City city = new City();
        // Key, name, GeoPosition and TimeZone are read together here. Any exception, such as a
        // null GeoPosition or TimeZone, is logged and turns the whole city into null.
        try {
            // The same source key is written into both key fields.
            city.accuWeatherKey = city.cityKey = cityCandidate.Key;
            // An empty or null localized name falls back to the English name.
            city.cityName = TextUtils.isEmpty(cityCandidate.LocalizedName) ? cityCandidate.EnglishName : cityCandidate.LocalizedName;
            if (city.cityName != null)
                city.searchName = city.cityName.toLowerCase().replaceAll("\\s", "");
            city.latitude = cityCandidate.GeoPosition.Latitude;
            city.longitude = cityCandidate.GeoPosition.Longitude;
            city.utcOffset = cityCandidate.TimeZone.GmtOffset;
            city.timeZoneId = cityCandidate.TimeZone.Name;
        } catch (Exception e) {
            Log.w("a", "parseCity: ", e);
            return null;
        }

        // Country, region and administrative area are optional. Their absence leaves those fields
        // unset instead of rejecting the city.
        if (cityCandidate.Country != null) {
            city.countryName = TextUtils.isEmpty(cityCandidate.Country.LocalizedName) ? cityCandidate.Country.EnglishName : cityCandidate.Country.LocalizedName;
            city.countryCode = cityCandidate.Country.ID;
        }

        if (cityCandidate.Region != null) {
            city.regionName = TextUtils.isEmpty(cityCandidate.Region.LocalizedName) ? cityCandidate.Region.EnglishName : cityCandidate.Region.LocalizedName;
        }

        if (cityCandidate.AdministrativeArea != null) {
            city.adminName = TextUtils.isEmpty(cityCandidate.AdministrativeArea.LocalizedName)
                    ? cityCandidate.AdministrativeArea.EnglishName
                    : cityCandidate.AdministrativeArea.LocalizedName;
        }

        return city;
    }

    /**
     * Builds a ForecastGroup from satellite images whose dates parse. It returns null when there
     * are no images or none of them parse.
     */
    public static ForecastGroup convertCloudMap(_JsonCloudMapBean src, int cityId, long updateTime) {
        if (src == null || src.Satellite == null || src.Satellite.Images == null || src.Satellite.Images.isEmpty())
            return null;

        // A new formatter is made on each call, so no formatter instance is shared between
        // callers. The pattern's trailing z takes a time-zone designator after the seconds, and
        // Locale.US fixes the parsing rules regardless of device locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);

        ArrayList<CloudImage> cloudImages = new ArrayList<>();

        for (int i = 0; i < src.Satellite.Images.size(); i++) {
            _JsonCloudMapBean.OImages srcImg = src.Satellite.Images.get(i);

            // An image whose date fails to parse is logged and skipped. The remaining images keep
            // their source order.
            try {
                Date date = dateFormat.parse(srcImg.Date);
                if (date != null)
                    cloudImages.add(new CloudImage(srcImg.Url, srcImg.Date, date.getTime()));
            } catch (ParseException e) {
                Log.e("a", "parseCloudMapData: ", e);
            }
        }

        // Returns null rather than an empty group, because the end time below needs at least one
        // image.
        if (cloudImages.isEmpty()) {
            return null;
        }

        long startTime = cloudImages.get(0).time;
        String startTimeText = cloudImages.get(0).date;
        // The end time passed to the group comes from StringUtils.getFromEnd with index 1 on the
        // parsed list.
        long endTime = StringUtils.getFromEnd(cloudImages, 1).time;
        String endTimeText = StringUtils.getFromEnd(cloudImages, 1).date;

        // The group carries the update time, the parsed images and that end time.
        return new ForecastGroup(updateTime, cloudImages, endTime);
    }

    /**
     * Converts index beans into LifeIndex objects, choosing an icon by numeric ID. Null elements
     * are skipped and order is preserved.
     */
    public static ArrayList<LifeIndex> convertIndices(ArrayList<_JsonIndicesBean> srcList, int cityId, long updateTime) {
        // A null list gives null, while an empty list gives an empty result.
        if (srcList == null)
            return null;

        ArrayList<LifeIndex> resList = new ArrayList<>();

        for (_JsonIndicesBean src : srcList) {
            LifeIndex convert = null;
            if (src != null) {
                // Same 25,200,000 ms backward shift as the daily dates. EpochDateTime 86400
                // becomes 86,400,000 − 25,200,000 = 61,200,000 ms.
                long timestamp = src.EpochDateTime * 1000L - 25200 * 1000; // 时间戳偏移7小时
                String name = src.Name;
                int type = src.ID;
                String category = src.Category;
                String detail = src.Text;
                int icon = 0;
                // Each listed ID has its own drawable. IDs −3 and −2 are handled alongside 1 to
                // 44, and 22 has no case of its own.
                switch (type) {
                    case -3:
                        icon = DrawableRes.ic_index_003_flight_delays;
                        break;
                    case -2:
                        icon = DrawableRes.ic_index_002_indooractivity;
                        break;
                    case 1:
                        icon = DrawableRes.ic_index_01_running_forecast;
                        break;
                    case 2:
                        icon = DrawableRes.ic_index_02_jogging;
                        break;
                    case 3:
                        icon = DrawableRes.ic_index_03_hiking_forecast;
                        break;
                    case 4:
                        icon = DrawableRes.ic_index_04_bicycling_forecast;
                        break;
                    case 5:
                        icon = DrawableRes.ic_index_05_golf_weather;
                        break;
                    case 6:
                        icon = DrawableRes.ic_index_06_tennis_forecast;
                        break;
                    case 7:
                        icon = DrawableRes.ic_index_07_skatebodarding;
                        break;
                    case 8:
                        icon = DrawableRes.ic_index_08_outdoor_oncert;
                        break;
                    case 9:
                        icon = DrawableRes.ic_index_09_kite_flying;
                        break;
                    case 10:
                        icon = DrawableRes.ic_index_10_beach_index;
                        break;
                    case 11:
                        icon = DrawableRes.ic_index_11_sailing;
                        break;
                    case 12:
                        icon = DrawableRes.ic_index_12_stargazing_forecast;
                        break;
                    case 13:
                        icon = DrawableRes.ic_index_13_fishing_forecast;
                        break;
                    case 14:
                        icon = DrawableRes.ic_index_14_construction;
                        break;
                    case 15:
                        icon = DrawableRes.ic_index_15_ski_weather;
                        break;
                    case 16:
                        icon = DrawableRes.ic_index_16_healthy_heart_fitness;
                        break;
                    case 17:
                        icon = DrawableRes.ic_index_17_mosquito_activity;
                        break;
                    case 18:
                        icon = DrawableRes.ic_index_18_dust_dander;
                        break;
                    case 19:
                        icon = DrawableRes.ic_index_19_snow_days;
                        break;
                    case 20:
                        icon = DrawableRes.ic_index_20_hunting;
                        break;
                    case 21:
                        icon = DrawableRes.ic_index_21_arthritis_pain;
                        break;
                    case 23:
                        icon = DrawableRes.ic_index_23_asthma;
                        break;
                    case 24:
                        icon = DrawableRes.ic_index_24_outdoor_barbecue;
                        break;
                    case 25:
                        icon = DrawableRes.ic_index_25_common_cold;
                        break;
                    case 26:
                        icon = DrawableRes.ic_index_26_flu_forecast;
                        break;
                    case 27:
                        icon = DrawableRes.ic_index_27_migraine_headache;
                        break;
                    case 28:
                        icon = DrawableRes.ic_index_28_lawnmowing;
                        break;
                    case 29:
                        icon = DrawableRes.ic_index_29_outdoor_activity;
                        break;
                    case 30:
                        icon = DrawableRes.ic_index_30_sinusheadache;
                        break;
                    case 31:
                        icon = DrawableRes.ic_index_31_figingtravel;
                        break;
                    case 32:
                        icon = DrawableRes.ic_index_32_field_readiness;
                        break;
                    case 33:
                        icon = DrawableRes.ic_index_33_grass_growing;
                        break;
                    case 34:
                        icon = DrawableRes.ic_index_34_soilmoisture;
                        break;
                    case 35:
                        icon = DrawableRes.ic_index_35_morningschoolbus;
                        break;
                    case 36:
                        icon = DrawableRes.ic_index_36_home_energy_efficiency;
                        break;
                    case 37:
                        icon = DrawableRes.ic_index_37_fuel_economy;
                        break;
                    case 38:
                        icon = DrawableRes.ic_index_38_composting;
                        break;
                    case 39:
                        icon = DrawableRes.ic_index_39_shopping;
                        break;
                    case 40:
                        icon = DrawableRes.ic_index_40_driving_travel;
                        break;
                    case 41:
                        icon = DrawableRes.ic_index_41_thirst_forecast;
                        break;
                    case 42:
                        icon = DrawableRes.ic_index_42_hair_frizz;
                        break;
                    case 43:
                        icon = DrawableRes.ic_index_43_dog_walking_comfort;
                        break;
                    case 44:
                        icon = DrawableRes.ic_index_44_copd_forecast;
                        break;
                    // Any unlisted ID, including 22, 0 and −1, falls back to the jogging icon, so
                    // every index always gets a drawable.
                    default:
                        icon = DrawableRes.ic_index_02_jogging;
                        break;
                }
                // Name, category and text are passed through unchanged, and type keeps the source
                // ID used for the icon choice.
                convert = new LifeIndex(cityId, updateTime, timestamp, name, type, category, detail, icon);
            }
            if (convert != null)
                resList.add(convert);
        }

        return resList;
    }
}
