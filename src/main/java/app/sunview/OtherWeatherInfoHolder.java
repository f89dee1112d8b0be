/*
 * Wraps an existing CpJpOtherWeatherInfoPage as a ViewBinding; getRoot returns the page itself,
 * and no child views are held.
 */
package app.sunview;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

public final class OtherWeatherInfoHolder implements ViewBinding {
    public final CpJpOtherWeatherInfoPage page;

    public OtherWeatherInfoHolder(CpJpOtherWeatherInfoPage page) {
        this.page = page;
    }

    @Override
    public final View getRoot() {
        return this.page;
    }
}
