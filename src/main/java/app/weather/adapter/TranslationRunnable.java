/*
 * Applies a row's vertical offsets after the row has been laid out, when view heights are known.
 * Kind 0 treats the adapter and binding as the daily pair and any other kind as the hourly pair.
 * Each branch stores the measured height in the adapter's scrollState, so later updateAlpha calls
 * apply the offsets directly.
 */
package app.weather.adapter;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import app.binding.BesizerBinding;
import app.binding.WeatherHourBinding;

// Measures the row once it is laid out and applies the translations for daily and hourly rows.
public final class TranslationRunnable implements Runnable {

    /**
     * 0 for a daily row and any other value for an hourly row; the adapter and binding must be of
     * the matching types or the casts throw.
     */
    public final int kind;
    public final SortableBindingAdapter adapter;
    public final ViewBinding binding;
    /**
     * The fraction at posting time, not at run time.
     */
    public final float fraction;

    public TranslationRunnable(SortableBindingAdapter adapter, ViewBinding binding, float fraction, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
        this.fraction = fraction;
    }

    @Override
    public final void run() {
        SortableBindingAdapter abstractAdapter = this.adapter;
        ViewBinding binding = this.binding;
        float fraction = this.fraction;
        int mode = this.kind;
        switch (mode) {
            case 0:
                BesizerBinding dayBinding = (BesizerBinding) binding;
                float f = fraction;
                SortableBindingAdapter sortableBindingAdapter = abstractAdapter;
                BesizerBinding binding2 = dayBinding;
                // Daily rows store iconSecond's height, but their offsets come from dp_30 and
                // dp_12 only.
                int height = binding2.iconSecond.getHeight();
                EveryDayAbstractAdapter dailyAdapter = (EveryDayAbstractAdapter) sortableBindingAdapter;
                dailyAdapter.scrollState = height;
                EveryDayAbstractAdapter adapter2 = dailyAdapter;
                float f2 = f;
                float dimension = adapter2.context.getResources().getDimension(R.dimen.dp_30);
                float widthFactor = dimension * f2;
                float halfHeight = -(adapter2.context.getResources().getDimension(R.dimen.dp_12) * f2);
                binding2.besizerView.setTranslationY(widthFactor);
                binding2.textThird.setTranslationY(widthFactor);
                binding2.iconFirst.setTranslationY(widthFactor);
                binding2.iconSecond.setTranslationY(halfHeight);
                return;
            default:
                float f3 = fraction;
                HourlyAbstractAdapter hourlyAdapter = (HourlyAbstractAdapter) abstractAdapter;
                WeatherHourBinding hourBinding = (WeatherHourBinding) binding;
                float dimension2 = hourlyAdapter.context.getResources().getDimension(R.dimen.dp_12);
                hourlyAdapter.scrollState = hourBinding.rainText.getHeight();
                // The icon rises by the rainText height plus dp_12, times fraction, for example
                // (48 + 36) * 0.5 = 42 px; the temperature and wind views rise by dp_12 times
                // fraction alone.
                float delta = -((((float) hourlyAdapter.scrollState) + dimension2) * f3);
                hourBinding.weatherIcon.setTranslationY(delta);
                float total = (-dimension2) * f3;
                hourBinding.temperatureText.setTranslationY(total);
                hourBinding.windLayout.setTranslationY(total);
                return;
        }
    }

}
