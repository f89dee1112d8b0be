/*
 * A FrameLayout subclass whose only constructor passes a null context upward.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path.open_view;

import android.widget.FrameLayout;

public class SunMovePathViewWidgetWithTime extends FrameLayout {
    protected SunMovePathViewWidgetWithTime() {
        super(null);
    }
}
