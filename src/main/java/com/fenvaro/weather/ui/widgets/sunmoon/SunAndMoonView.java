/*
 * Plain view whose inflation and drawing callbacks only defer to View, so it shows nothing beyond
 * what View itself draws, such as a background.
 */
package com.fenvaro.weather.ui.widgets.sunmoon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SunAndMoonView extends View {

    public SunAndMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
