package app.sunview;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

/**
 * The sun part of the sun page: the day's path and its sunrise and sunset times.
 */
public final class SunViewHolder implements ViewBinding {
    public final View rootView;
    public final SunRiseAndSetTrendView trendView;
    public final TextView sunriseText;
    public final TextView sunsetText;

    public SunViewHolder(View rootView, SunRiseAndSetTrendView trendView, TextView sunriseText, TextView sunsetText) {
        this.rootView = rootView;
        this.trendView = trendView;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
