/*
 * A LinearLayout subclass that adds no behaviour and only forwards the inflation constructor.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AirSmallLeafIndexView extends LinearLayout {

    public AirSmallLeafIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
