/*
 * Decides, for one of three kinds chosen by type, whether a smart tip applies and builds its text.
 * Type 0 checks daily highs, type 1 daily lows, and any other value hourly humidity. evaluate
 * fills extremeTemp (and, for humidity, tipTime) and returns whether the rule fires. getTip then
 * puts extremeTemp into the localized string, so it reads what the last evaluate left.
 * getWeatherCodes, getRemindTitleRes and getPriority pick constants by the same switch.
 */
package app.weather.tips;

import com.fenvaro.weather.smart.R;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import util.ForecastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;

import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;

public final class TemperatureTipRule extends BaseTipRule {
    public final int type;

    /**
     * Holds the value shown in the tip; the min case restarts from the first day, while max also
     * folds in what a previous evaluate left.
     */
    public int extremeTemp;

    public TemperatureTipRule(int type) {
        this.type = type;
    }

    @Override
    public ArrayList<Integer> getWeatherCodes() {
        return switch (type) {
            case 0, 1 -> CollectionsKt.arrayListOf(2);
            default -> CollectionsKt.arrayListOf(1);
        };
    }

    @Override
    public String getTip() {
        return switch (type) {
            // The "###" placeholder receives extremeTemp with a Celsius sign, e.g. 40 becomes
            // "40℃".
            case 0 -> y_2.i(R.string.w_smart_tips_high_temp_long_time).replace("###", extremeTemp + "℃");
            case 1 -> y_2.i(R.string.w_smart_tips_low_temp_long_time).replace("###", extremeTemp + "℃");
            // For the humidity kind extremeTemp is 90 or 95 as set by evaluate, shown as a
            // percentage.
            default -> y_2.i(R.string.w_smart_tips_wet_24).replace("###", extremeTemp + "%");
        };
    }

    @Override
    public int getRemindTitleRes() {
        return switch (type) {
            case 0 -> R.string.w_smart_remind_high_temp_continue;
            case 1 -> R.string.w_smart_remind_low_temp_continue;
            default -> R.string.w_smart_remind_wet;
        };
    }

    /**
     * @return 规则优先级
     */
    @Override
    public int getPriority() {
        return switch (type) {
            case 0 -> 10;
            case 1 -> 11;
            default -> 7;
        };
    }

    @Override
    public boolean evaluate(ArrayList<HourlyForecast> allHourlyData, ArrayList<DailyForecast> allDailyData) {
        switch (type) {
            case 0: {
                //前两天最高气温均不低于38度，取未来5天中的最高气温
                List<DailyForecast> subDailyData = take(5, allDailyData);
                // The size check is on the full list, so three or more days are needed even though
                // only the window is scanned.
                if (allDailyData.size() < 3) return false;
                int k = 0;
                for (DailyForecast forecast : subDailyData) {
                    // Only the first two days must reach 38; later days just feed the maximum.
                    // Example: highs 38.4, 39.6, 36.0 round to 38, 40, 36, so the rule fires with
                    // extremeTemp 40 unless it already held more.
                    if (k < 2 && forecast.maxTemperature < 38) {
                        return false;
                    }
                    extremeTemp = Math.max(extremeTemp, (int) Math.round(forecast.maxTemperature));
                    k++;
                }
                return true;
            }
            case 1: {
                //前两天最低气温均不高于某个值，取未来5天中的最低气温
                List<DailyForecast> subDailyData = take(5, allDailyData);
                if (allDailyData.size() < 3) return false;
                // The bound for the first two lows comes from the current temperature of the first
                // hourly forecast of the city found by the first day's version. 5 stays when no
                // branch matches, i.e. from -40 to -10 inclusive. Example: 20 gives 5, -50 gives
                // 0.
                int temp = 5;
                double currentTemp = WeatherDataManager.findCityById(allDailyData.get(0).version).getHourlyForecasts().get(0).temperature;
                if (currentTemp > 70) {
                    temp = -10;
                } else if (currentTemp > 50) {
                    temp = -5;
                } else if (currentTemp > 30) {
                    temp = 0;
                } else if (currentTemp > 10) {
                    temp = 5;
                } else if (currentTemp > 0 || currentTemp > -10) {
                    temp = 10;
                } else if (currentTemp < -40) {
                    temp = 0;
                }
                int k = 0;
                for (DailyForecast forecast : subDailyData) {
                    // With bound 5, lows 3.2, 4.6, -1.4 pass and extremeTemp ends at round(-1.4) =
                    // -1.
                    if (k < 2 && forecast.minTemperature > temp) {
                        return false;
                    }
                    extremeTemp = k == 0 ? (int) Math.round(forecast.minTemperature) : Math.min(extremeTemp, (int) Math.round(forecast.minTemperature));
                    k++;
                }
                return true;
            }
            default: {
                //24小时内高湿度的小时数多于5
                List<HourlyForecast> subHourlyData = take(24, allHourlyData);
                // Fewer than 20 hours in the window rejects the rule.
                if (subHourlyData.size() < 20) return false;
                List<String> humidityValues = ForecastUtils.getItemValues(21, subHourlyData);
                int toCount = -1;
                List<String> mold = ForecastUtils.filter(humidityValues, FloatThresholdFilter.ATLEAST_90);
                extremeTemp = 90;
                // 95 replaces 90 only when more than five values pass ATLEAST_90 and one of them
                // also passes ATLEAST_95.
                if (mold.size() > 5 && indexOfFirst(mold, FloatThresholdFilter.ATLEAST_95) >= 0) {
                    extremeTemp = 95;
                }
                if (mold.size() > 5) {
                    // The index found in humidityValues is used on subHourlyData, so getItemValues
                    // must give one value per hour in order. With no match the rule still fires
                    // and tipTime keeps its earlier value.
                    toCount = indexOfFirst(humidityValues, FloatThresholdFilter.ATLEAST_90_ALT);
                    if (toCount >= 0) {
                        tipTime = subHourlyData.get(toCount).time;
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
