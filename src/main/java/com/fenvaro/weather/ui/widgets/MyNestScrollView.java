/*
 * A NestedScrollView whose fling and overscroll steps can be switched off, and which hands itself
 * to two optional k_2 listeners on every scroll change. computeScroll and onOverScrolled reach the
 * superclass only while scrollEnabled is true. bindTitleViews installs the internal listener and
 * setOnOutScrollChangeListener installs the external one; either may be left unset.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.k_2;

import app.weather.handlers.ActionHandler;

public class MyNestScrollView extends NestedScrollView {

    /**
     * While false, computeScroll and onOverScrolled skip the superclass, so pending scroll
     * animation and overscroll handling stop; it is changed through setScrollAble.
     */
    public boolean scrollEnabled = true;

    public LocalCommonNormalTitleView titleView;
    public TextView titleText;

    // 内部设置的监听和外部设置的监听，滚动时都会回调
    public k_2 scrollListener;
    public k_2 outScrollListener;

    public MyNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void computeScroll() {
        if (scrollEnabled)
            super.computeScroll();
    }

    @Override
    public final void onOverScrolled(int scrollX, int maxOverScrollY, boolean clampedX, boolean clampedY) {
        if (scrollEnabled)
            super.onOverScrolled(scrollX, maxOverScrollY, clampedX, clampedY);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The internal listener is called before the external one, and each is skipped when null.
        if (scrollListener != null) scrollListener.C(this);
        if (outScrollListener != null) outScrollListener.C(this);
    }

    private void setMyScrollChangeListener(k_2 l) {
        this.scrollListener = l;
    }

    public void setOnOutScrollChangeListener(k_2 l) {
        this.outScrollListener = l;
    }

    /**
     * Enabling also asks the parent not to intercept touch events so this view keeps the gesture;
     * disabling lets the parent intercept again. getParent() is used unchecked, so the view must
     * already be attached.
     */
    public void setScrollAble(boolean enable) {
        this.scrollEnabled = enable;

        if (enable) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Both views must be non-null. The title starts fully transparent, and each call replaces the
     * internal listener.
     */
    public final void bindTitleViews(LocalCommonNormalTitleView titleView, TextView titleText) {
        this.titleView = titleView;
        this.titleText = titleText;
        titleView.setTitle(titleText.getText().toString());
        this.titleView.getTitleView().setAlpha(0);
        setMyScrollChangeListener(new ActionHandler(this, 17));
    }
}
