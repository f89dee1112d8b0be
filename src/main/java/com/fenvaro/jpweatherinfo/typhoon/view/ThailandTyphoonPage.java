/*
 * Loads the tmd.go.th storm track page and keeps the base class defaults for URL handling and
 * interception.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;

public class ThailandTyphoonPage extends BaseTyphoonView {
    public ThailandTyphoonPage(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        this.loadUrl("https://www.tmd.go.th/StromTrack");
    }
}
