/*
 * Debounced click handler for the country screen whose action code, fixed at construction, picks
 * the result: code 0 goes back, and any other code calls loadCountryWeather on the activity.
 */
package app.task;

import app.click.DebouncedClickListener;

import com.fenvaro.weather.ui.activity.CountryCaltaRaActivity;

public final class CountryCaltaRaAction extends DebouncedClickListener {
    public final int action;
    public final CountryCaltaRaActivity activity;

    public CountryCaltaRaAction(CountryCaltaRaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        CountryCaltaRaActivity activity = this.activity;
        // For example, an action of 1 or 2 lands in the default branch.
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                int defaultFlag = CountryCaltaRaActivity.DEFAULT_FLAG;
                activity.loadCountryWeather();
                return;
        }
    }
}
