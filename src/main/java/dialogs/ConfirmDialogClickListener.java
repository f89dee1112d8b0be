/*
 * Click handler for the confirm dialog's two buttons. Action 0 only dismisses. Any other action
 * deletes the city in the dialog's confirmAction pair from the shared city list, the presenter's
 * list and the weather cache, moves the notification city if needed and redraws the list. While
 * confirmAction is null, neither path does anything and the dialog stays open.
 */
package dialogs;

import android.view.View;

import app.presenter.CityListManagerPresenter;
import app.cache.WeatherCache;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.weather.model.CityData;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityChangeEvent;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.ArrayList;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment dialog;

    public ConfirmDialogClickListener(ConfirmDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Cancel closes the dialog only when a confirm action has been set.
                kotlin.Pair action0 = dialog.confirmAction;
                if (action0 != null) {
                    dialog.dismiss();
                }
                break;
            default:
                kotlin.Pair action1 = dialog.confirmAction;
                if (action1 != null) {
                    // Delete the city and update the list and the notification city
                    CityListManagerPresenter presenter = (CityListManagerPresenter) action1.getFirst();
                    City cityInfo = (City) action1.getSecond();

                    CityData cityData = cityInfo.cityData;
                    ArrayList<City> cities = WeatherDataManager.cityList;

                    City cityObj = WeatherDataManager.findCityById(cityData.cityId);

                    boolean found = false;
                    if (cityObj != null) {
                        ArrayList<City> cityList = WeatherDataManager.cityList;
                        // The shared list is locked for the removal. Dispose and the change event
                        // follow only if the city was actually in the list.
                        synchronized (cityList) {
                            found = cityList.remove(cityObj);
                        }
                        if (found) {
                            cityObj.dispose();
                            WeatherDataManager.cityListLiveData.postValue(new CityChangeEvent(4));
                        }
                    }

                    WeatherDataManager.scheduleCityUpdate(cityInfo.cityData);
                    // The city is removed here before a replacement is picked below, so index 0
                    // refers to the remaining cities.
                    presenter.cities.remove(cityInfo);

                    // If the deleted city was the notification city, the first remaining city
                    // takes its place. For example, deleting A from A, B picks B, and deleting the
                    // only city passes -1.
                    if (cityData.cityId == WeatherUtils.getNotifyCityId()) {
                        if (WeatherUtils.isListEmpty(presenter.cities)) {
                            CityListManagerPresenter.refreshWeatherData(-1);
                        } else {
                            CityListManagerPresenter.refreshWeatherData(((City) presenter.cities.get(0)).cityData.cityId);
                        }
                    }
                    presenter.showCityList(WeatherUtils.getNotifyCityId(), presenter.cities);
                    WeatherCache.weatherMap.remove(Integer.valueOf(cityInfo.cityData.cityId));
                    CrashReporter.logMessage("delete");
                    dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
