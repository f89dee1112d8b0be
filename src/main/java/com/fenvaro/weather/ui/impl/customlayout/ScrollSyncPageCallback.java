/*
 * Keeps a fixed-width horizontal tab list and a floating indicator view in step with a ViewPager2.
 * The constructor registers the callback with the pager. scrollToPage re-anchors the list and the
 * indicator on a given page. onPageScrollStateChanged records the page a drag started from, and
 * onPageSelected decides whether to scroll the list, move the indicator or re-anchor. Both
 * handlers share currentPage, previousPage and isDragging, and RTL layouts mirror every scroll and
 * translation.
 */
package com.fenvaro.weather.ui.impl.customlayout;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

import app.util.WeatherUtils;

import app.widget.task.CallbackAdapter;

/**
 * Keeps a horizontal tab list and its indicator view in step with the pages of a ViewPager2.
 */
public final class ScrollSyncPageCallback extends ViewPager2.OnPageChangeCallback {

    /**
     * When set, this listener is told the old and new page indexes on each selection change.
     */
    public CallbackAdapter scrollListener;
    public final ViewPager2 viewPager;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final View floatingView;
    /**
     * The page a drag started from, or -1 between gestures.
     */
    public int previousPage;
    public int currentPage;
    public final float itemWidth;
    /**
     * The furthest the list can scroll. For example, 10 tabs of 234px on a 1080px screen give 2340
     * - 1080 = 1260.
     */
    public int maxScroll = 0;
    public final int screenWidth;
    public boolean isDragging = false;
    public final boolean isRtl;
    public boolean needsScroll;
    public final int itemCount;

    public ScrollSyncPageCallback(ViewPager2 vp, RecyclerView rv, View nv, int count) {
        // Every tab is taken to be 78dp wide, rounded to whole pixels. All scroll and indicator
        // positions are multiples of this value.
        itemWidth = Math.round(WeatherUtils.dpToPx(78));
        previousPage = -1;
        currentPage = 0;
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        viewPager = vp;
        recyclerView = rv;
        floatingView = nv;
        itemCount = count;
        layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        screenWidth = WeatherUtils.getScreenWidth(nv.getContext());

        float widthSum = itemCount * itemWidth;
        // This is clamped at 0, so a list narrower than the screen never scrolls.
        maxScroll = Math.max((int) (widthSum - screenWidth), 0);

        vp.registerOnPageChangeCallback(this);
        rv.addOnScrollListener(new u_2(this, 1));
    }


    /**
     * The raw offset is clamped to maxScroll and then mirrored in RTL. For example, with maxScroll
     * 1260 and a raw offset of 300, the result is 300 in LTR and 960 in RTL.
     */
    public final int getScrollOffset() {
        int recyclerViewScrollX = recyclerView.computeHorizontalScrollOffset();
        if (recyclerViewScrollX > maxScroll) {
            recyclerViewScrollX = maxScroll;
        }
        if (isRtl) {
            return maxScroll - recyclerViewScrollX;
        }
        return recyclerViewScrollX;
    }

    public final void smoothScrollBy(float dx) {
        int pixelsToScroll = (int) dx;
        // The sign is flipped in RTL, so callers can always pass distances measured in the pager's
        // forward direction.
        if (isRtl) {
            pixelsToScroll = -pixelsToScroll;
        }
        if (recyclerView == null) return;
        recyclerView.smoothScrollBy(pixelsToScroll, 0, new LinearInterpolator(), 200);
    }

    /**
     * The target position is mirrored in RTL, and the 200ms duration matches smoothScrollBy so the
     * indicator and the list move together.
     */
    public final void translateView(float dx) {
        float targetX = dx;
        if (isRtl) {
            targetX = -dx;
        }
        if (floatingView.getTranslationX() == targetX) return;
        floatingView.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatingView, "translationX", floatingView.getTranslationX(), targetX);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * The currentPage parameter shadows the field. The field keeps the real page, while the
     * parameter is reused as the list position to anchor on. A call for the current page does
     * nothing unless animate is true.
     */
    public final void scrollToPage(int currentPage, boolean scrollToStart, boolean animate, boolean updateSelection) {
        if (this.currentPage == currentPage && !animate) return;
        int oldPage = viewPager.getCurrentItem();
        if (scrollListener != null) scrollListener.updateSelection(oldPage, currentPage);

        needsScroll = true;
        this.currentPage = currentPage;
        if (scrollToStart) {
            // Anchoring two tabs earlier leaves the selected tab third from the left edge.
            currentPage -= 2;
        }
        recyclerView.stopScroll();
        currentPage = Math.max(currentPage, 0);
        layoutManager.scrollToPositionWithOffset(currentPage, 0);
        // For example, with page 5, tab width 234 and maxScroll 1260, the list anchors on item 3
        // and offset becomes -702. The indicator then goes to -702 + 1170 = 468, which is two tabs
        // in. Page 1 clamps to item 0, so the indicator ends at 234.
        float offset = -Math.min(maxScroll, currentPage * itemWidth);
        translateView((int) (offset + this.currentPage * itemWidth));
        // updateSelection is passed to the pager as its smooth-scroll flag.
        viewPager.setCurrentItem(this.currentPage, updateSelection);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager2.SCROLL_STATE_DRAGGING:
                isDragging = true;
                needsScroll = true;
                // previousPage is recorded only on the first drag of a gesture and is reset to -1
                // when the pager goes idle.
                if (previousPage != -1) return;
                previousPage = viewPager.getCurrentItem();
                // If the tab for the starting page is off screen, the list is re-anchored on it
                // before the drag continues.
                if (layoutManager.findFirstVisibleItemPosition() > previousPage || layoutManager.findLastVisibleItemPosition() < previousPage) {
                    scrollToPage(previousPage, true, true, true);
                }
                break;
            case ViewPager2.SCROLL_STATE_SETTLING:
                previousPage = currentPage;
                break;

            case ViewPager2.SCROLL_STATE_IDLE:
                isDragging = false;
                previousPage = -1;
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selections that do not come from a user drag are ignored, including the pager moves made
        // by scrollToPage itself.
        if (!isDragging) return;

        currentPage = viewPager.getCurrentItem();
        // The first three pages, and the last three while the final tab is not yet visible, are
        // handled by re-anchoring instead of by relative scrolling.
        if (
                (currentPage >= (itemCount - 3) && layoutManager.findLastVisibleItemPosition() != itemCount - 1)
                        || currentPage <= 2
        ) {
            scrollToPage(currentPage, true, true, true);
            if (previousPage != currentPage) {
                if (scrollListener != null) scrollListener.updateSelection(previousPage, currentPage);
            }
            return;
        }
        int scrollDirection = isRtl ? -1 : 1;
        if (!recyclerView.canScrollHorizontally(scrollDirection)) {
            scrollToPage(currentPage, true, true, true);
            if (scrollListener != null) scrollListener.updateSelection(previousPage, currentPage);
            return;
        }
        if (currentPage > previousPage) {
            boolean canScroll = isRtl ? recyclerView.canScrollHorizontally(-1) : recyclerView.canScrollHorizontally(1);
            if (canScroll && layoutManager.findLastVisibleItemPosition() != itemCount - 1) {
                if (layoutManager.findFirstVisibleItemPosition() == previousPage && layoutManager.findFirstCompletelyVisibleItemPosition() != previousPage) {
                    // If the previous tab is cut at the left edge, the current tab is aligned to
                    // that edge. For example, page 4 at tab width 234 with an offset of 800
                    // scrolls 936 - 800 = 136, and the indicator goes to 0.
                    float dx = currentPage * itemWidth - getScrollOffset();
                    smoothScrollBy(dx);
                    translateView(0);
                } else if (layoutManager.findLastVisibleItemPosition() == previousPage && layoutManager.findLastCompletelyVisibleItemPosition() != previousPage) {
                    // If the previous tab is cut at the right edge, the list scrolls so the
                    // current tab's right side meets the screen edge, and the indicator sits one
                    // tab from the right.
                    float dx = (currentPage + 1) * itemWidth - getScrollOffset() - screenWidth;
                    smoothScrollBy(dx);
                    translateView(screenWidth - itemWidth);

                } else {
                    // Otherwise the list scrolls by the number of pages moved, and the indicator
                    // stays where it is on screen.
                    smoothScrollBy((currentPage - previousPage) * itemWidth);
                }
            } else {
                if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                    smoothScrollBy((currentPage - previousPage) * itemWidth);
                    // With the list at its end, the indicator is placed against maxScroll. For
                    // example, page 9 at tab width 234 with maxScroll 1260 gives 2106 - 1260 =
                    // 846.
                    translateView(currentPage * itemWidth - maxScroll);

                } else translateView(currentPage * itemWidth - getScrollOffset());
            }

        } else if (previousPage > currentPage) {
            boolean canScroll = isRtl ? recyclerView.canScrollHorizontally(1) : recyclerView.canScrollHorizontally(-1);
            if (canScroll && layoutManager.findFirstVisibleItemPosition() != 0) {
                if (layoutManager.findFirstVisibleItemPosition() == previousPage && layoutManager.findFirstCompletelyVisibleItemPosition() != previousPage) {
                    float dx = currentPage * itemWidth - getScrollOffset();
                    smoothScrollBy(dx);
                    translateView(0);

                } else if (layoutManager.findLastVisibleItemPosition() == previousPage && layoutManager.findLastCompletelyVisibleItemPosition() != previousPage) {
                    // This mirrors the cut-at-right case of the forward branch, but measures from
                    // previousPage instead of currentPage + 1.
                    float dx = previousPage * itemWidth - getScrollOffset() - screenWidth;
                    smoothScrollBy(dx);
                    translateView(screenWidth - itemWidth);

                } else {
                    smoothScrollBy((currentPage - previousPage) * itemWidth);
                }
            } else {
                // With the first tab visible, the list is at its start, so the indicator position
                // is simply the page times the tab width.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    smoothScrollBy((currentPage - previousPage) * itemWidth);
                    translateView(currentPage * itemWidth);

                } else translateView(currentPage * itemWidth);
            }
        }
        // The listener is notified only when the page actually changed during this drag.
        if (previousPage != currentPage) {
            if (scrollListener != null) scrollListener.updateSelection(previousPage, currentPage);
        }

    }
}
