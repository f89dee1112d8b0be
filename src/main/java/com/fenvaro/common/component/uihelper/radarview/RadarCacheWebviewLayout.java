/*
 * Frame layout whose window-visibility override only forwards to the superclass and adds nothing
 * of its own.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.widget.FrameLayout;

public class RadarCacheWebviewLayout extends FrameLayout {
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    protected RadarCacheWebviewLayout() {
        super(null);
    }
}
