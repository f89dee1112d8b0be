/*
 * Decides whether a strong-wind tip applies in the hourly window and keeps the matching speed for
 * the tip text. evaluate tries AboveThresholdFilter mode 1 first and falls back to mode 0. It
 * stores the first matching hour's time and its raw item 17 value. getTip puts that value before
 * "KMH".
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

public final class WindTipRule extends BaseTipRule {

    /**
     * Raw item 17 string of the matched hour; getTip uses "55" while it is still null, such as
     * before any successful evaluate.
     */
    public String windSpeed;

    @Override
    public ArrayList<Integer> getWeatherCodes() {
        return CollectionsKt.arrayListOf(1, 5);
    }

    @Override
    public String getTip() {
        String speed = windSpeed;
        if (speed == null) {
            speed = String.valueOf(55);
        }
        return y_2.i(R.string.w_smart_tips_strong_wind).replace("###", speed + "KMH");
    }

    @Override
    public int getRemindTitleRes() {
        return R.string.w_smart_remind_strong_wind;
    }

    /**
     * @return 规则优先级
     */
    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean evaluate(ArrayList<HourlyForecast> allHourlyData, ArrayList<DailyForecast> allDailyData) {
        List<HourlyForecast> subHourlyData = take(47, allHourlyData);
        //47小时内大风判断，先按第一种条件匹配，再按第二种条件匹配
        if (subHourlyData.size() < 20) return false;
        List<String> mold;
        mold = ForecastUtils.getItemValues(17, subHourlyData);
        // The index of the first passing value is used on subHourlyData, relying on one value per
        // hour in the same order.
        int toCount = indexOfFirst(mold, new AboveThresholdFilter(this, 1));
        if (toCount >= 0) {
            tipTime = subHourlyData.get(toCount).time;
            windSpeed = mold.get(toCount);
            return true;
        }
        mold = ForecastUtils.getItemValues(17, subHourlyData);
        toCount = indexOfFirst(mold, new AboveThresholdFilter(this, 0));
        if (toCount >= 0) {
            tipTime = subHourlyData.get(toCount).time;
            windSpeed = mold.get(toCount);
            return true;
        }
        return false;
    }
}
