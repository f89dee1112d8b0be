/*
 * Shows one city's weather as a list of cards, with pull-to-refresh and a banner when the hourly
 * forecast has run out. The WeatherCardController built in createModel holds the cards and the
 * current city. initData waits for the city list through WeatherDataObserver. loadWeatherData
 * either binds the city's data or starts a request, putting this fragment in
 * WeatherCache.weatherMap under the city id. The handler sequences the UI: delayedTask stops a
 * spinner still running after a minute, and WeatherRefreshTask posts finish each load by rebinding
 * and stopping the spinner a second later.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.MyRecyclerviewForBottomLimit;
import com.fenvaro.weather.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityDataListener;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import app.base2.BaseMvpFragment;
import app.binding.RefreshListBinding;
import app.cache.WeatherCache;
import app.presenter.WeatherCardController;
import app.presenter.WeatherCardObserver;
import app.task.WeatherClickAction;
import app.util.WeatherUtils;
import app.weather.adapter.WeatherCardAdapter;
import app.weather.handlers.ActionHandler;
import app.weather.model.HourlyForecast;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class WeatherFragment extends BaseMvpFragment<WeatherCardController, RefreshListBinding> implements CityDataListener {
    /**
     * Stays true until the first automatic load from onResume. That load passes isReload false,
     * and later loads pass true.
     */
    public boolean firstLoad;
    /**
     * Set when a load starts for a city with data. onResume reloads once more than two hours
     * (7,200,000 ms) have passed since then.
     */
    public long lastUpdateTime;
    public WeatherCardAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment. All posts and removals go
     * through this one handler, so delayedTask can be cancelled.
     */
    public final Handler handler;
    /**
     * Read in onDataRemoved to decide whether to show the data-source label again, and reset to
     * false there.
     */
    public boolean showingExpiredTips;
    /**
     * initView stores the data-source label in its f field. The same object is handed to the
     * list's scroll listener.
     */
    public final y_2 tipsTransition;
    /**
     * A single instance, so removeCallbacks can cancel the pending one-minute timeout before a new
     * one is posted.
     */
    public final WeatherRefreshTask delayedTask;

    public WeatherFragment() {
        super();
        this.firstLoad = true;
        this.lastUpdateTime = 0;
        this.handler = new Handler();
        y_2 transition = new y_2(10, false);
        transition.d = ((int)WeatherUtils.dpToPx(200f));
        this.tipsTransition = transition;
        this.delayedTask = new WeatherRefreshTask(this, 0);
    }

    @Override  // fenvaro.lib.weather.weather_data.CityDataListener
    public final void onDataChanged(int dataFlag, boolean changed) {
        Log.d("single-checkUpdate", "fail:  dataFlag = " + dataFlag);
        // Only callbacks with the 8 bit set are handled. Others are logged and ignored.
        if((dataFlag & 8) == 0) {
            return;
        }

        this.showToast(R.string.updating_failed);
        this.updateExpiredTips();
        WeatherCardController model = this.model;
        if(model != null) {
            model.notifyCardsChanged();
        }

        // The rebind is posted rather than run inline, so it happens on the handler's thread after
        // this callback returns.
        this.handler.post(new WeatherRefreshTask(this, 3));
    }

    @Override  // fenvaro.lib.weather.weather_data.CityDataListener
    public final void onDataRemoved(int dataFlag) {
        Log.d("single-checkUpdate", "suc: dataFlag = " + dataFlag);
        // Success callbacks that arrive after detach are dropped.
        if(this.isDetached()) {
            return;
        }

        if((dataFlag & 8) == 0) {
            return;
        }

        y_2 transition = this.tipsTransition;
        // When the flag is set, the data-source label is made visible and moved back to its
        // resting offset.
        if(this.showingExpiredTips) {
            ((TextView)transition.f).setVisibility(0);
            ((TextView)transition.f).setTranslationY(0.0f);
        }
        else {
            transition.getClass();
        }

        this.showingExpiredTips = false;
        WeatherCardController model = this.model;
        if(model != null) {
            model.notifyCardsChanged();
        }

        // Tells listeners on the video-background channel that hourly data changed.
        LiveEventBus.get("notifi_weather_video_bg_change").post("hourly data change ");
        // Action 2 checks the expired banner again and then rebinds the current city.
        this.handler.post(new WeatherRefreshTask(this, 2));
    }

    @Override  // app.base2.BaseFragment
    public final ViewBinding createPresenter() {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_single_weather_layout, null, false);
        // viewId follows the lookup in progress, so the exception names the first missing view;
        // for example, a layout lacking rv_list reports rv_list.
        int viewId = R.id.ll_data_expired_tips;
        LinearLayout tipsLayout = (LinearLayout)kotlin.collections.y_2.f(R.id.ll_data_expired_tips, view);
        if(tipsLayout != null) {
            viewId = R.id.rv_list;
            MyRecyclerviewForBottomLimit recyclerView = (MyRecyclerviewForBottomLimit)kotlin.collections.y_2.f(R.id.rv_list, view);
            if(recyclerView != null) {
                viewId = R.id.swipe_refresh;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)kotlin.collections.y_2.f(R.id.swipe_refresh, view);
                if(refreshLayout != null) {
                    viewId = R.id.tv_data_source;
                    TextView dataSource = (TextView)kotlin.collections.y_2.f(R.id.tv_data_source, view);
                    if(dataSource != null) {
                        return new RefreshListBinding(((RelativeLayout)view), tipsLayout, recyclerView, refreshLayout, dataSource);
                    }
                }
            }
        }

        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(viewId)));
    }

    @Override  // app.base2.BaseFragment
    public final void initData() {
        // The page position comes from the arguments bundle, and getInt returns 0 when the key is
        // absent.
        int position = this.getArguments().getInt("position");
        // Observed with the fragment as owner, so the one-shot observer is also dropped when the
        // fragment is destroyed.
        WeatherDataManager.cityListLiveData.observe(this, new WeatherDataObserver(this, position));
    }

    @Override  // app.base2.BaseFragment
    public final void initView() {
        WeatherCardAdapter cardAdapter = new WeatherCardAdapter();
        // The adapter starts with an empty pending list and with no items or weather data.
        cardAdapter.pendingItems = new ArrayList();
        cardAdapter.items = null;
        cardAdapter.weatherData = null;
        this.adapter = cardAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // Prefetch and a 25-view cache keep bound card views instead of rebinding them while
        // scrolling. onDestroy sets the cache back to 0.
        layoutManager.setInitialPrefetchItemCount(7);
        layoutManager.setItemPrefetchEnabled(true);
        ((RefreshListBinding)this.presenter).recyclerView.setLayoutManager(layoutManager);
        ((RefreshListBinding)this.presenter).recyclerView.setItemViewCacheSize(25);
        ((RefreshListBinding)this.presenter).recyclerView.setDrawingCacheEnabled(true);
        ((RefreshListBinding)this.presenter).recyclerView.setAdapter(this.adapter);
        ((RefreshListBinding)this.presenter).recyclerView.addOnScrollListener(new u_2(this, 4));
        ((RefreshListBinding)this.presenter).refreshLayout.setOnRefreshListener(new ActionHandler(this, 1));
        RefreshListBinding binding = (RefreshListBinding)this.presenter;
        RecyclerView recyclerView = binding.recyclerView;
        View dataSource = binding.textView;
        WeatherClickAction clickAction = new WeatherClickAction(this, 5);
        y_2 transition = this.tipsTransition;
        // The label is stored before the scroll listener that receives tipsTransition is added,
        // since later code casts its f field to TextView. It starts gone (8), and clicks go to
        // WeatherClickAction.
        transition.f = dataSource;
        dataSource.setVisibility(8);
        dataSource.setOnClickListener(clickAction);
        recyclerView.addOnScrollListener(new u_2(transition, 6));
    }

    @Override  // app.base2.BaseMvpFragment
    public final WeatherCardController createModel() {
        WeatherCardController controller = new WeatherCardController();
        controller.fragment = this;
        controller.currentIndex = -1;
        controller.cards = new ArrayList();
        controller.weatherFragment = this;
        // Three event-bus subscriptions, owned by the fragment, route to the controller. The int
        // tells each WeatherCardObserver which channel it serves.
        LiveEventBus.get("notifi_weather_fragment_change", String.class).observe(this, new WeatherCardObserver(controller, 0));
        LiveEventBus.get("notifi_weather_fragment_change_not_ads", String.class).observe(this, new WeatherCardObserver(controller, 1));
        LiveEventBus.get("notifi_weather_fragment_cal_video_bg_alpha", Integer.class).observe(this, new WeatherCardObserver(controller, 2));
        return controller;
    }

    /**
     * getRequestState(8) picks the path. A result of 0 binds the data that is there, refreshing
     * cards when isReload is true. Any other value, when online, is passed back to setRequestState
     * to start a request with the spinner on.
     */
    public final void loadWeatherData(City city, boolean isReload) {
        Objects.toString(city);
        // A detached fragment still calls bindWeatherData, which clears its cache entry and
        // returns before posting UI work.
        if(this.isDetached()) {
            this.bindWeatherData(city);
            return;
        }

        // A null city, or a city without cityData, does nothing at all, not even binding.
        if(city != null && city.cityData != null) {
            // The timestamp is taken before either branch runs, so even an offline attempt puts
            // off the next onResume reload by two hours.
            this.lastUpdateTime = System.currentTimeMillis();
            int updateFlags = city.getRequestState(8);
            Log.d("single-checkUpdate", city.cityData.cityName + " re " + updateFlags);
            if(updateFlags == 0) {
                if(isReload) {
                    this.model.notifyCardsChanged();
                    this.updateExpiredTips();
                }

                this.bindWeatherData(city);
                y_2 transition = this.tipsTransition;
                // On reload the label is shown and reset. On first load it is left as it is.
                if(isReload) {
                    ((TextView)transition.f).setVisibility(0);
                    ((TextView)transition.f).setTranslationY(0.0f);
                }
                else {
                    transition.getClass();
                }
            }
            else {
                // Offline: a toast, a bind of whatever data is there, and the expired banner if
                // the forecast is stale. No request is made and no spinner is shown.
                if(!WeatherUtils.isNetworkConnected(this.getContext())) {
                    this.showToast(R.string.network_connection_error);
                    this.bindWeatherData(city);
                    this.updateExpiredTips();
                    return;
                }

                // Any earlier timeout is cancelled so only one is pending. After 60 seconds
                // delayedTask stops a spinner that no result has stopped.
                this.handler.removeCallbacks(this.delayedTask);
                this.handler.postDelayed(this.delayedTask, 60000);
                ConcurrentHashMap weatherMap = WeatherCache.weatherMap;
                // A city already updating keeps its existing map entry instead of being
                // overwritten by this fragment.
                if(!city.updating) {
                    WeatherCache.weatherMap.put(city.cityData.cityId, this);
                }

                ((RefreshListBinding)this.presenter).refreshLayout.setRefreshing(true);
                // The banner container is hidden while the request runs.
                city.setRequestState(new int[0], updateFlags, true);
                ((RefreshListBinding)this.presenter).container.setVisibility(8);
            }
        }
    }

    /**
     * Finishes a load. It cancels the timeout, drops this fragment's WeatherCache entry, and one
     * second later stops the spinner through WeatherRefreshTask action 1.
     */
    public final void bindWeatherData(City city) {
        if(city == null) {
            return;
        }

        this.handler.removeCallbacks(this.delayedTask);
        // Runs before the detach check, so a detached fragment is still removed from the cache.
        WeatherCache.removeIfSame(city, this);
        if(this.isDetached()) {
            return;
        }

        this.handler.postDelayed(new WeatherRefreshTask(this, 1), 1000);
    }

    /**
     * Shows the container when the last hourly forecast's time is already past, for example a last
     * entry one hour old. An empty list, or a last entry still in the future, hides it.
     */
    public final void updateExpiredTips() {
        City city = this.model.currentCity;
        if(city == null) {
            return;
        }

        ArrayList forecasts = city.getHourlyForecasts();
        if(!WeatherUtils.isListEmpty(forecasts) && ((HourlyForecast)forecasts.get(forecasts.size() - 1)).time < System.currentTimeMillis()) {
            ((RefreshListBinding)this.presenter).container.setVisibility(0);
            return;
        }

        ((RefreshListBinding)this.presenter).container.setVisibility(8);
    }

    @Override  // app.base2.BaseFragment
    public final void onDestroy() {
        super.onDestroy();
        // Runs before the binding check, so the cache entry is removed even when no view was
        // created.
        WeatherCache.removeIfSame(this.model.currentCity, this);
        ViewBinding binding = this.presenter;
        // presenter is null when no view was built. The listeners and adapter below are detached
        // only when it exists.
        if(binding == null) {
            return;
        }

        ((RefreshListBinding)binding).refreshLayout.setOnRefreshListener(null);
        this.handler.removeCallbacks(this.delayedTask);
        ((RefreshListBinding)this.presenter).recyclerView.clearOnScrollListeners();
        ((RefreshListBinding)this.presenter).recyclerView.setDrawingCacheEnabled(false);
        ((RefreshListBinding)this.presenter).recyclerView.setItemViewCacheSize(0);
        ((RefreshListBinding)this.presenter).recyclerView.setAdapter(null);
        ((RefreshListBinding)this.presenter).recyclerView.removeAllViews();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        boolean refreshing = ((RefreshListBinding)this.presenter).refreshLayout.isRefreshing();
        // An active spinner is turned off and back on. Being active also blocks the stale-data
        // reload below.
        if(refreshing) {
            ((RefreshListBinding)this.presenter).refreshLayout.setRefreshing(false);
            ((RefreshListBinding)this.presenter).refreshLayout.setRefreshing(true);
        }

        // With lastUpdateTime still 0, the first resume always qualifies. Later resumes reload
        // only after more than two hours.
        if(!refreshing && Math.abs(System.currentTimeMillis() - this.lastUpdateTime) > 7200000) {
            City city = this.model.currentCity;
            if(city != null) {
                if(((RefreshListBinding)this.presenter).refreshLayout.isRefreshing()) {
                    return;
                }

                // The first automatic load passes false, so it skips the card refresh and expired
                // check that a reload triggers.
                this.loadWeatherData(city, !this.firstLoad);
                if(this.firstLoad) {
                    this.firstLoad = false;
                }
            }
        }
    }
}
