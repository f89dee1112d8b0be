/*
 * Keeps a weather icon, a text view and a marquee text together under a LinearLayout root. The
 * constructor stores the views passed in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final WeatherIConImageView weatherIcon;

    public final TextView textView;

    public final MyMarqueeText marqueeText;

    public IconTextBinding(@NonNull LinearLayout rootView,
            @NonNull WeatherIConImageView weatherIcon,
            @NonNull TextView textView,
            @NonNull MyMarqueeText marqueeText) {
        this.rootView = rootView;
        this.weatherIcon = weatherIcon;
        this.textView = textView;
        this.marqueeText = marqueeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
