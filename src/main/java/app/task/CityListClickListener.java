/*
 * Back and edit-mode buttons of the city list, chosen by mode: 0 goes back, 1 enters edit mode,
 * and any other value leaves it. isEditing is always assigned before toggleEditMode runs, so that
 * method sees the new state.
 */
package app.task;

import android.view.View;

import com.fenvaro.weather.ui.activity.CityListManagerActivity;

public final class CityListClickListener implements View.OnClickListener {

    public final int mode;
    public final CityListManagerActivity activity;

    public CityListClickListener(final CityListManagerActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        CityListManagerActivity cityListManagerActivity = this.activity;

        switch (mode) {
            case 0:
                // back
                int defaultState = CityListManagerActivity.DEFAULT_STATE;
                cityListManagerActivity.onBackPressed();
                break;
            case 1:
                // enter edit mode
                if (!cityListManagerActivity.isEditing) {
                    cityListManagerActivity.isEditing = true;
                    cityListManagerActivity.toggleEditMode();
                }
                break;
            default:
                // exit edit mode
                cityListManagerActivity.isEditing = false;
                cityListManagerActivity.toggleEditMode();
                break;
        }
    }
}
