/*
 * Base for page-indicator views that can follow either a ViewPager or a ViewPager2, holding
 * currentPage, pageCount and pageOffset for subclasses to draw from. Each setup method first
 * detaches and drops the attacher for the other pager kind, so only one kind is attached at a
 * time.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.model.i_2;

import app.viewbinding.BindingHolder;

public abstract class _ViewPagerNavigatorViewCopy extends View {
    public BindingHolder viewPager2Attacher;
    public i_2 viewPagerAttacher;
    public int currentPage;
    public int pageCount;
    public float pageOffset;

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (viewPager2Attacher != null) {
            BindingHolder.attachViewPager(viewPager2Attacher, null);
            viewPager2Attacher = null;
        }
        // The attacher is created once and reused across later setup calls.
        if (viewPagerAttacher == null) {
            viewPagerAttacher = new i_2(this);
        }
        i_2.a(viewPagerAttacher, viewPager);
    }

    public void setupWithViewPager(@Nullable ViewPager2 viewPager2) {
        if (viewPagerAttacher != null) {
            i_2.a(viewPagerAttacher, null);
            viewPagerAttacher = null;
        }
        // As above, the ViewPager2 attacher is built lazily and kept.
        if (viewPager2Attacher == null) {
            viewPager2Attacher = new BindingHolder(this);
        }
        BindingHolder.attachViewPager(viewPager2Attacher, viewPager2);
    }


    public _ViewPagerNavigatorViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
