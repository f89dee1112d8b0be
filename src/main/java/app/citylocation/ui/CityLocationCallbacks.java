/*
 * One class serves several callback roles, each casting the single target field differently. As a
 * ViewBinding, target is a CardViewWithMainBgColor. As a CompleteCallback, it is a DispatchTask
 * whose owner is a CityLocationMapView. As an OnItemClickListener, it is an EarthquakeAdapter.
 * Each instance must be built with the target its role expects, or the cast throws
 * ClassCastException.
 */
package app.citylocation.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import velvatia.EarthquakeAdapter;
import velvatia.EarthquakeSceneCard;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;
import com.fenvaro.weather.ui.background.CardViewWithMainBgColor;

import fenvaro.lib.weather.weather_data.CompleteCallback;

import dc.ItemViewHolder;
import dc.OnItemClickListener;
import app.task.DispatchTask;
import app.weather.model.City;
import app.weather.model.CityLocation;

public final class CityLocationCallbacks implements CompleteCallback, OnItemClickListener, ViewBinding {
    public final Object target;

    // ViewBinding
    public CityLocationCallbacks(CardViewWithMainBgColor view, Button button) {
        this.target = view;
    }
    @Override
    public View getRoot() {
        return (CardViewWithMainBgColor) target;
    }

    // CompleteCallback
    @Override
    public void onSuccess(City city) {
        CityLocationMapView v = (CityLocationMapView) ((DispatchTask) target).owner;
        try {
            // The block runs only when the activity is still alive. It dismisses the loading
            // dialog if one is stored, reports result -1 (RESULT_OK) and goes back, closing the
            // screen.
            if (!((Activity) v.getContext()).isDestroyed()) {
                DialogFragment dialog = v.locationDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((Activity) v.getContext()).setResult(-1);
                ((Activity) v.getContext()).onBackPressed();
            }
        } catch (Throwable e) {
            // Any failure here, including a failed Activity cast, is only printed, so it never
            // reaches the caller.
            e.printStackTrace();
        }
    }
    /**
     * Both error and failure end the same way, through showUpdateFailed on the owning map view.
     */
    @Override
    public void onError(City city) {
        CityLocationMapView.showUpdateFailed((CityLocationMapView) ((DispatchTask) target).owner);
    }
    @Override
    public void onFailure(City city) {
        CityLocationMapView.showUpdateFailed((CityLocationMapView) ((DispatchTask) target).owner);
    }

    // Shared by the listener roles
    public CityLocationCallbacks(Object target) {
        this.target = target;
    }
    @Override
    public void onItemClick(ItemViewHolder holder) {
        EarthquakeAdapter adapter = (EarthquakeAdapter) this.target;
        // The clicked item's tag must be a CityLocation; it is passed with the holder's adapter
        // position to focus the adapter's scene.
        EarthquakeSceneCard.focusEarthquake(adapter.scene, (CityLocation) holder.tag, holder.getAdapterPosition());
    }
}
