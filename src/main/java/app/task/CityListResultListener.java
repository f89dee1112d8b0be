/*
 * Result callback for an activity started from the city list. ObserverDispatcher also hands it to
 * the empty-city tips view as that view's click listener.
 */
package app.task;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenvaro.weather.adapter.CityListManagerAdapter;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;

import app.citylist.EmptyCityClickListener2;

public final class CityListResultListener implements EmptyCityClickListener2, ActivityResultCallback {

    public final CityListManagerActivity activity;

    public CityListResultListener(final CityListManagerActivity cityListManagerActivity) {
        this.activity = cityListManagerActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // -1 is Activity.RESULT_OK. Cancelled or any other result codes fall through untouched.
        if (((ActivityResult) obj).getResultCode() == -1) {
            CityListManagerAdapter adapter = activity.adapter;
        }
    }
}
