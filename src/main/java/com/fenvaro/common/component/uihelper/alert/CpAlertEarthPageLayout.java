/*
 * Registers this map frame layout with ViewTypes.weatherAlertEarthquakePage, passing 0 as the
 * first argument, while it is attached to a window, and unregisters it on detach; its protected
 * constructor passes a null context and attribute set to BaseMapFrameLayout.
 */
package com.fenvaro.common.component.uihelper.alert;

import com.fenvaro.common.component.uihelper.earth.BaseMapFrameLayout;

import app.base.resources.ViewTypes;

public class CpAlertEarthPageLayout extends BaseMapFrameLayout {
    protected CpAlertEarthPageLayout() {
        super(null, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTypes.weatherAlertEarthquakePage.register(0, this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTypes.weatherAlertEarthquakePage.unregister(this);
    }
}
