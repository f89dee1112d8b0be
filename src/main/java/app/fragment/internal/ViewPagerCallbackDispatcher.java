/*
 * Adapts ViewPager2 page events to several targets, the branch picked by kind. Kind 1 forwards all
 * three events to a list of callbacks, kind 2 updates a CalendarPicker header on selection, kinds
 * 3 and 5 copy scroll position and offset into an indicator and redraw it, and kind 4 tells a
 * GuideActivity which page is selected. Any event and kind pair without a branch is ignored.
 */
package app.fragment.internal;

import androidx.viewpager2.widget.ViewPager2;

import com.weather.lib_common_api.ui.guide.GuideActivity;
import com.weather.lib_common_api.ui.view.CursorIndicatorView;

import fenvaro.lib.weather.remote_view.ui.cos_view._ViewPagerNavigatorViewCopy;

import app.viewbinding.BindingHolder;
import app.horoscope.ui.BaseBindingAdapter;
import moonphase.ui.CalendarPicker;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Page change callback whose behaviour is selected by {@code kind}; kind 1 fans events out to a list of callbacks.
 */
public final class ViewPagerCallbackDispatcher extends ViewPager2.OnPageChangeCallback {
    /**
     * For kind 1 this is the ArrayList of callbacks; for other kinds it is the object that the
     * kind updates.
     */
    public final Object target;
    public final int kind;

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public ViewPagerCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the fan-out kind with an empty list sized for 3; entries are added through target and
     * the list grows past 3 as needed.
     */
    public ViewPagerCallbackDispatcher() {
        this.kind = 1;
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kinds not handled in a callback ignore that event.
        switch (kind) {
            case 1:
                try {
                    // The unchecked cast means a non-callback entry fails with ClassCastException
                    // inside the loop.
                    ArrayList<ViewPager2.OnPageChangeCallback> lst = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    for (ViewPager2.OnPageChangeCallback cbk : lst) {
                        cbk.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
        switch (kind) {
            case 1:
                try {
                    ArrayList<ViewPager2.OnPageChangeCallback> lst = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    for (ViewPager2.OnPageChangeCallback cbk : lst) {
                        cbk.onPageScrolled(position, offset, offsetPx);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 3:
                BindingHolder holder = (BindingHolder)target;
                // ViewPager2 passes the index of the first visible page and how far the next one
                // has scrolled in: position 2 with offset 0.25 means a quarter of the way from
                // page 2 to 3.
                _ViewPagerNavigatorViewCopy pager = (_ViewPagerNavigatorViewCopy) holder.primary;
                pager.currentPage = position;
                pager.pageOffset = offset;
                pager.invalidate();
                break;
            case 5:
                CursorIndicatorView indicator = (CursorIndicatorView)target;
                // Kind 5 stores the same position and offset pair and redraws the indicator.
                indicator.selectedIndex = position;
                indicator.offset = offset;
                indicator.invalidate();
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        BaseBindingAdapter adapter;
        switch (kind) {
            case 1:
                try {
                    ArrayList<ViewPager2.OnPageChangeCallback> lst = (ArrayList<ViewPager2.OnPageChangeCallback>) target;
                    for (ViewPager2.OnPageChangeCallback cbk : lst) {
                        cbk.onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                break;
            case 2:
                // Kind 2 updates the header only when an adapter is set and the item at the
                // selected page is non-null; the item must be a Long.
                CalendarPicker calendar = (CalendarPicker)target;
                adapter = calendar.adapter;
                if (adapter != null) {
                    Long ts = (Long)adapter.getItem(position);
                    if (ts != null) {
                        calendar.updateHeader(ts);
                    }
                }
                break;
            case 4:
                int defaultIndex = GuideActivity.DEFAULT_INDEX;
                // Kind 4 hands the selected page index to the guide activity.
                GuideActivity act = (GuideActivity)target;
                act.onGuidePageSelected(position);
                break;
        }
    }
}
