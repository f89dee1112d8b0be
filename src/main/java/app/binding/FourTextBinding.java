/*
 * Holds the typed views of a LinearLayout row: a weather icon, a divider view, a marquee text and
 * four plain text views. The constructor stores the views as passed, and getRoot returns the root.
 * A caller that finds the children itself uses this class to keep them together.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final WeatherIConImageView weatherIcon;

    public final View divider;

    public final MyMarqueeText marqueeText;

    public final TextView textViewFirst;

    public final TextView textViewSecond;

    public final TextView textViewThird;

    public final TextView textViewFourth;

    /**
     * Argument order matters. The four TextView parameters share a type, so swapping two of them
     * compiles but binds the wrong views to textViewFirst through textViewFourth.
     */
    public FourTextBinding(@NonNull LinearLayout rootView,
            @NonNull WeatherIConImageView weatherIcon, @NonNull View divider,
            @NonNull MyMarqueeText marqueeText,
            @NonNull TextView textViewFirst,
            @NonNull TextView textViewSecond,
            @NonNull TextView textViewThird,
            @NonNull TextView textViewFourth) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.divider = divider;
        this.marqueeText = marqueeText;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.textViewFourth = textViewFourth;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
