/*
 * Holds the typed views of a weather detail block whose root is a NestedScrollView rather than a
 * layout group. The block has an AQI value holder, a ConstraintLayout, three weather indicator
 * views, a weather icon, a RecyclerView, a text view and a marquee text. The constructor stores
 * the views as passed, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.widgets.CurWeatherIndicators;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import androidx.viewbinding.ViewBinding;

public final class WeatherDetailBinding implements ViewBinding {

    public final NestedScrollView rootView;

    public final CpAqiIndexValueHolder aqiValueHolder;

    public final ConstraintLayout constraintLayout;

    public final CurWeatherIndicators indicatorsFirst;

    public final CurWeatherIndicators indicatorsSecond;

    public final CurWeatherIndicators indicatorsThird;

    public final WeatherIConImageView weatherIcon;

    public final RecyclerView recyclerView;

    public final TextView textView;

    public final MyMarqueeText marqueeText;

    /**
     * The three CurWeatherIndicators parameters share a type. Their position alone maps them to
     * indicatorsFirst, indicatorsSecond and indicatorsThird, so a reordering compiles but swaps
     * what each field shows.
     */
    public WeatherDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull CpAqiIndexValueHolder aqiValueHolder,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CurWeatherIndicators indicatorsFirst,
            @NonNull CurWeatherIndicators indicatorsSecond,
            @NonNull CurWeatherIndicators indicatorsThird,
            @NonNull WeatherIConImageView weatherIcon,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView,
            @NonNull MyMarqueeText marqueeText) {
        this.rootView = rootView;
        this.aqiValueHolder = aqiValueHolder;
        this.constraintLayout = constraintLayout;
        this.indicatorsFirst = indicatorsFirst;
        this.indicatorsSecond = indicatorsSecond;
        this.indicatorsThird = indicatorsThird;
        this.weatherIcon = weatherIcon;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.marqueeText = marqueeText;
    }

    /**
     * Returns the NestedScrollView root, the outermost view of this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
