package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.transview.MyAppBarLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an app bar, a title, a list, a divider and a pager under one root; every field is final.
 */
public final class AppBarPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MyAppBarLayout appBar;

    /**
     * This inner constraint layout is a separate view from rootView, although both have the same
     * type.
     */
    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final LocalCommonNormalTitleView titleView;

    public final View divider;

    public final ViewPager2 viewPager;

    /**
     * Seven non-null views, stored in argument order; two of them share the ConstraintLayout type,
     * so a swapped argument still compiles.
     */
    public AppBarPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyAppBarLayout appBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull View divider,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
