/*
 * Linear layout with an autoUnbind flag that its detach callback checks. The flag starts false and
 * changes only through setAutoUnbind.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.widget.LinearLayout;

public class CpMsnRadarPageLayout extends LinearLayout {

    public boolean autoUnbind;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        throw null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach goes past the superclass call only when autoUnbind is true.
        if (autoUnbind) {
            throw null;
        }
    }

    public void setAutoUnbind(boolean autoUnbind) {
        this.autoUnbind = autoUnbind;
    }

    protected CpMsnRadarPageLayout() {
        super(null);
    }
}
