package androidx.work.impl.model;

import android.database.DataSetObserver;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.FileUtil;
import app.weather.model.Expirable;

import app.ids.ViewIds;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import fenvaro.lib.weather.remote_view.ui.cos_view._ViewPagerNavigatorViewCopy;

/**
 * The app's kind-tagged holder (written under the name its callers use). Kind 3 is the weather
 * bundle a widget draws: d the CityData, f the daily forecasts, g the hourly forecasts and i the
 * alerts to show.
 */
public final class i_2 {
    public final int kind;
    public Object d;
    public Object f;
    public Object g;
    public Object i;

    public i_2(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 10 is the search title bar of SearchCityActivity: d its root, f the search field, g the
     * back button and i the clear button.
     */
    public i_2(Object d, Object f, Object g, Object i, int kind) {
        this.kind = kind;
        this.d = d;
        this.f = f;
        this.g = g;
        this.i = i;
    }

    /**
     * Kind 4 attaches a navigator view to a ViewPager: d the navigator, i the pager attached, f its
     * page listener and g the observer of its adapter (the ViewPager twin of BindingHolder's
     * ViewPager2 attacher).
     */
    public i_2(_ViewPagerNavigatorViewCopy navigator) {
        this(4);
        this.d = navigator;
        this.f = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                navigator.currentPage = position;
                navigator.pageOffset = offset;
                navigator.invalidate();
            }
        };
        this.g = new DataSetObserver() {
            @Override
            public void onChanged() {
                updatePageIndicator();
            }
        };
    }

    /**
     * Moves the attacher to viewPager (null detaches it): the listeners leave the old pager and its
     * adapter, join the new ones, and the navigator takes the new page count and page at once.
     */
    public static void a(i_2 attacher, ViewPager viewPager) {
        ViewPager current = (ViewPager) attacher.i;
        if (viewPager == current) {
            return;
        }
        if (current != null) {
            current.removeOnPageChangeListener((ViewPager.OnPageChangeListener) attacher.f);
            PagerAdapter adapter = current.getAdapter();
            if (adapter != null) {
                adapter.unregisterDataSetObserver((DataSetObserver) attacher.g);
            }
        }
        attacher.i = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) attacher.f);
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("setupWithViewPager(ViewPager viewPager) needs the adapter set first");
            }
            adapter.registerDataSetObserver((DataSetObserver) attacher.g);
            attacher.updatePageIndicator();
        }
    }

    /**
     * Gives the navigator (kind 4) the page count and current page of the attached pager.
     */
    public void updatePageIndicator() {
        ViewPager viewPager = (ViewPager) this.i;
        _ViewPagerNavigatorViewCopy navigator = (_ViewPagerNavigatorViewCopy) this.d;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        navigator.pageCount = adapter == null ? 0 : adapter.getCount();
        navigator.currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        navigator.invalidate();
    }

    /**
     * A copy of the forecasts from now on: from the first entry not yet past (the hour or day now),
     * skipping from more; a null list gives an empty copy.
     */
    public static ArrayList f(List list, int from) {
        ArrayList copy = new ArrayList();
        if (list != null) {
            int now = 0;
            while (now < list.size() && ((Expirable) list.get(now)).isExpired()) {
                now++;
            }
            for (int index = now + Math.max(0, from); index < list.size(); index++) {
                copy.add(list.get(index));
            }
        }
        return copy;
    }

    /**
     * Whether the icons of a weather-icon style are on the device: style 0 is built in, the others
     * are there once their zip has been unpacked into the style's "unzip" folder.
     */
    public static boolean h(int styleId) {
        if (styleId == 0) {
            return true;
        }
        String[] files = new File(FileUtil.getStylePath(styleId) + "/unzip/").list();
        return files != null && files.length > 0;
    }

    /**
     * Kind 5 binds one layer row of the JMA map's layer picker (an included row layout): d its root
     * ConstraintLayout (the row's click target), f the background shown while the layer is the
     * chosen one, g the layer icon and i its name.
     */
    public static i_2 b(View view) {
        int id = ViewIds.base_jma_web_type_iv_bg;
        View background = view.findViewById(id);
        if (background != null) {
            id = ViewIds.base_jma_web_type_iv_icon;
            AppCompatImageView icon = view.findViewById(id);
            if (icon != null) {
                id = ViewIds.base_jma_web_type_tv_type;
                _MarqueeTextView name = view.findViewById(id);
                if (name != null) {
                    i_2 row = new i_2(5);
                    row.d = (ConstraintLayout) view;
                    row.f = background;
                    row.g = icon;
                    row.i = name;
                    return row;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
