/*
 * Keeps the views of a LinearLayout row as typed fields: a weather icon, an image view, a
 * percentage gradient view, two marquee texts and a text view. The constructor stores the views
 * unchecked, and getRoot returns the root for the caller to attach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.PercentageGradientView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class GradientBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final WeatherIConImageView weatherIcon;

    public final ImageView imageView;

    public final PercentageGradientView gradientView;

    public final MyMarqueeText marqueeFirst;

    public final MyMarqueeText marqueeSecond;

    public final TextView textView;

    /**
     * The two MyMarqueeText arguments share a type, so their order alone decides which becomes
     * marqueeFirst and which becomes marqueeSecond. A swap compiles but mislabels them.
     */
    public GradientBinding(@NonNull LinearLayout rootView,
            @NonNull WeatherIConImageView weatherIcon, @NonNull ImageView imageView,
            @NonNull PercentageGradientView gradientView,
            @NonNull MyMarqueeText marqueeFirst,
            @NonNull MyMarqueeText marqueeSecond,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.imageView = imageView;
        this.gradientView = gradientView;
        this.marqueeFirst = marqueeFirst;
        this.marqueeSecond = marqueeSecond;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
