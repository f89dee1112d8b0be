/*
 * Holds a weather icon and a text view under a ConstraintLayout root. The constructor stores them,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class IconTimeBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final WeatherIConImageView weatherIcon;

    public final TextView textView;

    /**
     * Stores the views as given; nothing confirms they are children of rootView.
     */
    public IconTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeatherIConImageView weatherIcon,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
