/*
 * Judges one of eight weather alerts, picked by type, against hourly or daily forecasts. evaluate
 * scans a window of the data, stores in tipTime the hour or day the alert refers to, and returns
 * whether it fires. getTip, getRemindTitleRes, getWeatherCodes and getPriority return constants
 * chosen by the same switch, and any type outside 0 to 6 takes the default branch. Types 0 to 5
 * read hourly data: a feels-like gap, runs of code 11, the first code 10, rain from item 25
 * against two thresholds, and runs of codes 8 or 9. Type 6 and the default compare the next two
 * days with today's daily low or high.
 */
package app.weather.tips;

import com.fenvaro.weather.smart.R;

import util.ForecastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;

import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;
import app.weather.model.ForecastItem;

public final class WeatherTipRule extends BaseTipRule {
    public final int type;


    public WeatherTipRule(int type) {
        this.type = type;
    }

    @Override
    public ArrayList<Integer> getWeatherCodes() {
        return switch (type) {
            case 0, 1, 2, 4, 5 -> CollectionsKt.arrayListOf(1);
            case 3 -> CollectionsKt.arrayListOf(1, 5);
            default -> CollectionsKt.arrayListOf(2);
        };

    }

    @Override
    public String getTip() {
        return switch (type) {
            case 0 -> y_2.i(R.string.w_smart_tips_feellike_diff);
            case 1 -> y_2.i(R.string.w_smart_tips_fog);
            case 2 -> y_2.i(R.string.w_smart_tips_haily);
            case 3 -> y_2.i(R.string.w_smart_tips_rain_heavy);
            case 4 -> y_2.i(R.string.w_smart_tips_rain_storm);
            case 5 -> y_2.i(R.string.w_smart_tips_snow_heavy);
            case 6 -> y_2.i(R.string.w_smart_tips_temp_sudden_plunge);

            default -> y_2.i(R.string.w_smart_tips_temp_sudden_rise);
        };

    }

    @Override
    public int getRemindTitleRes() {
        return switch (type) {
            case 0 -> R.string.Wech_feels_like;
            case 1 -> R.string.w_smart_remind_fog;
            case 2 -> R.string.w_smart_remind_haily;
            case 3 -> R.string.w_smart_remind_heavy_rain;
            case 4 -> R.string.w_smart_remind_storm_rain;
            case 5 -> R.string.w_smart_remind_heavy_snow;
            case 6 -> R.string.w_smart_tips_temp_sudden_plunge;

            default -> R.string.w_smart_tips_temp_sudden_rise;
        };
    }

    /**
     * @return 规则优先级
     */
    @Override
    public int getPriority() {
        return switch (type) {
            case 0 -> 12;
            case 1 -> 3;
            case 2 -> 6;
            case 3 -> 1;
            case 4 -> 2;
            case 5 -> 4;
            case 6 -> 8;
            default -> 9;
        };
    }

    @Override
    public boolean evaluate(ArrayList<HourlyForecast> allHourlyData, ArrayList<DailyForecast> allDailyData) {
        switch (type) {
            case 0: {
                // At least 24 hours are required, but the loop walks the whole list rather than a
                // taken window.
                if (allHourlyData.size() < 24) return false;
                List<HourlyForecast> subHourlyData = allHourlyData;
                //温差大告警（48小时内气温与体感温差大于7的情况出现2次）
                int diffCount = 0;
                int k = 0;
                for (HourlyForecast hourly : subHourlyData) {
                    // k > 48 ends the scan after 49 rows (indexes 0 to 48) without a second hit.
                    if (k > 48) {
                        return false;
                    }
                    // humidity holds the hour's feels-like temperature (every parser passes it
                    // there); a row counts when the gap exceeds 7 in either direction.
                    double diffTemp = hourly.temperature - hourly.humidity;
                    if (Math.abs(diffTemp) > 7) {
                        diffCount++;
                        // The first qualifying row sets tipTime, and the second returns true
                        // before overwriting it, so tipTime marks the first gap. Example: gaps 3,
                        // 8, 2, -9 hit at rows 1 and 3 and fire with row 1's time.
                        if (diffCount > 1) {
                            return true;
                        }
                        tipTime = hourly.time;
                    }
                    k++;
                }
                return false;
            }
            case 1: {
                List<HourlyForecast> subHourlyData = take(24, allHourlyData);
                //24小时内连续2小时雾判断
                if (subHourlyData.size() < 20) return false;
                int continuousCount = 0;
                int keepCount = 0;
                int toCount = -1;
                int index = 0;
                // continuousCount counts consecutive code 11 hours and resets on any other code.
                // On the second hour of a run, toCount = index - 1 points to the run's first hour.
                // Example: codes 1, 11, 11 stop at index 2 with toCount 1.
                for (HourlyForecast hourly : subHourlyData) {
                    if (hourly.code == 11) {
                        continuousCount++;
                        if (continuousCount >= 2) {
                            keepCount = continuousCount;
                            toCount = index - 1;
                            break;
                        }
                    } else {
                        continuousCount = 0;
                    }
                    index++;
                }
                if (keepCount > 0 && toCount >= 0) {
                    // toCount is counted over subHourlyData but read from allHourlyData, so both
                    // lists must start at the same hour.
                    tipTime = allHourlyData.get(toCount).time;
                    return true;
                }
                return false;
            }
            case 2: {
                List<HourlyForecast> subHourlyData = take(24, allHourlyData);
                //24小时有雹告警
                if (subHourlyData.size() < 20) return false;
                HourlyForecast hourlyForecast = null;
                // Only the first code 10 hour in the window sets tipTime.
                for (HourlyForecast hourly : subHourlyData) {
                    if (hourly.code == 10) {
                        hourlyForecast = hourly;
                        break;
                    }
                }
                if (hourlyForecast != null) {
                    tipTime = hourlyForecast.time;
                    return true;
                }
                return false;
            }
            case 3: {
                List<HourlyForecast> subHourlyData = take(36, allHourlyData);
                //36小时降水量判断
                if (subHourlyData.size() < 20) return false;
                // Each hour adds item 25's label, or "0" when the item or label is missing, so
                // mold stays aligned one-to-one with subHourlyData.
                List<String> mold = new ArrayList<>(subHourlyData.size());
                for (HourlyForecast hourly : subHourlyData) {
                    ForecastItem item = hourly.getItem(25);
                    String rainMm = item != null ? item.label : null;
                    mold.add(rainMm != null ? rainMm : "0");
                }
                int rainIndex = indexOfFirst(mold, FloatThresholdFilter.ATLEAST_10);
                if (rainIndex >= 0 && rainIndex < subHourlyData.size()) {
                    tipTime = subHourlyData.get(rainIndex).time;
                    return true;
                }
                return false;
            }
            case 4: {
                List<HourlyForecast> subHourlyData = take(36, allHourlyData);
                //36小时降水量判断
                if (subHourlyData.size() < 20) return false;
                List<String> mold = new ArrayList<>(subHourlyData.size());
                for (HourlyForecast hourly : subHourlyData) {
                    ForecastItem item = hourly.getItem(25);
                    String rainMm = item != null ? item.label : null;
                    mold.add(rainMm != null ? rainMm : "0");
                }
                // Same scan as type 3, with the ATLEAST_25 filter instead of ATLEAST_10.
                int rainIndex = indexOfFirst(mold, FloatThresholdFilter.ATLEAST_25);
                if (rainIndex >= 0 && rainIndex < subHourlyData.size()) {
                    tipTime = subHourlyData.get(rainIndex).time;
                    return true;
                }
                return false;
            }
            case 5: {
                List<HourlyForecast> subHourlyData = take(24, allHourlyData);
                //24小时降雪量判断
                if (subHourlyData.size() < 20) return false;
                boolean find = false;
                int continuous = 0;
                int toCount = -1;
                int k = 0;
                // continuous counts consecutive hours with code 8 or 9. The fifth in a row breaks
                // with toCount = k - 4, the run's first hour. Example: such codes at indexes 3 to
                // 7 stop at k 7 and give toCount 3.
                for (HourlyForecast forecast : subHourlyData) {
                    int code = forecast.code;
                    if (code == 8 || code == 9) {
                        continuous++;
                        if (continuous > 4) {
                            find = true;
                            toCount = k - 4;
                            break;
                        }
                    } else continuous = 0;
                    k++;
                }
                if (find) {
                    // The run alone is not enough: more than four item 22 values must also pass
                    // BELOW_3. These are counted over the whole window, not just the run.
                    boolean snowFlag = ForecastUtils.filter(ForecastUtils.getItemValues(22, subHourlyData), FloatThresholdFilter.BELOW_3).size() > 4;
                    if (snowFlag) {
                        if (toCount >= 0 && toCount < subHourlyData.size()) {
                            tipTime = subHourlyData.get(toCount).time;
                        }
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                //未来两天最低气温低于16度，且比今天下降8度及以上
                List<DailyForecast> subDailyData = take(3, allDailyData);
                if (subDailyData.size() < 3) return false;
                double minTemp0 = subDailyData.get(0).minTemperature;
                double minTemp1 = subDailyData.get(1).minTemperature;
                double minTemp2 = subDailyData.get(2).minTemperature;
                // Today's low must lie within 20 to 30 inclusive. Tomorrow is tested before the
                // day after, and tipTime takes that day's timestamp. Example: lows 24, 15, 10 fire
                // on day 1, since 15 < 16 and 24 - 15 = 9 ≥ 8.
                if (minTemp0 < 20 || minTemp0 > 30) return false;//今天最低气温20-30℃
                if (minTemp1 < 16 && minTemp0 - minTemp1 >= 8) {
                    tipTime = subDailyData.get(1).timestamp;
                    return true;
                } else if (minTemp2 < 16 && minTemp0 - minTemp2 >= 8) {
                    tipTime = subDailyData.get(2).timestamp;
                    return true;
                }
                return false;
            }
            default: {
                //未来两天最高气温高于33度，且比今天上升8度及以上
                List<DailyForecast> subDailyData = take(3, allDailyData);
                if (subDailyData.size() < 3) return false;
                double maxTemp0 = subDailyData.get(0).maxTemperature;
                double maxTemp1 = subDailyData.get(1).maxTemperature;
                double maxTemp2 = subDailyData.get(2).maxTemperature;
                // Mirror of type 6 on daily highs: today within 20 to 30, and a later day above 33
                // and at least 8 higher. Example: highs 25, 32, 34 skip day 1 (32 is not above 33)
                // and fire on day 2 with a rise of 9.
                if (maxTemp0 < 20 || maxTemp0 > 30) return false;//今天最高气温20-30℃
                if (maxTemp1 > 33 && maxTemp1 - maxTemp0 >= 8) {
                    tipTime = subDailyData.get(1).timestamp;
                    return true;
                } else if (maxTemp2 > 33 && maxTemp2 - maxTemp0 >= 8) {
                    tipTime = subDailyData.get(2).timestamp;
                    return true;
                }
                return false;
            }
        }
    }
}
