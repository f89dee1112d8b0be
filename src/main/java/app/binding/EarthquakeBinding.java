/*
 * Gives typed access to the activity_earth_quake layout: an earthquake page layout and a title
 * view inside a LinearLayout root. inflate builds the tree and checks earth_layout, then
 * title_bar. It returns a binding only when both are found; a missing one ends in a
 * NullPointerException that names it. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import com.fenvaro.weather.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakePageLayout;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import androidx.viewbinding.ViewBinding;

public final class EarthquakeBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final CpEarthQuakePageLayout earthquakeLayout;

    public final LocalCommonNormalTitleView titleView;

    public EarthquakeBinding(@NonNull LinearLayout rootView,
            @NonNull CpEarthQuakePageLayout earthquakeLayout,
            @NonNull LocalCommonNormalTitleView titleView) {
        this.rootView = rootView;
        this.earthquakeLayout = earthquakeLayout;
        this.titleView = titleView;
    }

    /**
     * Inflates activity_earth_quake and looks up its views; a missing one is named in the exception.
     */
    @NonNull
    public static EarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the result is detached and the caller must attach it.
        View root = inflater.inflate(R.layout.activity_earth_quake, null, false);
        int id = R.id.earth_layout;
        CpEarthQuakePageLayout earthquakeLayout = ViewBindings.findChildViewById(root, id);
        if (earthquakeLayout != null) {
            id = R.id.title_bar;
            LocalCommonNormalTitleView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                // The cast throws ClassCastException if the layout's top element is not a
                // LinearLayout.
                return new EarthquakeBinding((LinearLayout) root, earthquakeLayout, titleView);
            }
        }
        // id still holds the id of the failed lookup here, e.g. title_bar when only the earthquake
        // layout was found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
