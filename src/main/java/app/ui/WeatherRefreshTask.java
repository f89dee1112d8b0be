/*
 * Runnable posted on WeatherFragment's handler to finish one UI step of a weather load, chosen by
 * action. Action 0 is the one-minute timeout that stops a spinner still running. Action 1 stops
 * the spinner one second after a bind. Action 2 checks the expired banner and then rebinds the
 * current city. Any other value only rebinds.
 */
package app.ui;

import app.binding.RefreshListBinding;
import androidx.viewbinding.ViewBinding;

public final class WeatherRefreshTask implements Runnable {
    public final WeatherFragment fragment;
    public final int action;

    public WeatherRefreshTask(WeatherFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                WeatherFragment fragment = this.fragment;
                // The detached check guards the binding access below.
                if(fragment.isDetached()) {
                    return;
                }

                ViewBinding binding = fragment.presenter;
                // Stops the spinner only if it is still on, for example when no result arrived
                // within the minute.
                if(((RefreshListBinding)binding).refreshLayout.isRefreshing()) {
                    ((RefreshListBinding)binding).refreshLayout.setRefreshing(false);
                }

                return;
            }
            case 1: {
                WeatherFragment fragment = this.fragment;
                // Posted by bindWeatherData, so a bind while attached always ends with the spinner
                // off.
                if(fragment.isDetached()) {
                    return;
                }

                ((RefreshListBinding)fragment.presenter).refreshLayout.setRefreshing(false);
                return;
            }
            case 2: {
                WeatherFragment fragment = this.fragment;
                fragment.updateExpiredTips();
                // bindWeatherData ignores a null current city.
                fragment.bindWeatherData(fragment.model.currentCity);
                return;
            }
            default: {
                WeatherFragment fragment = this.fragment;
                // Reached with action 3, which onDataChanged posts after a failed update.
                fragment.bindWeatherData(fragment.model.currentCity);
                return;
            }
        }
    }
}
