/*
 * Wraps an existing CpJpVolcanoEarthQuakeInfoPage as a ViewBinding whose getRoot returns that page
 * itself; no child views are held.
 */
package app.sunview;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

public final class VolcanoHolder implements ViewBinding {
    public final CpJpVolcanoEarthQuakeInfoPage page;

    public VolcanoHolder(CpJpVolcanoEarthQuakeInfoPage rootView2) {
        this.page = rootView2;
    }

    @Override
    public final View getRoot() {
        return this.page;
    }
}
