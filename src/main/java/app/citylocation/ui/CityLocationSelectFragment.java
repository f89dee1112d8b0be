/*
 * Fragment that builds its binding from the city-location-select layout, holding a
 * current-position image and a CityLocationMapView. The image is visible only while location
 * permission is missing. Tapping it opens LocationPermissionDialog with this fragment as
 * presenter. When the inherited permission launcher returns, showLoading calls the map's
 * updateMyLocation(true) and hides the image.
 */
package app.citylocation.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;

import databinding.CityLocationSelectBinding;
import com.fenvaro.weather.R;

import weather.location.dialog.LocationPermissionDialog;

import kotlin.collections.y_2;

public class CityLocationSelectFragment extends BaseBindingFragment<CityLocationSelectBinding> {

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is returned from onCreateView and attached by the
        // fragment machinery.
        View view = getLayoutInflater().inflate(R.layout.fragment_city_location_select, null, false);
        int id = R.id.iv_location_current_position;
        ImageView currentPosition = (ImageView) y_2.f(id, view);
        // Required views are checked in turn, and id keeps the ID last tried. If a check fails,
        // the exception names exactly that view; for example, a missing map yields the
        // location_map resource name.
        if (currentPosition != null) {
            id = R.id.location_map;
            CityLocationMapView mapView = (CityLocationMapView) y_2.f(id, view);
            if (mapView != null) {
                return new CityLocationSelectBinding((ConstraintLayout) view, currentPosition, mapView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void showLoading() {
        ((CityLocationSelectBinding) binding).locationMap.updateMyLocation(true);
        ((CityLocationSelectBinding) binding).ivLocationCurrentPosition.setVisibility(View.GONE);
    }

    @Override
    public final void initViews() {
        // The current-position button asks for location permission through the permission tips
        // dialog, whose OK button launches resultLauncher.
        ((CityLocationSelectBinding) binding).ivLocationCurrentPosition.setOnClickListener(v -> {
            LocationPermissionDialog dialog = new LocationPermissionDialog(getContext(), 0);
            dialog.presenter = this;
            dialog.show();
        });
        // Visibility is decided once here; afterwards only showLoading changes it, by hiding the
        // image.
        if (CityLocationMapView.hasLocationPermission(getContext())) {
            ((CityLocationSelectBinding) binding).ivLocationCurrentPosition.setVisibility(View.GONE);
        } else {
            ((CityLocationSelectBinding) binding).ivLocationCurrentPosition.setVisibility(View.VISIBLE);
        }
    }
}
