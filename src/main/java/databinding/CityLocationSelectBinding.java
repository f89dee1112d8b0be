/*
 * Keeps typed references to the location picker's root, its map and the current-position button
 * above it. The constructor stores them as given, and getRoot returns the root as ViewBinding
 * requires.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.location.CityLocationMapView;

/**
 * Binding of fragment_city_location_select: the map and the current-position button over it.
 */
public final class CityLocationSelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLocationCurrentPosition;
    public final CityLocationMapView locationMap;

    /**
     * No checks are made; a null passed here surfaces only when that field is used.
     */
    public CityLocationSelectBinding(ConstraintLayout rootView, ImageView ivLocationCurrentPosition, CityLocationMapView locationMap) {
        this.rootView = rootView;
        this.ivLocationCurrentPosition = ivLocationCurrentPosition;
        this.locationMap = locationMap;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
