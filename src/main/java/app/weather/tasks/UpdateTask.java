/*
 * Runs one deferred update chosen by mode. Modes 0 and 1 take a DispatchRunnable whose target is a
 * WheelView: they smooth-scroll it, set its selected index and notify the selection. Any other
 * mode treats owner as a City and, while holding the lock on its listener set, marks it updating
 * and dispatches weather updates for first and second.
 */
package app.weather.tasks;

import com.fenvaro.common.component.widgets.view.WheelView;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityDataListener;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.fragment.internal.DispatchRunnable;

import java.util.HashSet;

public final class UpdateTask implements Runnable {

    public final int mode;
    public final Object owner;
    public final int first;
    public final int second;

    /**
     * Arguments come in the order first, owner, second, mode, which differs from the field order.
     * Swapping first and second swaps the scroll distance and the index offset in the wheel modes,
     * and swaps the true and false dispatches in the city mode.
     */
    public UpdateTask(int first, Object owner, int second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 1 scrolls to lastScrollY minus first and selects offset plus second.
            case 1: {
                DispatchRunnable task = (DispatchRunnable) owner;
                WheelView wheel = (WheelView) task.target;
                wheel.smoothScrollTo(0, wheel.lastScrollY - this.first);
                WheelView wheel2 = (WheelView) task.target;
                wheel2.selectedIndex = wheel2.offset + this.second;
                WheelView.notifySelected(wheel2);
                return;
            }
            case 0: {
                DispatchRunnable task = (DispatchRunnable) owner;
                WheelView wheel = (WheelView) task.target;
                // Mode 0 lands one item further. With lastScrollY 300, first 100 and itemHeight 50 it
                // scrolls to 250 and selects offset + second + 1.
                wheel.smoothScrollTo(0, wheel.lastScrollY - this.first + wheel.itemHeight);
                WheelView wheel2 = (WheelView) task.target;
                wheel2.selectedIndex = wheel2.offset + 1 + this.second;
                WheelView.notifySelected(wheel2);
                return;
            }
            default: {
                City city = (City) owner;
                // Holding the set's lock keeps the updating flag and both dispatch rounds together
                // for any code that also synchronizes on that set.
                synchronized (city.listeners) {
                    city.updating = true;

                    // A zero value skips its round; with first 0 and second 7, only the false
                    // dispatch for 7 runs.
                    if (this.first != 0) {
                        WeatherDataManager.dispatchWeatherUpdate(this.first, (City) owner, true);

                        // Each listener hears about first with true only after WeatherDataManager
                        // has dispatched it.
                        for (CityDataListener listener : (HashSet<CityDataListener>) ((City) owner).listeners) {
                            listener.onDataChanged(this.first, true);
                        }
                    }

                    if (this.second != 0) {
                        WeatherDataManager.dispatchWeatherUpdate(this.second, (City) owner, false);

                        for (CityDataListener listener : (HashSet<CityDataListener>) ((City) owner).listeners) {
                            listener.onDataChanged(this.second, false);
                        }
                    }

                    ((City) owner).updating = false;
                }
            }
        }
    }
}
