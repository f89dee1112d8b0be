package app.tips;

import app.weather.tips.WeatherTipRule;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Quick tip of one weather alert rule, chosen by its type (see {@link WeatherTipRule}).
 */
public final class IndexedTipProvider extends TipProvider {
    public final WeatherTipRule rule;

    public IndexedTipProvider(int type) {
        this.rule = new WeatherTipRule(type);
    }

    @Override
    public String getTip(TimeZone zone, ArrayList hourlyForecasts, ArrayList dailyForecasts) {
        return rule.evaluate(hourlyForecasts, dailyForecasts) ? rule.getTip() : null;
    }
}
