/*
 * Hosts theme pages in a ViewPager2 with a TabLayout above it. initData fills the shared fragments
 * list with a background guide page, an icon theme page and a widget theme page. initViews hands
 * that list to the pager adapter, links the tabs to the pages and may jump to the widget page.
 * onDestroy detaches the adapter and empties the list.
 */
package com.fenvaro.weather.ui.activity;

import app.presenter.PlaceholderPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.task.ThemeTabConfigurator;

import app.guide2.GuideBackgroundFragment;

import app.weather.adapter.MultiFragmentAdapter;

import app.ui.IconThemeFragment;
import app.ui.WidgetThemeFragment;

import app.holder.ValueHolder;

import java.util.ArrayList;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

import app.binding.TabPagerBinding2;

public class ThemeActivity extends BaseMvpActivity<PlaceholderPresenter, TabPagerBinding2> {

    public final static int DEFAULT_TAB = 0;

    /**
     * This list is shared by reference with the pager adapter. Its order sets both the tab order
     * and the page index of each fragment.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_theme, null, false);
        // Each required child view must exist, otherwise the missing id is reported
        int id = R.id.small_horizon_banner_ad;
        if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
            id = R.id.tab_layout;
            // The tab layout and the view pager are kept in the binding. The banner and the title
            // bar are only checked for presence.
            TabLayout tabLayout = (TabLayout) y_2.f(id, view);
            if (tabLayout != null) {
                id = R.id.title_bar;
                if ((LocalCommonNormalTitleView) y_2.f(id, view) != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = (ViewPager2) y_2.f(id, view);
                    if (viewPager != null) {
                        return new TabPagerBinding2((LinearLayout) view, tabLayout, viewPager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        MultiFragmentAdapter adapter = new MultiFragmentAdapter(getSupportFragmentManager(), getLifecycle(), 1);
        // The list itself is assigned, not a copy, so later changes to fragments are seen through
        // the adapter's items.
        adapter.items = fragments;
        binding.viewPager.setAdapter(adapter);

        // The mediator keeps the tabs and the pages in step. The configurator passed to it sets up
        // each tab as the tab is created.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ThemeTabConfigurator(this)).attach();

        Intent intent = getIntent();
        // When the extra is absent the value is -1, and the jump below is skipped.
        int tabIndex = intent.getIntExtra("theme_type", -1);
        // Only the value 3 selects a tab. The target page is found by its type, not by a fixed
        // index. The search only finds it if initData has already filled the list; on an empty
        // list the pager stays on its first page.
        if (tabIndex > 0 && tabIndex == 3) {
            for (int i = 0, len = fragments.size(); i < len; ++i) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof WidgetThemeFragment) {
                    binding.viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public final void initData() {
        IconThemeFragment dayIconFragment = new IconThemeFragment();
        WidgetThemeFragment dayWidgetFragment = new WidgetThemeFragment();

        // Clearing first keeps a repeated call from adding a second set of pages.
        fragments.clear();

        GuideBackgroundFragment videoFragment = new GuideBackgroundFragment();
        // The background page gets KEY_SHOW_TITLE set to false through its arguments bundle.
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHOW_TITLE", false);
        videoFragment.setArguments(args);
        // Resulting order: index 0 is the background guide, index 1 is the icon themes and index 2
        // is the widget themes.
        fragments.add(videoFragment);
        fragments.add(dayIconFragment);
        fragments.add(dayWidgetFragment);
    }

    @Override
    public final PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and clearing the list drops this activity's references to the page
        // fragments.
        binding.viewPager.setAdapter(null);
        fragments.clear();
    }
}
