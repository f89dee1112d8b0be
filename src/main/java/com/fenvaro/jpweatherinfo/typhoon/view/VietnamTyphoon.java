/*
 * Loads the nchmf.gov.vn mobile page and, on every redraw, hides its layer panel, menu and user
 * icons and top-left map controls.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;
import android.graphics.Canvas;

public class VietnamTyphoon extends BaseTyphoonView {
    public VietnamTyphoon(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        loadUrl("https://s.nchmf.gov.vn/Home/Mobile");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.hideElementById("qllopbando", false);
        this.hideElementsByClass("fas fa-bars");
        this.hideElementsByClass("fas fa-user-circle");
        this.hideElementsByClass("leaflet-top leaflet-left");
        // Passing true sets display to block, so this element is shown rather than hidden.
        this.hideElementById("chugiai-bao", true);
    }
}
