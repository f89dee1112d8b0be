/*
 * A View constructed from a Context alone; its onDraw runs the default View drawing and creates a
 * Path that is never drawn.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * 测试贝塞尔曲线的效果
 */
public class TestBesizerView extends View {

    public TestBesizerView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
       super.onDraw(canvas);

        new Path();
    }
}
