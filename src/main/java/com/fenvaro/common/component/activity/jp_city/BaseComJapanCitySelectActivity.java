/*
 * Builds the Japanese city selection screen for its subclasses. onCreate inflates one layout,
 * checks that five required child views exist, and passes the root and two of them to a new w_2
 * stored in binding. It then hands control to the subclass hooks initViews and initListeners, and
 * afterwards sets the title, back listener and system-bar appearance. Because onCreate is final,
 * subclasses shape the screen only through those two hooks, and binding is already set when they
 * run.
 */
package com.fenvaro.common.component.activity.jp_city;

import app.radar.web.ViewClickHandler;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.w_2;

import app.ids.LayoutIds;
import com.fenvaro.weather.R;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.common.component.widgets.StatusBarAdapterHeightView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.BaseNormalActivity;

import kotlin.collections.y_2;

public abstract class BaseComJapanCitySelectActivity extends BaseNormalActivity {

    public final static int DEFAULT_VALUE = 0;

    /**
     * Set once in onCreate, before setContentView and before the hooks run; it stays null if
     * onCreate throws.
     */
    public w_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root itself is later cast to ConstraintLayout and passed
        // to setContentView, so the layout's root must be a ConstraintLayout.
        View view = getLayoutInflater().inflate(LayoutIds.activity_japan_city_select, null, false);
        // every required child is looked up; the first missing one is reported below
        int id = R.id.jp_city_select_view;
        JpCityListSelectView cityListView = (JpCityListSelectView) y_2.f(id, view);
        // Each nested check updates id before testing, so on any null result id holds that view's
        // id. For example, if the banner check fails, id is R.id.small_horizon_banner_ad and the
        // exception below names it.
        if (cityListView != null) {
            id = R.id.rv_search_result;
            // The RecyclerView, banner and status bar results are only checked for null, not kept.
            if ((RecyclerView) y_2.f(id, view) != null) {
                id = R.id.small_horizon_banner_ad;
                if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                    id = R.id.status_bar;
                    if ((StatusBarAdapterHeightView) y_2.f(id, view) != null) {
                        id = R.id.title_bar;
                        CommonNormalTitleView titleView = (CommonNormalTitleView) y_2.f(id, view);
                        if (titleView != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new w_2(root, cityListView, titleView, 10, false);
                            setContentView(root);
                            // Hooks run after setContentView and the binding assignment, initViews
                            // before initListeners, and both before the title text and back
                            // listener are applied.
                            initViews();
                            initListeners();
                            ((CommonNormalTitleView) binding.g).setTitle(getString(R.string.lc_custom_japan_city_select_title));
                            ((CommonNormalTitleView) binding.g).setOnBackListener(new ViewClickHandler(this, 15));
                            setFullScreenButNotBottom((ConstraintLayout) binding.d);
                            setTransparentStatusBar();
                            setSystemBarsStyle();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns the failing id into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public abstract void initListeners();

    public abstract void initViews();

    @Override
    public final float getFontScale() {
        return 0.0F;
    }

}
