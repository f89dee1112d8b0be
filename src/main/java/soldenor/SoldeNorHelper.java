/*
 * Produces weather tip alerts for a city by running a fixed, ordered set of tip rules over its
 * hourly and daily forecasts and keeping the rules that match. createRules builds that set, and
 * collectAlerts evaluates it, logs each match and returns the matches.
 */
package soldenor;

import android.util.Log;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.ActionItem;

import fenvaro.lib.weather.weather_data.City;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;

import app.weather.tips.BaseTipRule;
import app.weather.tips.TemperatureTipRule;
import app.weather.tips.WeatherTipRule;
import app.weather.tips.WindTipRule;

public abstract class SoldeNorHelper {
    /**
     * Builds a rule list through createRules once, on first access.
     */
    public static final Lazy lazyValue = LazyKt.lazy(SoldeNorHelper::createRules);
    public static final ArrayList cachedRules = new ArrayList<>();
    /**
     * The action buttons the smart alert list offers, each for the summaries whose codes name it
     * (SmartListAdapter).
     */
    public static final ArrayList actions = CollectionsKt.arrayListOf(
            new ActionItem(0, R.string.hourly_forecast),
            new ActionItem(1, R.string.co_earthquake),
            new ActionItem(2, R.string.ten_days_forecast),
            new ActionItem(3, R.string.co_air_quality));

    /**
     * Returns null for a null city or while the city's request state for 8 is positive. Otherwise
     * it returns the matching rules in createRules order, which may be an empty list. The rules
     * come from a fresh createRules call, so no rule state carries over between calls.
     */
    public static ArrayList collectAlerts(City id) {
        if (id == null) {
            return null;
        } else if (id.getRequestState(8) > 0) {
            return null;
        } else {
            // The hourly and the daily forecasts are passed together to every rule's evaluate
            // call.
            ArrayList data = id.getHourlyForecasts();
            ArrayList d = id.getDailyForecasts();
            ArrayList i = SoldeNorHelper.createRules();
            ArrayList alerts = new ArrayList();
            Iterator iter = i.iterator();
            while (iter.hasNext()) {
                BaseTipRule rule = (BaseTipRule) iter.next();
                if (rule.evaluate(data, d)) {
                    alerts.add((Object) rule);
                }
            }
            // This check only guards the logging; an empty list is still returned as is.
            if (!alerts.isEmpty()) {
                Iterator<BaseTipRule> rules = alerts.iterator();
                while (rules.hasNext()) {
                    BaseTipRule rule = rules.next();
                    Log.i("SoldeNorHelper", id.cityData.cityName + " --> " + y_2.i(rule.getRemindTitleRes()) + ": " + rule.getRemindText(id.cityData.cityId));
                }
            }
            return alerts;
        }
    }

    /**
     * The order of this list is the order in which collectAlerts returns matches. extremeTemp is
     * set only on the three TemperatureTipRule instances: -1 for kinds 0 and 1, and 85 for kind 2.
     */
    public static ArrayList createRules() {
        WeatherTipRule type3 = new WeatherTipRule(3);
        WeatherTipRule type4 = new WeatherTipRule(4);
        WeatherTipRule type5 = new WeatherTipRule(5);
        WindTipRule wind = new WindTipRule();
        WeatherTipRule type2 = new WeatherTipRule(2);
        WeatherTipRule type1 = new WeatherTipRule(1);
        WeatherTipRule type6 = new WeatherTipRule(6);
        WeatherTipRule type7 = new WeatherTipRule(7);
        TemperatureTipRule temperature0 = new TemperatureTipRule(0);
        temperature0.extremeTemp = -1;
        TemperatureTipRule temperature1 = new TemperatureTipRule(1);
        temperature1.extremeTemp = -1;
        WeatherTipRule type0 = new WeatherTipRule(0);
        TemperatureTipRule temperature2 = new TemperatureTipRule(2);
        temperature2.extremeTemp = 85;
        return CollectionsKt.arrayListOf(new BaseTipRule[]{
                type3,
                type4,
                type5,
                wind,
                type2,
                type1,
                type6,
                type7,
                temperature0,
                temperature1,
                type0,
                temperature2,
        });
    }
}
