/*
 * Wraps an existing CpJpTyPhoonPage as a ViewBinding whose getRoot returns that page; no child
 * views are held.
 */
package app.sunview;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

public final class TyphoonHolder implements ViewBinding {
    public final CpJpTyPhoonPage page;

    public TyphoonHolder(CpJpTyPhoonPage rootView2) {
        this.page = rootView2;
    }

    @Override
    public final View getRoot() {
        return this.page;
    }
}
