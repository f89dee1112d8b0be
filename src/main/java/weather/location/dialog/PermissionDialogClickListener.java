/*
 * Debounced click handler for the two buttons of LocationPermissionDialog. Action 0 launches the
 * presenter's permission launcher for fine and coarse location, but only when a presenter is set.
 * Every action dismisses the dialog afterwards.
 */
package weather.location.dialog;

import app.click.DebouncedClickListener;

import app.citylocation.ui.CityLocationSelectFragment;

public final class PermissionDialogClickListener extends DebouncedClickListener {
    public final int action;
    public final LocationPermissionDialog dialog;

    public PermissionDialogClickListener(LocationPermissionDialog locationPermissionDialog, int i) {
        super();
        this.action = i;
        this.dialog = locationPermissionDialog;
    }

    @Override
    public final void onDebouncedClick() {
        int i = this.action;
        LocationPermissionDialog locationPermissionDialog = this.dialog;
        switch (i) {
            case 0:
                CityLocationSelectFragment cityWeather = locationPermissionDialog.presenter;
                if (cityWeather != null) {
                    // Both permissions are requested together; the outcome is delivered to the
                    // fragment's launcher callback, not to this listener.
                    cityWeather.resultLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                }
                locationPermissionDialog.dismiss();
                return;
            default:
                CityLocationSelectFragment cityWeather2 = locationPermissionDialog.presenter;
                locationPermissionDialog.dismiss();
                return;
        }
    }
}
