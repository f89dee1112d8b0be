/*
 * Inflates a page of three forecast source cards (types 2, 4 and 3), each wrapped in a
 * RadarViewHolder, and marks the chosen source. bindWeatherData resolves a City, wires synced
 * scrolling and click handlers, marks the current source, and registers weatherUpdateListener on
 * the city. It then fills the cards through updateDataSources, which clones the city's forecast
 * caches and renders each card with bindSourceView and weatherViewHelper. setBackGround must run
 * first, because setItemSelect and bindSourceView read the icon and colour fields it sets.
 * onDetachedFromWindow removes the listener and stops the cards' loading animations.
 */
package com.fenvaro.common.component.widgets.datasource;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.e0_2;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import binding.RadarViewHolder;

import app.ids.LayoutIds;
import com.fenvaro.weather.R;

import app.weather.detail.WeatherDataCallback;
import app.weather.model.ForecastCache;

import app.weather.ui.DataSourceActionTask;
import app.weather.ui.DataSourceClickListener;
import app.weather.ui.SyncScrollListener;
import app.weather.ui.IOnDataSourceChangeListener;
import app.weather.ui.IOnLoadDataListener;

import weather.cards.DailyWeatherCard;
import weather.cards.HourlyWeatherCard;
import weather.cards.OverviewCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.y_2;

public class DataSourceWithWeatherInfoLayout extends LinearLayout {
    /**
     * Set once in the constructor; the constructor throws instead if any required child view is
     * null.
     */
    public final e4 binding;
    public IOnDataSourceChangeListener dataSourceChangeListener;
    public IOnLoadDataListener loadDataListener;
    public final HourlyWeatherCard firstTabHolder = new HourlyWeatherCard();
    public final DailyWeatherCard secondTabHolder = new DailyWeatherCard();
    public final OverviewCard thirdTabHolder = new OverviewCard();
    /**
     * Starts as thirdTabHolder. The title text and all card rendering go through it, so replacing
     * it changes how every card is filled.
     */
    public e0_2 weatherViewHelper = thirdTabHolder;
    public City weatherData;
    /**
     * Mode last passed to bindSourceView; only mode 2 can show a card's empty layout.
     */
    public int displayMode;
    /**
     * Source type last passed to setItemSelect, even when no card matched it.
     */
    public int selectedItem;
    public int primaryColor;
    public int secondaryColor;
    /**
     * Drawable resources for the selected and unselected indicators. Both stay 0 until
     * setBackGround runs, and setBackgroundResource(0) removes an indicator's background.
     */
    public int selectedBackground;
    public int unselectedBackground;
    /**
     * One shared instance, so the object added to the city in bindWeatherData is the same one
     * removed on detach.
     */
    public final WeatherDataCallback weatherUpdateListener = new WeatherDataCallback(this, 2);

    public DataSourceWithWeatherInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // root view, which is cast to ConstraintLayout for the binding.
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.component_datasource_with_weather_info_layout, this, false);
        addView(root);

        // i always holds the id currently being checked, so when a check fails the exception after
        // the nested ifs names exactly that id.
        int i = R.id.btn_comfirm;
        Button btn_comfirm = (Button) y_2.f(i, root);
        if (btn_comfirm != null) {
            i = R.id.div_datasource_page;
            ConstraintLayout div_datasource_page = (ConstraintLayout) y_2.f(i, root);
            if (div_datasource_page != null) {
                i = R.id.include_open_weather;
                View openWeatherView = y_2.f(i, root);
                if (openWeatherView != null) {
                    // Each included card view is wrapped by RadarViewHolder.bind before the next
                    // id is checked.
                    RadarViewHolder include_open_weather = RadarViewHolder.bind(openWeatherView);
                    i = R.id.include_weatherbit;
                    View weatherbitView = y_2.f(i, root);
                    if (weatherbitView != null) {
                        RadarViewHolder include_weatherbit = RadarViewHolder.bind(weatherbitView);
                        i = R.id.include_world_online;
                        View worldOnlineView = y_2.f(i, root);
                        if (worldOnlineView != null) {
                            RadarViewHolder include_world_online = RadarViewHolder.bind(worldOnlineView);
                            i = R.id.small_horizon_banner_ad;
                            SmallHorizonBannerAdView small_horizon_banner_ad = (SmallHorizonBannerAdView) y_2.f(i, root);
                            if (small_horizon_banner_ad != null) {
                                i = R.id.tv_datasource_tips;
                                TextView tv_datasource_tips = (TextView) y_2.f(i, root);
                                if (tv_datasource_tips != null) {
                                    i = R.id.tv_select_datasource;
                                    TextView tv_select_datasource = (TextView) y_2.f(i, root);
                                    if (tv_select_datasource != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        binding =
                                                new e4((ConstraintLayout) root,
                                                        btn_comfirm,
                                                        include_open_weather,
                                                        include_weatherbit,
                                                        include_world_online,
                                                        tv_datasource_tips,
                                                        tv_select_datasource);
                                        // Returning here skips the throw below; any failed check
                                        // falls through to it.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If tv_datasource_tips is absent, for example, i is R.id.tv_datasource_tips and the
        // message ends with that resource's full name.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Static entry point that lets other classes reach the private setItemSelect.
     */
    public static void applyItemSelect(DataSourceWithWeatherInfoLayout layout, int dataSourceType) {
        layout.setItemSelect(dataSourceType);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs only when a city was bound. It removes the same listener instance that
        // bindWeatherData added, then stops the loading animation on all three cards.
        if (weatherData != null) {
            weatherData.removeWeatherDataListener(weatherUpdateListener);
            ((LottieAnimationImageView) ((RadarViewHolder) binding.j).loadingAnimation).stopAnimation();
            ((LottieAnimationImageView) ((RadarViewHolder) binding.i).loadingAnimation).stopAnimation();
            ((LottieAnimationImageView) ((RadarViewHolder) binding.o).loadingAnimation).stopAnimation();
        }
    }

    public final void bindWeatherData(final int position) {
        // When no city matches, falls back to the first city in a copied list; an empty list
        // leaves weatherData null.
        this.weatherData = WeatherDataManager.findCityById(position);
        if (this.weatherData == null) {
            ArrayList<City> cities = WeatherDataManager.copyCityList();
            weatherData = cities.size() > 0 ? cities.get(0) : null;
        }

        // With no city, nothing below runs: no handlers are wired and no listener is registered.
        if (weatherData == null) return;
        // Keep the three source lists scrolling together.
        MyRecyclerViewForClick worldOnlineList = (MyRecyclerViewForClick) ((RadarViewHolder) binding.o).recyclerView;
        MyRecyclerViewForClick openWeatherList = (MyRecyclerViewForClick) ((RadarViewHolder) binding.i).recyclerView;
        MyRecyclerViewForClick weatherbitList = (MyRecyclerViewForClick) ((RadarViewHolder) binding.j).recyclerView;
        // Each list's listener is given the other two lists, so the three are linked in a ring.
        worldOnlineList.addOnScrollListener(new SyncScrollListener(openWeatherList, weatherbitList));
        openWeatherList.addOnScrollListener(new SyncScrollListener(weatherbitList, worldOnlineList));
        weatherbitList.addOnScrollListener(new SyncScrollListener(worldOnlineList, openWeatherList));
        ((TextView) binding.p).setOnClickListener(new DataSourceActionTask(this, 1));
        ((MyRecyclerViewForClick) ((RadarViewHolder) binding.o).recyclerView).setView(((RadarViewHolder) binding.o).clickView);
        ((RadarViewHolder) binding.o).clickView.setOnClickListener(new DataSourceClickListener(DataSourceWithWeatherInfoLayout.this, 0));
        ((MyRecyclerViewForClick) ((RadarViewHolder) binding.i).recyclerView).setView(((RadarViewHolder) binding.i).clickView);
        ((RadarViewHolder) binding.i).clickView.setOnClickListener(new DataSourceClickListener(DataSourceWithWeatherInfoLayout.this, 1));
        ((MyRecyclerViewForClick) ((RadarViewHolder) binding.j).recyclerView).setView(((RadarViewHolder) binding.j).clickView);
        ((RadarViewHolder) binding.j).clickView.setOnClickListener(new DataSourceClickListener(DataSourceWithWeatherInfoLayout.this, 2));
        ((Button) binding.g).setOnClickListener(new DataSourceActionTask(this, 2));
        // Reads the stored source type and applies the icon fields set by setBackGround.
        setItemSelect(WeatherDataManager.getDataSourceType());

        this.weatherData.addWeatherDataListener(this.weatherUpdateListener);
        // Whether getRequestState(512) is positive is passed back as the flag for the same key;
        // both branches pass an empty int array.
        if (this.weatherData.getRequestState(512) > 0) {
            this.weatherData.setRequestState(new int[0], 512, true);
        } else {
            this.weatherData.setRequestState(new int[0], 512, false);
        }

        // The first render uses mode 1, so every card goes through weatherViewHelper.B; only mode
        // 2 can show the empty layout.
        updateDataSources(1, weatherData);
    }

    public void setIOnDataSourceChangeListener(IOnDataSourceChangeListener dataSourceChangeListener) {
        this.dataSourceChangeListener = dataSourceChangeListener;
    }

    /**
     * This listener is handed to weatherViewHelper on each bindSourceView call, so it must be set
     * before binding for the cards to receive it.
     */
    public void setIOnLoadDataListener(IOnLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * Sets the page's look: the page background, the background of each source card, the check
     * marks for the selected and the other sources, the colour of the card texts and the loading
     * bar, and the confirm button's background. Call it before bindWeatherData.
     */
    public final void setBackGround(int pageBackground, int itemBackground, int selectedIcon, int unselectedIcon, int textColor, int buttonBackground) {
        ((View) binding.f).setBackgroundResource(pageBackground);
        selectedBackground = selectedIcon;
        unselectedBackground = unselectedIcon;
        // Both text colour fields get the same value; bindSourceView passes them to
        // weatherViewHelper.A.
        primaryColor = textColor;
        secondaryColor = textColor;
        // Every card starts with the unselected icon; setItemSelect later marks the chosen one.
        styleSourceItem((RadarViewHolder) binding.o, itemBackground, unselectedIcon, textColor, textColor);
        styleSourceItem((RadarViewHolder) binding.i, itemBackground, unselectedIcon, textColor, textColor);
        styleSourceItem((RadarViewHolder) binding.j, itemBackground, unselectedIcon, textColor, textColor);
        ((Button) binding.g).setBackgroundResource(buttonBackground);
    }

    /**
     * Each card's indicator is set on its own, so exactly one card shows the selected icon for
     * types 2, 3 or 4, and none does for any other value such as 1. For example, type 4 marks
     * binding.i and gives binding.o and binding.j the unselected icon.
     */
    private void setItemSelect(int dataSourceType) {
        if (dataSourceType == 2) {
            ((ImageView) ((RadarViewHolder) this.binding.o).ivSelect).setBackgroundResource(selectedBackground);
        } else {
            ((ImageView) ((RadarViewHolder) this.binding.o).ivSelect).setBackgroundResource(unselectedBackground);
        }

        if (dataSourceType == 4) {
            ((ImageView) ((RadarViewHolder) this.binding.i).ivSelect).setBackgroundResource(selectedBackground);
        } else {
            ((ImageView) ((RadarViewHolder) this.binding.i).ivSelect).setBackgroundResource(unselectedBackground);
        }

        if (dataSourceType == 3) {
            ((ImageView) ((RadarViewHolder) this.binding.j).ivSelect).setBackgroundResource(selectedBackground);
        } else {
            ((ImageView) ((RadarViewHolder) this.binding.j).ivSelect).setBackgroundResource(unselectedBackground);
        }

        selectedItem = dataSourceType;
    }

    public final void styleSourceItem(RadarViewHolder sourceView, int backgroundRes, int indicatorColor, int primaryTextColor, int secondaryTextColor) {
        MyMarqueeText sourceTitle = (MyMarqueeText) sourceView.tvSourceName;
        // The colour arguments are resource ids resolved through getResources().getColor; the
        // title is also dimmed to 70% opacity.
        sourceTitle.setTextColor(getResources().getColor(primaryTextColor));
        sourceTitle.setAlpha(0.7F);
        ((TextView) sourceView.tvActionText).setTextColor(getResources().getColor(primaryTextColor));
        ((TextView) sourceView.tvSecondary).setTextColor(getResources().getColor(secondaryTextColor));
        ((ConstraintLayout) sourceView.layoutRoot).setBackgroundResource(backgroundRes);
        // 0 means no indicator resource, so the card's current indicator background is left as it
        // is.
        if (indicatorColor != 0) {
            ((ImageView) sourceView.ivSelect).setBackgroundResource(indicatorColor);
        }
    }

    public final void bindSourceView(SparseArray<ForecastCache> forecastCaches, int type, RadarViewHolder sourceView, int displayMode) {
        this.displayMode = displayMode;
        // SparseArray.get returns null for a type with no cache, and that null is passed on to the
        // helper.
        ForecastCache forecastCache = forecastCaches.get(type);
        // The map is rebuilt on every call. For a type outside 1 to 4, get returns null and string
        // concatenation puts "null" into the title.
        Map<Integer, String> sourceNames = new HashMap<>();
        sourceNames.put(2, "World Weather Online");
        sourceNames.put(1, "Accu Weather");
        sourceNames.put(3, "Weather Bit");
        sourceNames.put(4, "Open Weather");
        ((MyMarqueeText) sourceView.tvSourceName).setText(getResources().getString(R.string.co_weather_datasource) + ": " + sourceNames.get(type));
        // Styles the card with the stored colours before its content is chosen.
        weatherViewHelper.A(getContext(), sourceView, primaryColor, secondaryColor, loadDataListener);
        // In mode 2, if t returns false for this cache, both content areas are hidden and the
        // empty layout is shown, with an action text whose click runs DataSourceActionTask with
        // code 0. Every other mode renders through B directly.
        if (displayMode != 2 || weatherViewHelper.t(forecastCache)) {
            weatherViewHelper.B(sourceView, forecastCache, displayMode, loadDataListener);
        } else {
            sourceView.contentPrimary.setVisibility(GONE);
            sourceView.contentSecondary.setVisibility(GONE);
            ((ConstraintLayout) sourceView.emptyLayout).setVisibility(VISIBLE);
            DataSourceActionTask actionTask = new DataSourceActionTask(this, 0);
            ((TextView) sourceView.tvActionText).setOnClickListener(actionTask);
        }
    }

    public final void updateDataSources(int displayMode, City city) {
        ((TextView) binding.p).setText(weatherViewHelper.k());

        SparseArray<ForecastCache> caches;
        // The clone is taken while holding the caches' lock, so all three cards are rendered from
        // one snapshot without holding the lock during rendering.
        synchronized (city.forecastCaches) {
            caches = city.forecastCaches.clone();
        }

        if (caches == null) return;
        // Card-to-type pairing matches setItemSelect: binding.o gets type 2, binding.i type 4,
        // binding.j type 3.
        bindSourceView(caches, 2, (RadarViewHolder) binding.o, displayMode);
        bindSourceView(caches, 4, (RadarViewHolder) binding.i, displayMode);
        bindSourceView(caches, 3, (RadarViewHolder) binding.j, displayMode);
    }
}
