/*
 * Keeps the views of a LinearLayout row together: a weather icon, a percentage gradient view, a
 * marquee text and two text views. The constructor stores the views as passed, and getRoot returns
 * the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.PercentageGradientView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class PercentageBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final WeatherIConImageView weatherIcon;

    public final PercentageGradientView gradientView;

    public final MyMarqueeText marqueeText;

    public final TextView textViewFirst;

    public final TextView textViewSecond;

    /**
     * The two TextView parameters share a type, so swapping them compiles but binds textViewFirst
     * and textViewSecond to each other's views.
     */
    public PercentageBinding(@NonNull LinearLayout rootView,
            @NonNull WeatherIConImageView weatherIcon,
            @NonNull PercentageGradientView gradientView,
            @NonNull MyMarqueeText marqueeText,
            @NonNull TextView textViewFirst,
            @NonNull TextView textViewSecond) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.gradientView = gradientView;
        this.marqueeText = marqueeText;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
