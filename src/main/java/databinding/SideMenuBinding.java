package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by two layouts, picked by kind: 4 is the home screen's title bar
 * (page dots, location icon, manage-city, drawer and theme buttons, update dot, city name), 5 is
 * the sun/moon card (moon and sun trend views, rise and fall times and titles). Views are kept as
 * View; callers cast them to the type they look them up as. The other kind's fields stay null.
 */
public final class SideMenuBinding implements ViewBinding {
    public final ConstraintLayout container;
    public View pointIndicator;
    public View locationIcon;
    public View locateButton;
    public View addButton;
    public View settingsButton;
    public View updateDot;
    public View cityName;
    public View moonTrendView;
    public View sunMoon;
    public View sunTrendView;
    public View fallTimeView;
    public View fallTitleView;
    public View riseTimeView;
    public View riseTitleView;

    public SideMenuBinding(ConstraintLayout container, View v1, View v2, View v3, View v4, View v5, View v6, View v7, int kind) {
        this.container = container;
        if (kind == 4) {
            pointIndicator = v1;
            locationIcon = v2;
            locateButton = v3;
            addButton = v4;
            settingsButton = v5;
            updateDot = v6;
            cityName = v7;
        } else {
            moonTrendView = v1;
            sunMoon = v2;
            sunTrendView = v3;
            fallTimeView = v4;
            fallTitleView = v5;
            riseTimeView = v6;
            riseTitleView = v7;
        }
    }

    @NonNull
    @Override
    public View getRoot() {
        return container;
    }
}
