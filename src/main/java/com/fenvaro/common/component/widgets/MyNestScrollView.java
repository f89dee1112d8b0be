/*
 * Nested scroll view that can be frozen: while scrollAble is false, the scroller step in
 * computeScroll and the over-scroll handling are both skipped. scrollAble starts false, so
 * scrolling stays frozen until setScrollAble(true). Each scroll change is passed to up to two
 * listeners, the inner one first and then the one set from outside.
 */
package com.fenvaro.common.component.widgets;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.k_2;

public class MyNestScrollView extends NestedScrollView {

    public k_2 scrollListener;
    public k_2 outScrollListener;
    public boolean scrollAble;

    @Override
    public final void computeScroll() {
        if (scrollAble) {
            super.computeScroll();
        }
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (scrollAble) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    private void setMyScrollChangeListener(k_2 nestedScrollViewOnScrollChangeListener) {
        this.scrollListener = nestedScrollViewOnScrollChangeListener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Both listeners are handed this view. A listener that is null is skipped.
            scrollListener.C(this);
        }
        if (outScrollListener != null) {
            outScrollListener.C(this);
        }
    }

    /**
     * Also tells the parent whether it may intercept touches: interception is blocked while
     * scrolling is enabled and allowed otherwise. getParent() must be non-null, so call this only
     * once the view has a parent.
     */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
        if (scrollAble) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    public void setOnOutScrollChangeListener(k_2 nestedScrollViewOnScrollChangeListener) {
        this.outScrollListener = nestedScrollViewOnScrollChangeListener;
    }

    protected MyNestScrollView() {
        super(null, null);
    }
}
