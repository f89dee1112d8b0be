/*
 * Relative layout subclass that adds no fields or behaviour of its own.
 */
package com.fenvaro.common.component.widgets;

import android.widget.RelativeLayout;

public class LoadRelativeLayout extends RelativeLayout {

    protected LoadRelativeLayout() {
        super(null);
    }
}
