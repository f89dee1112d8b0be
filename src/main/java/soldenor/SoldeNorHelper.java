package soldenor;

import android.util.Log;

import com.bumptech.glide.c_2;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.ForecastData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.m_2;
import kotlin.collections.y_2;

import support.LazyValue;
import app.weather.tips.BaseTipRule;
import app.weather.tips.TemperatureTipRule;
import app.weather.tips.WeatherTipRule;
import app.weather.tips.WindTipRule;

/**
 * Builds tip rules for a city's forecast and reports the ones whose conditions are met.
 */
public abstract class SoldeNorHelper {
    public static final LazyValue lazyValue = c_2.k(LazyFactory.INSTANCE);
    public static final ArrayList cachedRules = new ArrayList<>();

    /**
     * Returns null, not an empty list, when the city is null or flag 8 is set, so callers must
     * handle null. Otherwise it returns the matching rules in the order createRules lists them,
     * possibly empty.
     */
    public static ArrayList collectAlerts(City id) {
        if (id == null) {
            return null;
        } else if (id.checkFlag(8) > 0) {
            return null;
        } else {
            ForecastData aq = id.forecastData;
            // Forecast entries of type 48 and of type 5 are passed together to every rule's
            // evaluate call.
            ArrayList data = aq.getByTypes(new int[]{48});
            ArrayList d = aq.getByType(5);
            // A fresh set of rules is built on every call, so rule state from an earlier city
            // cannot carry over.
            ArrayList i = SoldeNorHelper.createRules();
            ArrayList alerts = new ArrayList();
            Iterator iter = i.iterator();
            while (iter.hasNext()) {
                BaseTipRule rule = (BaseTipRule) iter.next();
                if (rule.evaluate(data, d)) {
                    alerts.add((Object) rule);
                }
            }
            // Logging happens only when at least one rule matched. It shows the city name, the
            // rule's title and its text for the city's location key.
            if (!alerts.isEmpty()) {
                Iterator<BaseTipRule> rules = alerts.iterator();
                while (rules.hasNext()) {
                    BaseTipRule rule = rules.next();
                    Log.i("SoldeNorHelper", id.location.name + " --> " + y_2.i(rule.getRemindTitleRes()) + ": " + rule.getRemindText(id.location.key));
                }
            }
            return alerts;
        }
    }

    /**
     * The array order sets the order of collectAlerts' result. The thresholds are assigned after
     * construction, so they replace any value the constructor set.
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
        temperature0.threshold = -1;
        TemperatureTipRule temperature1 = new TemperatureTipRule(1);
        temperature1.threshold = -1;
        WeatherTipRule type0 = new WeatherTipRule(0);
        TemperatureTipRule temperature2 = new TemperatureTipRule(2);
        temperature2.threshold = 85;
        return m_2.t(new BaseTipRule[]{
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
