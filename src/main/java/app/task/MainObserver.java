/*
 * A single Observer class serves several LiveData streams on the main activity, and kind selects
 * the behaviour. Kind 0 answers a scroll value by posting a delayed task. Kind 1 applies a
 * background drawable. Kind 2 handles city-change events, running the one-time main-screen setup
 * once cities exist and rebuilding the pager afterwards. Any other kind handles VIP status; the
 * setup registers it with kind 3. The branches share activity state: isContentShown decides
 * between setup and rebuild, vipBillingLauncher is read later by DrawerListener, and pendingState
 * holds the last VIP value acted on. VIP handling therefore only begins after the setup has run.
 */
package app.task;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.binding.HomeDrawerBinding;
import app.common.DelayedTask;
import app.core.IconLoader;
import app.presenter.MainPresenter;
import app.radar.web.ViewClickHandler;
import app.util.WeatherUtils;
import app.weather.binding.NavHeaderHolder;
import app.vip.VipHelper;
import app.vip.VipObserver;
import app.vip.VipStatus;
import app.widget.WidgetBootstrap;
import app.widget2.BaseWidget;

import ads.AdLauncher;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.widgets.NavigationCommonItemView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.iab.lib.vip.VipConfig;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.CityChangeEvent;
import fenvaro.lib.weather.weather_data.WeatherRepository;

import java.util.HashSet;

import weather.location.dialog.LocationPermissionRequester;

public final class MainObserver implements Observer {

    public final MainActivity activity;
    public final int kind;

    public MainObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        MainActivity a = activity;
        switch (kind) {

            case 0: {
                Integer scrolledDy = (Integer) t;
                // Schedules DelayedTask with this observer and code 20 on the activity's handler,
                // 400 ms later.
                a.handler.postDelayed(new DelayedTask(this, 20), 400);
                break;
            }

            case 1: {
                Integer resId = (Integer) t;
                // The same resource is applied to both the window and the drawer's navigation view
                // so that the two backgrounds match.
                a.getWindow().setBackgroundDrawableResource(resId);
                int count = MainActivity.DEFAULT_FLAG;
                ((HomeDrawerBinding) a.binding).navigationView.setBackgroundResource(resId);
                break;
            }

            case 2: {
                CityChangeEvent event = (CityChangeEvent) t;
                event.toString();
                int status = event.cityId;
                // Status -1 before content is shown is ignored; once shown, codes 1 (the list
                // rebuilt for a new data source) to 5 rebuild the pager, and setup is never repeated.
                if (status == -1 || a.isContentShown) {
                    if (a.isContentShown) {
                        if (status == 2 || status == 4 ||
                                status == 1 ||
                                status == 3 || status == 5) {
                            a.setupPager(-1);
                        }
                    }
                } else {
                    // Setup runs only when at least one city exists. With zero cities,
                    // isContentShown stays false, so a later event can still trigger the setup.
                    if (WeatherDataManager.getCityCount() > 0) {
                        // Records in the cache that cities exist.
                        WeatherUtils.putCachedBoolean(WeatherUtils.application, "is_exist_cities", true);
                        ((HomeDrawerBinding) a.binding).frame.setVisibility(View.VISIBLE);
                        ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.addButton).setOnClickListener(new MainMenuClickListener(a, 0));
                        ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.locateButton).setOnClickListener(new MainMenuClickListener(a, 1));
                        // The cached value defaults to 0 when it is unset, so the update dot shows
                        // until key_theme_update_version reaches at least 1.
                        if (WeatherUtils.getCachedInt(WeatherUtils.application, 0, "key_theme_update_version") < 1) {
                            ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.updateDot)
                                    .setVisibility(View.VISIBLE);
                        }
                        ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.settingsButton).setOnClickListener(
                                new MainMenuClickListener(a, 2));
                        ((HomeDrawerBinding) a.binding).viewPager.setNestedScrollingEnabled(true);
                        ((HomeDrawerBinding) a.binding).viewPager.registerOnPageChangeCallback(a.viewPagerCallback);
                        // Binds the header holder once and stores it on the activity.
                        // DrawerListener returns early while this field is null.
                        a.vipBillingLauncher = NavHeaderHolder.bind(((HomeDrawerBinding) a.binding).navigationView.getHeaderView(0));
                        MainMenuClickListener homeClick = new MainMenuClickListener(a, 3);
                        ((NavigationCommonItemView) a.vipBillingLauncher.customLayout)
                                .setOnClickListener(homeClick);
                        ((NavigationCommonItemView) a.vipBillingLauncher.hotApp)
                                .setOnClickListener(new MainMenuClickListener(a, 4));
                        ((NavigationCommonItemView) a.vipBillingLauncher.rateOurApp)
                                .setOnClickListener(new MainMenuClickListener(a, 5));
                        ((NavigationCommonItemView) a.vipBillingLauncher.settings)
                                .setOnClickListener(new MainMenuClickListener(a, 6));
                        ((NavigationCommonItemView) a.vipBillingLauncher.share)
                                .setOnClickListener(new MainMenuClickListener(a, 7));
                        ((NavigationCommonItemView) a.vipBillingLauncher.feedBack)
                                .setOnClickListener(new WeatherClickAction(a,1));
                        ((NavigationCommonItemView) a.vipBillingLauncher.moonPhase)
                                .setOnClickListener(new ViewClickHandler(a, 8));
                        ((NavigationCommonItemView) a.vipBillingLauncher.vipLayout).getIconImageView().setImageResource(R.drawable.ic_main_holder_platinum_title_flag);
                        ((NavigationCommonItemView) a.vipBillingLauncher.vipLayout).getIconImageView().setPadding(3,3,3,3);
                        ((NavigationCommonItemView) a.vipBillingLauncher.vipLayout).setOnClickListener(
                                new MainMenuClickListener(a, 8));
                        ((HomeDrawerBinding) a.binding).drawer.addDrawerListener(a.drawerListener);
                        // Set only after the drawer listener and every click handler are attached.
                        // From here on, kind-2 events go to the pager-rebuild branch.
                        a.isContentShown = true;
                        ((MainPresenter) a.presenter).handleIntent(a.getIntent());
                        // first_open_setting defaults to true, so the interstitial appears on the
                        // first setup. The flag is then stored as false.
                        if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "first_open_setting", true)) {
                            AdLauncher.showInterstitial(a, null, true);
                            WeatherUtils.putCachedBoolean(WeatherUtils.application, "first_open_setting", false);
                        }
                        if (IconLoader.getPreferences().getBoolean("key_enable_notification_main_bar", true)) {
                            // Trace of the counter, with the main notification bar enabled. A
                            // value of 0 is set to 1 without asking. A value of 1 becomes 2 and
                            // the permission is requested, and 2 becomes 3 with another request.
                            // At 3 or more nothing happens, so at most two requests are made.
                            if (WeatherUtils.getCachedInt(WeatherUtils.application, 0,
                                    "request_count_of_notification") <= 2) {
                                if (WeatherUtils.getCachedInt(WeatherUtils.application, 0,
                                        "request_count_of_notification") == 0) {
                                    WeatherUtils.putCachedInt(WeatherUtils.application, 1,
                                            "request_count_of_notification");
                                } else {
                                    int val = WeatherUtils.getCachedInt(WeatherUtils.application,
                                            0, "request_count_of_notification") + 1;
                                    WeatherUtils.putCachedInt(WeatherUtils.application, val,
                                            "request_count_of_notification");
                                    a.requestNotificationPermission(4113, false);
                                }
                            }
                        }
                        // StartupTask runs 500 ms after setup, on the activity's handler.
                        a.handler.postDelayed(new StartupTask(a, 0), 500);
                        LocationPermissionRequester helper = a.permissionHelper;
                        // The observing flag prevents a second ObserverDispatcher being attached
                        // to WeatherRepository.liveData for the same permission helper.
                        if (!helper.observing) {
                            WeatherRepository.liveData
                                    .observe(a, new ObserverDispatcher(helper, 8));
                            helper.observing = true;
                        }
                        // LiveData hands its current value to a new observer once the lifecycle is
                        // active. Seeding pendingState first means that this first delivery
                        // matches and triggers no VIP change.
                        a.pendingState = VipStatus.isVip;
                        VipStatus.vipLiveData.observe(a, new MainObserver(a, 3));

                        VipHelper helper2 = a.activityHelper;
                        // The VIP config cache is filled from VipConfig.instance only when it is
                        // still empty.
                        if (helper2.mVipConfigCache == null) {
                            helper2.mVipConfigCache = VipConfig.instance;
                        }
                        // VipObserver is tied to the activity lifecycle, so it receives lifecycle
                        // callbacks for as long as the activity lives.
                        VipObserver obs = new VipObserver(helper2);
                        a.getLifecycle().addObserver(obs);
                    }
                }
                break;
            }

            default: {
                Boolean isVip = (Boolean) t;
                // Only a value that differs from pendingState is acted on. Repeated deliveries of
                // the same status do nothing.
                if (!isVip.equals(a.pendingState)) {
                    // Tells the weather fragment over the event bus that the VIP status changed.
                    LiveEventBus.get("notifi_weather_fragment_change").post("vip change");
                    a.pendingState = isVip;
                    // VIP users lose the banner ad. Non-VIP users get it loaded again with the
                    // primary strategy.
                    if (isVip) {
                        ((HomeDrawerBinding) a.binding).adBanner.destroyAd();
                    } else {
                        ((HomeDrawerBinding) a.binding).adBanner.loadAd(
                                SmallHorizonBannerAdView.strategyPrimary);
                    }

                    HashSet widgets = WidgetBootstrap.widgetEntries;
                    // Widgets are refreshed so that they reflect the new status.
                    BaseWidget.refreshAll();
                }
                break;
            }
        }
    }
}
