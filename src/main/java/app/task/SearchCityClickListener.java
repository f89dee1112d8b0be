/*
 * Click handler for the city search screen. Kind 0 goes back. Any other kind opens the map-based
 * city picker through the activity's result launcher, unless the saved city list is already full.
 */
package app.task;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.util.WeatherUtils;

import com.fenvaro.common.component.activity.SelectCityFromGoogleMapActivity;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.SearchCityActivity;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import java.util.ArrayList;

public final class SearchCityClickListener implements View.OnClickListener {

    public final SearchCityActivity activity;
    public final int kind;

    public SearchCityClickListener(SearchCityActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: {
                activity.onBackPressed();
                break;
            }

            default: {
                SearchCityActivity a = activity;
                ActivityResultLauncher<Intent> launcher = a.resultLauncher;
                ArrayList<City> cities = WeatherDataManager.copyCityList();
                // More than 9 means 10 or more cities are already saved, so a limit toast shows
                // instead. With exactly 9 cities the picker still opens, allowing a tenth.
                if (cities.size() > 9) {
                    WeatherUtils.showToastRes(a, R.string.Yahoo_location_limit_hit);
                } else {
                    // Launching through resultLauncher returns the picked city to the callback the
                    // activity registered with that launcher.
                    launcher.launch(new Intent(a, SelectCityFromGoogleMapActivity.class));
                }
                break;
            }
        }
    }
}
