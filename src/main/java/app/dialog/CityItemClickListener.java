/*
 * Handles a tap on one city in a choice dialog by sending the chosen City, the whole list and the
 * current city's id to WeatherDataManager as a request, with an ActionHandler built on this
 * listener as its callback.
 */
package app.dialog;

import android.content.DialogInterface;

import app.weather.handlers.ActionHandler;
import app.weather.model.City;
import app.weather.model.CityData;
import app.widget.task.CallbackAdapter;

import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.ArrayList;

public final class CityItemClickListener implements DialogInterface.OnClickListener {
    public final CityData cityHolder;
    public final CallbackAdapter ownerHolder;
    public final ArrayList cityList;

    public CityItemClickListener(CityData cityHolder, ArrayList cityList, CallbackAdapter ownerHolder) {
        this.cityHolder = cityHolder;
        this.cityList = cityList;
        this.ownerHolder = ownerHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int cityId = cityHolder.cityId;
        // which is the tapped item's index, so cityList must hold City objects in the same order
        // as the dialog items.
        City cityLoc = (City) cityList.get(which);
        
        ActionHandler handler = new ActionHandler(this, 2);
        
        fenvaro.lib.weather.weather_data.City status = WeatherDataManager.findCityById(cityId);
        // If no city has that id, the tap does nothing; otherwise its favorite flag is carried
        // into the request.
        if (status != null) {
            WeatherDataManager.submitRequest(cityLoc, cityList, true, status.cityData.isFavorite, cityId, handler);
        }
    }
}
