/*
 * Debounced click handler for EditCityNameDialog, chosen by mode: 0 closes the dialog, and any
 * other value confirms the typed name. A confirmed name that is not empty, on a map view that has
 * a city, does three things. It shows a loading dialog, stores that dialog on the map view, and
 * queues a DispatchTask built from the map view, 7, the city and the name on the map's executor.
 */
package app.citylocation.ui;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.click.DebouncedClickListener;
import app.dialog.LoadingDialogFragment;
import app.ids.ColorResources;
import app.task.DispatchTask;
import app.util.WeatherUtils;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.fenvaro.weather.base.R;

import app.city.CityInfo2;

public final class EditCityButtonListener extends DebouncedClickListener {
    public final int mode;
    public final EditCityNameDialog dialog;

    public EditCityButtonListener(EditCityNameDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override
    public final void onDebouncedClick() {
        switch (mode) {
            case 0: dialog.dismiss(); return;
            default: {
                EditCityNameDialog dialog = this.dialog;
                String cityName = ((EditText) dialog.binding.i).getText().toString();
                // An empty name only shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(cityName)) {
                    WeatherUtils.showToastRes(dialog.getContext(), R.string.co_search_empty_tip);
                } else {
                    LocationCompleteListener listener = dialog.locationListener;
                    if (listener != null) {
                        CityLocationMapView mapView = listener.mapView;
                        CityInfo2 cityInfo = mapView.cityInfo;
                        // cityInfo is null while the camera moves, so confirming then adds nothing
                        // but still closes the dialog.
                        if (cityInfo != null) {
                            LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
                            // Stored before the task is queued so that code later reading
                            // mapView.locationDialog, such as CityLocationCallbacks.onSuccess, can
                            // dismiss it.
                            mapView.locationDialog = loadingDialog;
                            loadingDialog.messageResId = R.string.co_add_city;
                            loadingDialog.indicatorColor = ColorResources.blue_4FB6F0;
                            loadingDialog.textColorRes = ColorResources.black;
                            loadingDialog.show(((FragmentActivity) mapView.getContext()).getSupportFragmentManager(), "add city");
                            mapView.executor.execute(new DispatchTask(mapView, 7, cityInfo, cityName));
                        }
                    }
                    dialog.dismiss();
                }
            }
        }
    }
}
