/*
 * Holds the typed views of a ConstraintLayout screen: an app bar, a LinearLayout container, a
 * RecyclerView, a title view, a TabLayout, two plain views and a ViewPager2. The constructor
 * stores the views the caller passes in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.transview.MyAppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MyAppBarLayout appBar;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final LocalCommonNormalTitleView titleView;

    public final TabLayout tabLayout;

    public final View viewFirst;

    public final View viewSecond;

    public final ViewPager2 viewPager;

    /**
     * viewFirst and viewSecond are both plain View parameters, so their order alone decides which
     * field gets which view. References are stored without null checks.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyAppBarLayout appBar,
            @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView,
            @NonNull LocalCommonNormalTitleView titleView,
            @NonNull TabLayout tabLayout, @NonNull View viewFirst,
            @NonNull View viewSecond,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tabLayout = tabLayout;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same final root on every call.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
