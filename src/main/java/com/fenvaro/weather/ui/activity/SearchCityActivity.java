/*
 * Lets the user search for a city, showing matches in a RecyclerView whose adapter reports back to
 * SearchCityPresenter. createPresenter links the presenter to this activity, initViews starts a
 * search with null and focuses the input, and initData wires the input, the two title buttons, the
 * scroll listener and the text watcher. A static language value kept across instances clears
 * CityLookup's shared cityCache when the display language changes between openings. updateCityList
 * swaps the adapter's items and toggles between the list and a fallback text; onDestroy removes
 * the text watcher added in initData.
 */
package com.fenvaro.weather.ui.activity;

import app.presenter.SearchCityPresenter;

import app.radar.web.ViewClickHandler;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;
import androidx.work.impl.model.i_2;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;

import fenvaro.lib.weather.weather_data.CityLookup;

import app.task.SearchCityClickListener;
import app.task.SearchEditorActionListener;
import app.task.SearchTextWatcher;

import app.weather.adapter.CitySearchResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.y_2;

import app.widget.task.CallbackAdapter;

import androidx.viewbinding.ViewBinding;

import app.binding.RecyclerCardBinding;

import app.holder.ValueHolder;

import app.util.WeatherUtils;

public class SearchCityActivity extends BaseMvpActivity<SearchCityPresenter, RecyclerCardBinding> {
    /**
     * Registered from the instance initializer because AndroidX requires registerForActivityResult
     * to be called before the activity is created; results go to CallbackAdapter.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Static, so it outlives each activity and holds the language seen by the last initData.
     */
    public static String cachedLanguage;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_search_city, null, false);
        // Views in the root are tracked with id and views inside the included title with titleId,
        // so each exception names the view that is missing from its own parent.
        int id = R.id.div_add_item_city;
        RelativeLayout cityItemLayout = (RelativeLayout) y_2.f(id, view);
        findViews:
        {
            if (cityItemLayout != null) {
                id = R.id.include_title;
                View titleView = y_2.f(id, view);
                if (titleView != null) {
                    int titleId = R.id.et_input_search;
                    AppCompatEditText inputText = (AppCompatEditText) y_2.f(titleId, titleView);
                    if (inputText != null) {
                        titleId = R.id.iv_back;
                        ImageView backView = (ImageView) y_2.f(titleId, titleView);
                        if (backView != null) {
                            titleId = R.id.iv_cancel;
                            ImageView cancelView = (ImageView) y_2.f(titleId, titleView);
                            if (cancelView != null) {
                                titleId = R.id.iv_search_logo;
                                if ((ImageView) y_2.f(titleId, titleView) != null) {
                                    i_2 titleBinding = new i_2((ConstraintLayout) titleView, inputText, backView, cancelView, 10);
                                    id = R.id.rv_list;
                                    RecyclerView recyclerView = (RecyclerView) y_2.f(id, view);
                                    if (recyclerView != null) {
                                        id = R.id.small_horizon_banner_ad;
                                        if ((SmallHorizonBannerAdView) y_2.f(id, view) != null) {
                                            id = R.id.tv_no_found;
                                            TextView noFoundView = (TextView) y_2.f(id, view);
                                            if (noFoundView != null) {
                                                id = R.id.tv_top_city;
                                                TextView topCityView = (TextView) y_2.f(id, view);
                                                if (topCityView != null) {
                                                    return new RecyclerCardBinding((ConstraintLayout) view, cityItemLayout,
                                                            titleBinding, recyclerView, noFoundView, topCityView);
                                                }
                                            }
                                        }
                                    }
                                    // Reached when all title views exist but a later root view is
                                    // missing; it skips the title-scoped throw so the outer one
                                    // reports id, e.g. a missing rv_list.
                                    break findViews;
                                }
                            }
                        }
                    }
                    // Reached when a view inside the title is missing, so the name is looked up
                    // through titleView's resources.
                    String resourceName = titleView.getResources().getResourceName(titleId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public CitySearchResultAdapter adapter;

    @Override
    public final SearchCityPresenter createPresenter() {
        // The presenter gets an empty recent-city list and a reference back to this activity
        // before it is returned.
        SearchCityPresenter searchCityPresenter = new SearchCityPresenter(this, 4);
        searchCityPresenter.recentCities = new ArrayList<>();
        searchCityPresenter.activity = this;
        return searchCityPresenter;
    }

    {
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 21));
    }

    @Override
    public final void initViews() {
        // The first search runs with null before the input takes focus.
        presenter.searchCity(null);
        ((AppCompatEditText) binding.dataPanel.f).requestFocus();
    }

    @Override
    public final void initData() {
        // Example: last opening saw "en" and now "ja", so cityCache is cleared under its own lock
        // and entries built for the other language are dropped; the first opening, with null,
        // clears nothing.
        if (cachedLanguage != null && !cachedLanguage.equals(getResources().getConfiguration().locale.getLanguage())) {
            HashMap cityCache = CityLookup.cityCache;
            synchronized (cityCache) {
                cityCache.clear();
            }
        }
        cachedLanguage = getResources().getConfiguration().locale.getLanguage();

        ((AppCompatEditText) binding.dataPanel.f).setOnEditorActionListener(new SearchEditorActionListener(this));
        ((ImageView) binding.dataPanel.g).setOnClickListener(new SearchCityClickListener(this, 0));
        ((ImageView) binding.dataPanel.i).setOnClickListener(new SearchCityClickListener(this, 1));
        binding.recyclerView.addOnScrollListener(new u_2(this, 2));
        ((AppCompatEditText) binding.dataPanel.f).addTextChangedListener(searchTextWatcher);

        Locale locale = Locale.getDefault();
        // Only for a Japanese default locale is the extra container shown, with an underlined
        // subtitle whose click goes to ViewClickHandler; this check uses Locale.getDefault, while
        // the cache check uses the resource configuration.
        if (locale.getLanguage() != null && locale.getLanguage().equals(Locale.JAPAN.getLanguage())) {
            binding.relativeContainer.setVisibility(View.VISIBLE);
            binding.subtitleText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.subtitleText.setOnClickListener(new ViewClickHandler(this, 10));
        }
    }

    public final void updateCityList(List cityInfos) {
        // The first call creates the adapter with the presenter as callback, sets a vertical
        // layout manager and plays the layout animation once; later calls replace the items and
        // notifyDataSetChanged redraws the whole list.
        if (adapter == null) {
            SearchCityPresenter presenter1 = presenter;
            adapter = new CitySearchResultAdapter(1);
            adapter.callback = presenter1;
            adapter.items = cityInfos;
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.scheduleLayoutAnimation();
        } else {
            adapter.items = cityInfos;
            adapter.notifyDataSetChanged();
        }

        // An empty result shows titleText in place of the list.
        if (WeatherUtils.isListEmpty(cityInfos)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public long lastSearchTime;
    /**
     * Created during field initialization, and kept in a field so the same instance can be removed
     * in onDestroy.
     */
    public final SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this, 0);

    @Override
    public final void onDestroy() {
        // The watcher is removed after super.onDestroy, while the binding still holds the input
        // view.
        super.onDestroy();
        ((AppCompatEditText) binding.dataPanel.f).removeTextChangedListener(searchTextWatcher);
    }

}
