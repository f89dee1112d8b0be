/*
 * Turns daily and hourly weather API beans into the app's DailyForecast and HourlyForecast models.
 * Each parser walks the data list in order and converts second timestamps to milliseconds. It
 * picks an icon through ConditionUtil, gets display text from getWeatherText, and appends extra
 * values as ForecastItem rows built by createDataField, with getWindDirection supplying compass
 * text. getWeatherText has built-in text tables for a few language codes and otherwise hands the
 * API's own description to ConditionNames. The class is abstract and has only static methods with
 * no shared state, so the methods can be called in any order.
 */
package app.airquality;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.weather.model.DailyForecast;
import app.weather.model.ForecastItem;
import app.weather.model.HourlyForecast;
import condition.ConditionUtil;
import text.ConditionNames;

public abstract class WeatherParser {

    /**
     * Builds one detail row: ConditionUtil looks up the label id and the unit id from the same
     * type number. The value is turned into text by string concatenation, so an Integer 5 becomes
     * "5", a Double 5.0 becomes "5.0", and a null value becomes the text "null" rather than
     * failing.
     */
    public static ForecastItem createDataField(int type, Object value) {
        int category= ConditionUtil.getDetailLabelId(type);
        int resId=ConditionUtil.getDetailUnitId(type);
        return new ForecastItem(type,category, resId, value + "");
    }

    public static ArrayList<DailyForecast> parseDaily(_JsonDaily _data, int cityId, long cachedMillis, TimeZone timeZone, String
            weatherLanguage) {
        // A null bean, a null data list or an empty list all give null rather than an empty list,
        // so callers must check for null.
        if (_data == null || _data.data == null || _data.data.isEmpty())
            return null;

        ArrayList<DailyForecast> result = new ArrayList<>();
        // Items are handled in list order, so the result keeps the API's day order minus any
        // skipped items.
        for (_JsonDaily._OData item : _data.data) {
            DailyForecast forecast = null;
            // Items without a valid_date or a weather block are skipped; forecast stays null for
            // them and they never reach the result.
            if (item != null && item.valid_date != null && item.weather != null) {
                // 1000L makes the product long, so a value such as 2,000,000,000 seconds gives
                // 2,000,000,000,000 ms with no int overflow. This is the timestamp used if the
                // date string below cannot be parsed.
                long ts = item.ts * 1000L;
                // A new formatter is made for each item and set to the city's zone, so
                // "yyyy-MM-dd" parses to local midnight of that day, not UTC midnight. Locale.US
                // keeps digit parsing the same on any device locale.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                df.setTimeZone(timeZone);

                try {
                    // The parsed midnight replaces the API timestamp; if parse throws, the catch
                    // leaves ts at the value from the line above.
                    ts = df.parse(item.valid_date).getTime();
                    // A mismatch with the API timestamp is only logged; the parsed midnight is
                    // still used.
                    if (item.ts * 1000L != ts)
                        Log.d("f", "parseDaily: daily.ts is not midnight!, cityId=" + cityId);
                } catch (Exception e) {
                }

                // Sun and moon times come in seconds like ts and get the same long conversion to
                // milliseconds.
                long sunrise_ts = item.sunrise_ts * 1000L;
                long sunset_ts = item.sunset_ts * 1000L;

                long moonrise_ts = item.moonrise_ts * 1000L;
                long moonset_ts = item.moonset_ts * 1000L;

                double min_temp = item.min_temp;
                double max_temp = item.max_temp;

                // One condition code drives both icons and both texts below.
                int wbCode = item.weather.code;

                // The same code is looked up twice, once with true and once with false, to get the
                // day and the night icon.
                int iconDay =  ConditionUtil.getIcon(wbCode,true);
                int iconNight =  ConditionUtil.getIcon(wbCode,false);

                // Both texts come from the same code, language and description, so day and night
                // text are equal.
                String descriptionDay = getWeatherText(wbCode, weatherLanguage, item.weather.description);
                String descriptionNight = getWeatherText(wbCode, weatherLanguage, item.weather.description);


                double precipProbability_toDay;
                double precipProbability_toNight;
                // The single pop value is used as both the day and the night precipitation
                // probability.
                precipProbability_toDay = precipProbability_toNight = item.pop;

                // all extra fields go to the day list, the night list stays empty
                ArrayList<ForecastItem> moreItemDays = new ArrayList<>();
                ArrayList<ForecastItem> moreItemNights = new ArrayList<>();

                // Rows are appended in this fixed order, and the list keeps that order. The wind
                // direction is added twice: as compass text from getWindDirection under type 16,
                // and as the raw angle under type 14.
                moreItemDays.add(createDataField(15, item.wind_cdir));
                moreItemDays.add(createDataField(16, getWindDirection(item.wind_dir)));

                moreItemDays.add(createDataField(14, item.wind_dir));
                moreItemDays.add(createDataField(13, item.wind_spd));
                moreItemDays.add(createDataField(17, item.wind_gust_spd  ));
                moreItemDays.add(createDataField(21, item.rh   ));
                moreItemDays.add(createDataField(72, item.pres ));
                moreItemDays.add(createDataField(25, item.precip));
                moreItemDays.add(createDataField(26, item.pop   ));
                moreItemDays.add(createDataField(29, item.snow   ));
                moreItemDays.add(createDataField(24, item.clouds ));
                // The daily list carries apparent maximum and minimum temperature as two rows,
                // where the hourly list has a single apparent temperature row.
                moreItemDays.add(createDataField(51, item.app_max_temp));
                moreItemDays.add(createDataField(53, item.app_min_temp));
                moreItemDays.add(createDataField(22, item.vis    ));
                moreItemDays.add(createDataField(12, item.dewpt ));

                // Math.round on a double returns a long and rounds half up, so a UV of 5.5 becomes
                // 6 and 5.4 becomes 5.
                moreItemDays.add(createDataField(32, Math.round(item.uv)));

                // ts is the local midnight when parsing worked, otherwise the API timestamp in
                // milliseconds; cachedMillis is passed through unchanged.
                forecast = new DailyForecast(cityId, ts, cachedMillis,
                        sunrise_ts, sunset_ts, moonrise_ts, moonset_ts, min_temp, max_temp, false,
                        iconDay, iconNight, descriptionDay, descriptionNight,
                        precipProbability_toDay, precipProbability_toNight,
                        null,
                        moreItemDays, moreItemNights);
            }

            // Only built forecasts are added, so the list never holds null entries.
            if (forecast != null) {
                result.add(forecast);
            }
        }
        // This can be an empty list when every item was skipped, which differs from the null
        // returned for missing input.
        return result;
    }

    /**
     * Converts each hourly item into one HourlyForecast, in list order. Unlike parseDaily, items
     * are not checked here, so each item and its weather block must be non-null.
     */
    public static ArrayList<HourlyForecast> parseHourly(_JsonHourly _data, int cityId, long cachedMillis,
                                                        TimeZone timeZone, String weatherLanguage) {
        // Same rule as parseDaily: null or empty input gives null, not an empty list.
        if (_data == null || _data.data == null || _data.data.isEmpty())
            return null;

        ArrayList<HourlyForecast> result = new ArrayList<>();
        for (_JsonHourly._OData item : _data.data) {
            String timestamp_local = item.timestamp_local;

            // The API timestamp in seconds is used directly as milliseconds, with no date string
            // parsing as in the daily case.
            long ts = item.ts * 1000L;

            Calendar c = Calendar.getInstance(timeZone);
            c.setTimeInMillis(ts);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int wbCode = item.weather.code;

            // "n" marks a night hour
            boolean is_day = !"n".equals(item.pod);
            // The icon variant follows is_day, so one code can give a day or a night icon
            // depending on pod.
            int icon =  ConditionUtil.getIcon(wbCode,is_day);
            // Hourly text comes from the same lookup as daily text, so a given code and language
            // give the same wording in both lists.
            String description = getWeatherText(wbCode, weatherLanguage, item.weather.description);

            double temperature = item.temp;
            double feels_like = item.app_temp;
            double precip_prob = item.pop;
            ArrayList<ForecastItem> moreItems = new ArrayList<>();
            moreItems.add(createDataField(15, item.wind_cdir));
            moreItems.add(createDataField(16, getWindDirection(item.wind_dir)));

            moreItems.add(createDataField(14, item.wind_dir));
            moreItems.add(createDataField(13, item.wind_spd));
            moreItems.add(createDataField(17, item.wind_gust_spd  ));
            moreItems.add(createDataField(21, item.rh   ));
            moreItems.add(createDataField(72, item.pres ));
            moreItems.add(createDataField(25, item.precip  ));
            moreItems.add(createDataField(26, item.pop   ));
            moreItems.add(createDataField(29, item.snow   ));
            moreItems.add(createDataField(24, item.clouds ));
            // Apparent temperature appears both as the feels_like argument and as a detail row
            // here.
            moreItems.add(createDataField(10, item.app_temp));
            moreItems.add(createDataField(22, item.vis    ));
            moreItems.add(createDataField(12, item.dewpt ));
            // The cast drops the fraction, so a UV of 5.9 becomes 5 here while the daily list
            // would round it to 6.
            moreItems.add(createDataField(32, (int) item.uv));

            // Unlike the daily model, the hourly model also gets the raw condition code and the
            // day flag.
            HourlyForecast forecast = new HourlyForecast(cityId, ts, cachedMillis,
                    icon,wbCode, description,is_day, temperature, feels_like,
                    precip_prob,moreItems);

            // Every hourly item is added; no item is skipped here.
            result.add(forecast);
        }

        return result;
    }


    /**
     * Returns built-in text for a condition code in one of five language codes, and the API
     * description through ConditionNames otherwise. Matching is exact, so only "ar", "ja", "zh",
     * "zh-tw" and "ko" use the tables.
     */
    public static String getWeatherText(int weatherCode, String language, String descriptionFromWeatherBit) {
        String weatherText = null;

        // language must not be null, because a switch on a null String throws
        // NullPointerException. Case matters: "ZH-TW" or "en" match no case and go to the
        // fallback.
        switch (language) {
            case "ar":
                // A code missing from an inner switch leaves weatherText null, which also sends it
                // to the fallback.
                switch (weatherCode) {
                    case 200:
                        weatherText = "عاصفة رعدية مع أمطار خفيفة";
                        break;
                    case 201:
                        weatherText = "عاصفة رعدية";
                        break;
                    case 202:
                        weatherText = "عاصفة رعدية مع امطار غزيرة";
                        break;

                    case 230:
                        weatherText = "عاصفة رعدية مع رذاذ خفيف";
                        break;
                    case 231:
                        weatherText = "عاصفة رعدية مع رذاذ";
                        break;
                    case 232:
                        weatherText = "عاصفة رعدية مع رذاذ كثيف";
                        break;
                    case 233:
                        weatherText = "عاصفة رعدية مع برد";
                        break;

                    case 300:
                        weatherText = "رذاذ خفيف";
                        break;
                    case 301:
                        weatherText = "رذاذ";
                        break;
                    case 302:
                        weatherText = "رذاذ كثيف";
                        break;

                    case 500:
                        weatherText = "امطار خفيفة";
                        break;
                    case 501:
                        weatherText = "أمطار معتدلة";
                        break;
                    case 502:
                        weatherText = "امطار غزيرة";
                        break;
                    case 511:
                        weatherText = "أمطار متجمدة";
                        break;

                    case 520:
                        weatherText = "زخات من الامطار الخفيفة";
                        break;
                    case 521:
                        weatherText = "زخات من الامطار";
                        break;
                    case 522:
                        weatherText = "زخات من الامطار الغزيرة";
                        break;

                    case 600:
                        weatherText = "ثلج خفيف";
                        break;
                    case 601:
                        weatherText = "ثلج";
                        break;
                    case 602:
                        weatherText = "ثلوج كثيفة";
                        break;
                    // 610 and 611 share one case body by falling through, so both codes give the
                    // same text in this table.
                    case 610:
                    case 611:
                        weatherText = "خليط المطر والثلج";
                        break;
                    case 612:
                        weatherText = "خليط المطر والثلج الثقيل";
                        break;
                    case 621:
                        weatherText = "زخات من الثلوج";
                        break;
                    case 622:
                        weatherText = "زخات من الثلوج الكثيفة";
                        break;
                    case 623:
                        weatherText = "وابل من الثلوج";
                        break;

                    case 700:
                        weatherText = "غشاوة";
                        break;
                    case 711:
                        weatherText = "دخان";
                        break;
                    case 721:
                        weatherText = "سديم ضباب رقيق";
                        break;
                    case 731:
                        weatherText = "رمل / غبار";
                        break;
                    case 741:
                        weatherText = "ضباب";
                        break;
                    case 751:
                        weatherText = "ضباب الجليد";
                        break;

                    case 800:
                        weatherText = "صافي";
                        break;
                    case 801:
                        weatherText = "قليل الغيوم";
                        break;
                    case 802:
                        weatherText = "غيوم متفرقة";
                        break;
                    case 803:
                        weatherText = "غيوم متقطعة";
                        break;
                    case 804:
                        weatherText = "غائم جزئياً";
                        break;

                    case 900:
                        weatherText = "هطول غير معروف";
                        break;
                }
                // This break ends the outer switch; without it control would fall into the next
                // language's switch and overwrite the text.
                break;
            case "ja":
                // The Japanese table lists the same codes as the Arabic one, again with 610 and
                // 611 sharing a text.
                switch (weatherCode) {
                    case 200:
                        weatherText = "小雨で雷を伴う";
                        break;
                    case 201:
                        weatherText = "雷雨";
                        break;
                    case 202:
                        weatherText = "大雨で雷を伴う";
                        break;

                    case 230:
                        weatherText = "薄い霧雨で雷を伴う";
                        break;
                    case 231:
                        weatherText = "霧雨で雷を伴う";
                        break;
                    case 232:
                        weatherText = "濃い霧雨で雷を伴う";
                        break;
                    case 233:
                        weatherText = "ひょうで雷を伴う";
                        break;
                    case 300:
                        weatherText = "薄い霧雨";
                        break;
                    case 301:
                        weatherText = "霧雨";
                        break;
                    case 302:
                        weatherText = "濃い霧雨";
                        break;

                    case 500:
                        weatherText = "小雨";
                        break;
                    case 501:
                        weatherText = "雨";
                        break;
                    case 502:
                        weatherText = "大雨";
                        break;
                    case 511:
                        weatherText = "雨氷";
                        break;

                    case 520:
                        weatherText = "軽いにわか雨";
                        break;
                    case 521:
                        weatherText = "にわか雨";
                        break;
                    case 522:
                        weatherText = "強いにわか雨";
                        break;

                    case 600:
                        weatherText = "小雪";
                        break;
                    case 601:
                        weatherText = "雪";
                        break;
                    case 602:
                        weatherText = "大雪";
                        break;
                    // As in the Arabic table, 610 and 611 fall through to one shared text.
                    case 610:
                    case 611:
                        weatherText = "みぞれ";
                        break;
                    case 612:
                        weatherText = "強いみぞれ";
                        break;
                    case 621:
                        weatherText = "にわか雪";
                        break;
                    case 622:
                        weatherText = "強いにわか雪";
                        break;
                    case 623:
                        weatherText = "ふぶき";
                        break;

                    case 700:
                        weatherText = "もや";
                        break;
                    case 711:
                        weatherText = "煙";
                        break;
                    case 721:
                        weatherText = "煙霧";
                        break;
                    case 731:
                        weatherText = "砂/塵";
                        break;
                    case 741:
                        weatherText = "霧";
                        break;
                    case 751:
                        weatherText = "氷霧";
                        break;

                    case 800:
                        weatherText = "快晴";
                        break;
                    case 801:
                        weatherText = "晴れ所により曇り";
                        break;
                    case 802:
                        weatherText = "曇り所により晴れ";
                        break;
                    case 803:
                        weatherText = "曇り時々晴れ";
                        break;
                    case 804:
                        weatherText = "曇り";
                        break;

                    case 900:
                        weatherText = "降水量不明";
                        break;
                }

                // Ends the "ja" case so the "zh" table does not run as well.
                break;

            case "zh":

                // The "zh" table gives 610 and 611 their own texts, unlike the "ar" and "ja"
                // tables.
                switch (weatherCode) {
                    case 200:
                        weatherText = "雷阵雨";
                        break;
                    case 201:
                        weatherText = "雷雨";
                        break;
                    case 202:
                        weatherText = "暴风雨";
                        break;

                    case 230:
                        weatherText = "雷暴且有毛毛雨";
                        break;
                    case 231:
                        weatherText = "雷暴且有细雨";
                        break;
                    case 232:
                        weatherText = "雷暴且有霏霏细雨";
                        break;
                    case 233:
                        weatherText = "打雷且有冰雹";
                        break;
                    case 300:
                        weatherText = "毛毛雨";
                        break;
                    case 301:
                        weatherText = "细雨";
                        break;
                    case 302:
                        weatherText = "霏霏细雨";
                        break;

                    case 500:
                        weatherText = "小雨";
                        break;
                    case 501:
                        weatherText = "中雨";
                        break;
                    case 502:
                        weatherText = "大雨";
                        break;
                    case 511:
                        weatherText = "冻雨";
                        break;

                    case 520:
                        weatherText = "小阵雨";
                        break;
                    case 521:
                        weatherText = "阵雨";
                        break;
                    case 522:
                        weatherText = "强阵雨";
                        break;

                    case 600:
                        weatherText = "小雪";
                        break;
                    case 601:
                        weatherText = "中雪";
                        break;
                    case 602:
                        weatherText = "大雪";
                        break;
                    case 610:
                        weatherText = "小雨夹雪";
                        break;
                    case 611:
                        weatherText = "雨夹雪";
                        break;
                    case 612:
                        weatherText = "强雨夹雪";
                        break;
                    case 621:
                        weatherText = "阵雪";
                        break;
                    case 622:
                        weatherText = "强阵雪";
                        break;
                    case 623:
                        weatherText = "风雪天气";
                        break;

                    case 700:
                        weatherText = "薄雾";
                        break;
                    case 711:
                        weatherText = "烟尘天气";
                        break;
                    case 721:
                        weatherText = "阴霾天气";
                        break;
                    case 731:
                        weatherText = "沙尘暴";
                        break;
                    case 741:
                        weatherText = "雾";
                        break;
                    case 751:
                        weatherText = "霜雾";
                        break;

                    case 800:
                        weatherText = "晴朗";
                        break;
                    case 801:
                        weatherText = "大部天晴";
                        break;
                    case 802:
                        weatherText = "间歇性多云";
                        break;
                    case 803:
                        weatherText = "多云";
                        break;
                    case 804:
                        weatherText = "多云阴天";
                        break;

                    case 900:
                        weatherText = "降水";
                        break;
                }
                break;
            // Only the lower-case key "zh-tw" reaches this table; "zh" alone goes to the table
            // above.
            case "zh-tw":

                // This table lists the same codes as the "zh" table, each with its own text.
                switch (weatherCode) {
                    case 200:
                        weatherText = "雷陣雨";
                        break;
                    case 201:
                        weatherText = "雷雨";
                        break;
                    case 202:
                        weatherText = "暴風雨";
                        break;

                    case 230:
                        weatherText = "雷暴且有毛毛雨";
                        break;
                    case 231:
                        weatherText = "雷暴且有細雨";
                        break;
                    case 232:
                        weatherText = "雷暴且有霏霏細雨";
                        break;
                    case 233:
                        weatherText = "雷暴且有冰雹";
                        break;
                    case 300:
                        weatherText = "毛毛雨";
                        break;
                    case 301:
                        weatherText = "細雨";
                        break;
                    case 302:
                        weatherText = "霏霏細雨";
                        break;

                    case 500:
                        weatherText = "小雨";
                        break;
                    case 501:
                        weatherText = "中雨";
                        break;
                    case 502:
                        weatherText = "大雨";
                        break;
                    case 511:
                        weatherText = "凍雨";
                        break;

                    case 520:
                        weatherText = "小陣雨";
                        break;
                    case 521:
                        weatherText = "陣雨";
                        break;
                    case 522:
                        weatherText = "強陣雨";
                        break;

                    case 600:
                        weatherText = "小雪";
                        break;
                    case 601:
                        weatherText = "中雪";
                        break;
                    case 602:
                        weatherText = "大雪";
                        break;
                    case 610:
                        weatherText = "小雨夾雪";
                        break;
                    case 611:
                        weatherText = "雨夾雪";
                        break;
                    case 612:
                        weatherText = "強雨夾雪";
                        break;
                    case 621:
                        weatherText = "陣雪";
                        break;
                    case 622:
                        weatherText = "強陣雪";
                        break;
                    case 623:
                        weatherText = "風雪天氣";
                        break;

                    case 700:
                        weatherText = "薄霧";
                        break;
                    case 711:
                        weatherText = "煙塵天氣";
                        break;
                    case 721:
                        weatherText = "陰霾天氣";
                        break;
                    case 731:
                        weatherText = "沙塵暴";
                        break;
                    case 741:
                        weatherText = "霧";
                        break;
                    case 751:
                        weatherText = "霜霧";
                        break;

                    case 800:
                        weatherText = "晴朗";
                        break;
                    case 801:
                        weatherText = "大部天晴";
                        break;
                    case 802:
                        weatherText = "間歇性多雲";
                        break;
                    case 803:
                        weatherText = "多雲";
                        break;
                    case 804:
                        weatherText = "多雲陰天";
                        break;

                    case 900:
                        weatherText = "降水";
                        break;
                }
                // Ends the "zh-tw" case so the "ko" table is not entered.
                break;

            case "ko":
                // The Korean table writes 610 and 611 as separate cases that set the same text.
                switch (weatherCode) {
                    case 200:
                        weatherText = "가끔 뇌우";
                        break;
                    case 201:
                        weatherText = "뇌우";
                        break;
                    case 202:
                        weatherText = "대체로 뇌우";
                        break;

                    case 230:
                        weatherText = "가끔 천둥·번개 가끔 비";
                        break;
                    case 231:
                        weatherText = "천둥·번개 가끔 비";
                        break;
                    case 232:
                        weatherText = "천둥·번개 또는 비";
                        break;
                    case 233:
                        weatherText = "뇌우 또는 우박";
                        break;
                    case 300:
                        weatherText = "빗방울";
                        break;
                    case 301:
                        weatherText = "이슬비";
                        break;
                    case 302:
                        weatherText = "가랑비";
                        break;

                    case 500:
                        weatherText = "약한 비";
                        break;
                    case 501:
                        weatherText = "가끔 비";
                        break;
                    case 502:
                        weatherText = "폭우";
                        break;
                    case 511:
                        weatherText = "빙우";
                        break;

                    case 520:
                        weatherText = "빗방울";
                        break;
                    case 521:
                        weatherText = "소나기";
                        break;
                    case 522:
                        weatherText = "폭우";
                        break;

                    case 600:
                        weatherText = "가끔 눈";
                        break;
                    case 601:
                        weatherText = "눈";
                        break;
                    case 602:
                        weatherText = "폭설";
                        break;
                    case 610:
                        weatherText = "진눈깨비";
                        break;
                    case 611:
                        weatherText = "진눈깨비";
                        break;
                    case 612:
                        weatherText = "비 또는 눈";
                        break;
                    case 621:
                        weatherText = "소낙눈";
                        break;
                    case 622:
                        weatherText = "폭설";
                        break;
                    case 623:
                        weatherText = "눈날림";
                        break;

                    case 700:
                        weatherText = "박무";
                        break;
                    case 711:
                        weatherText = "연기";
                        break;
                    case 721:
                        weatherText = "연무";
                        break;
                    case 731:
                        weatherText = "먼지";
                        break;
                    case 741:
                        weatherText = "안개";
                        break;
                    case 751:
                        weatherText = "서리";
                        break;

                    case 800:
                        weatherText = "맑음";
                        break;
                    case 801:
                        weatherText = "대체로 맑음";
                        break;
                    case 802:
                        weatherText = "구름조금";
                        break;
                    case 803:
                        weatherText = "구름많음";
                        break;
                    case 804:
                        weatherText = "흐림";
                        break;

                    // For code 900 this table returns English text rather than falling back to the
                    // description.
                    case 900:
                        weatherText = "Unknown Precipitation";
                        break;
                }
                // Languages with no case fall past the whole switch with weatherText still null.
                break;
        }

        // no localized text for this language or code: fall back to the API description
        if (weatherText == null) {
            // The API's own description goes to ConditionNames.fromDescription, and its result is
            // returned as is.
            weatherText = ConditionNames.fromDescription(descriptionFromWeatherBit);
        }
        // The result is table text only when both the language and the code matched a case.
        return weatherText;
    }

    /**
     * Maps a wind angle in degrees to one of the 16 compass points as text, with each point
     * covering a 22.5-degree band.
     */
    public static String getWindDirection(double angle) {
        // The remainder keeps the sign of the angle, and the cast drops the fraction. For example,
        // 350.7 becomes 350, which maps to "N". An angle of 725 becomes 5, also "N". An angle of
        // -30 becomes -30, and because it is below 11.25 it also maps to "N".
        int intAngle = (int) (angle % 360);

        // North covers both ends of the circle, from 348.75 up to 360 and from 0 below 11.25. This
        // is why it is tested first.
        if (intAngle >= 348.75 || intAngle < 11.25) {
            // Since intAngle is an int, the test passes for 349 and up and for 11 and below; 348
            // does not match and ends up as "NNW".
            return "N";
        } else if (intAngle < 33.75) {
            // Each later test runs only after all earlier ones failed, so a band is bounded below
            // by the previous limit; 20 fails the north test and, being below 33.75, gives "NNE".
            return "NNE";
        } else if (intAngle < 56.25) {
            return "NE";
        } else if (intAngle < 78.75) {
            return "ENE";
        } else if (intAngle < 101.25) {
            // East covers the ints 79 to 101, so 90 and 101 give "E" while 102 goes on to "ESE".
            return "E";
        } else if (intAngle < 123.75) {
            return "ESE";
        } else if (intAngle < 146.25) {
            return "SE";
        } else if (intAngle < 168.75) {
            return "SSE";
        } else if (intAngle < 191.25) {
            // South covers the ints 169 to 191, so 180 gives "S".
            return "S";
        } else if (intAngle < 213.75) {
            return "SSW";
        } else if (intAngle < 236.25) {
            return "SW";
        } else if (intAngle < 258.75) {
            return "WSW";
        } else if (intAngle < 281.25) {
            // West covers the ints 259 to 281, so 270 gives "W".
            return "W";
        } else if (intAngle < 303.75) {
            return "WNW";
        } else if (intAngle < 326.25) {
            return "NW";
        } else {
            // Whatever is left, the ints 327 to 348, maps to "NNW"; for example 340 fails every
            // test above and lands here.
            return "NNW";
        }
    }

}
