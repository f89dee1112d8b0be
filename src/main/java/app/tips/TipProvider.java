package app.tips;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * One rule of the quick tips on the overview card: gives its tip for a city's coming hours and
 * days, or null when the rule does not apply.
 */
public abstract class TipProvider {

    public abstract String getTip(TimeZone zone, ArrayList hourlyForecasts, ArrayList dailyForecasts);
}
