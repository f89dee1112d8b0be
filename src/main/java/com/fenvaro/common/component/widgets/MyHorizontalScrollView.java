/*
 * Horizontal scroll view whose layout and scroll-change overrides only forward to the superclass.
 * setOnScrollChangeListenerNew accepts a listener but keeps no reference to it.
 */
package com.fenvaro.common.component.widgets;

import android.widget.HorizontalScrollView;

import listener.OnScrollChangeListenerNew;

public class MyHorizontalScrollView extends HorizontalScrollView {

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollChangeListenerNew(OnScrollChangeListenerNew onScrollChangeListener) {
    }

    protected MyHorizontalScrollView() {
        super(null);
    }
}
