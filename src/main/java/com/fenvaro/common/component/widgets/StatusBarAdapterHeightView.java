/*
 * A blank view whose measured height equals the system status bar height, so placing it in a
 * layout reserves exactly that space; the base measurement runs first and is then replaced.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于处理顶部状态栏高度
 */
public class StatusBarAdapterHeightView extends View {
    public StatusBarAdapterHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Context context = this.getContext();
        int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        // If the platform dimension is not found, getIdentifier returns 0 and the height stays 0,
        // so the view collapses instead of failing.
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }
}
