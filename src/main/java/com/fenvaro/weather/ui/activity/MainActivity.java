/*
 * Runs the weather home screen: a drawer layout whose view pager shows one page per saved city, a
 * title bar with the city name and page dots, and two stacked video views that play a background
 * chosen from the current city's weather. The overridden hooks give the base class the view
 * binding, a presenter subscribed to event-bus topics, and the setup of views, layout, data and
 * LiveData observers. updateCityAt keeps the title, page indicator, static background LiveData and
 * background video in step with one city. Back presses and returns from ads lead into exit and
 * rate dialogs, whose state lives in shared preferences and static flags.
 */
package com.fenvaro.weather.ui.activity;

import app.presenter.MainPresenter;
import app.presenter.MainEventObserver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.weather.binding.NavHeaderHolder;

import app.weather.adapter.MultiFragmentAdapter;
import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;

import app.state.AppLiveData;

import app.binding.HomeDrawerBinding;

import app.task.DrawerListener;
import app.task.MainObserver;
import app.task.PageChangeListener;

import app.airquality.PricingPhaseParser;
import app.airquality.TypedItem;

import app.videobg.VideoBgImpl;
import app.videobg.RegularUpdater;

import ads.AdLauncher;
import ads.ExitAdLifecycleObserver;

import app.util.WeatherUtils;
import app.util.ClickDebounce;

import app.holder.ValueHolder;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.common.component.widgets.view.TextureVideoView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.ui.widgets.CirclePointIndicator;
import com.fenvaro.weather.utils.WeatherDataUtil;
import com.google.android.material.navigation.NavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import databinding.SideMenuBinding;
import utils.AppUtils;

import app.vip.VipHelper;
import app.helper.FeatureFlags;

import app.util2.ObjectPool;

import androidx.core.util.Pair;

import kotlin.collections.y_2;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.PromotionSDKException;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;

import app.promotion.ExitDialogCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

import androidx.viewbinding.ViewBinding;

public class MainActivity extends BaseLocationActivity<MainPresenter, HomeDrawerBinding> {
    public static final int DEFAULT_FLAG = 0;
    public boolean isContentShown = false;
    public Boolean pendingState;
    public NavHeaderHolder vipBillingLauncher;
    public MultiFragmentAdapter pagerAdapter;
    /**
     * The three lifecycle observers below are added to the activity lifecycle in onCreate and
     * removed again in onDestroy.
     */
    public final VideoBgImpl videoBgHelper = new VideoBgImpl();
    public final ExitAdLifecycleObserver lifecycleObserver = new ExitAdLifecycleObserver();
    public final ObjectPool resourcePool = new ObjectPool(24);
    public final RegularUpdater lifecycleEventObserver = new RegularUpdater();
    public final VipHelper activityHelper = new VipHelper();
    /**
     * Index 2 sets this observer apart from the two MainObserver instances made in
     * observeViewModel with indices 0 and 1; it is attached to the city list LiveData in
     * initViews.
     */
    public final MainObserver cityListObserver = new MainObserver(this, 2);
    public final PageChangeListener viewPagerCallback = new PageChangeListener(this);
    public final DrawerListener drawerListener = new DrawerListener(this);

    @Override
    public final ViewBinding createViewBinding() {
        // Inflates without a parent, so the returned DrawerLayout becomes the content view's root
        // and holds no layout params from any container.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int rootChildId = R.id.cb_content_root;
        // Every lookup below is checked for null in a fixed order, and the first missing view
        // stops the chain; the id of that view is kept in rootChildId or titleChildId so the
        // exception can name it.
        FrameLayout contentRoot = (FrameLayout) y_2.f(rootChildId, rootView);
        // The label gives the root-level failures a single exit: breaking out or falling through
        // lands on the exception built from rootChildId.
        missingView:
        {
            // The root view is cast to DrawerLayout only after the content root is found, so a
            // layout without that child fails with the missing-view exception before any cast.
            if (contentRoot != null) {
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                rootChildId = R.id.include_title;
                View titleView = y_2.f(rootChildId, rootView);
                if (titleView != null) {
                    // Children of the title view are looked up inside titleView, not rootView, so
                    // their ids are tracked in a separate variable that only the title-level error
                    // path reads.
                    int titleChildId = R.id.circle_indicator;
                    CirclePointIndicator indicator = (CirclePointIndicator) y_2.f(titleChildId, titleView);
                    if (indicator != null) {
                        titleChildId = R.id.iv_city_location_flag;
                        ImageView locationFlag = (ImageView) y_2.f(titleChildId, titleView);
                        if (locationFlag != null) {
                            titleChildId = R.id.iv_goto_manage_city;
                            ImageView manageCityButton = (ImageView) y_2.f(titleChildId, titleView);
                            if (manageCityButton != null) {
                                titleChildId = R.id.iv_open_drawer;
                                ImageView openDrawerButton = (ImageView) y_2.f(titleChildId, titleView);
                                if (openDrawerButton != null) {
                                    titleChildId = R.id.iv_title_theme;
                                    ImageView themeButton = (ImageView) y_2.f(titleChildId, titleView);
                                    if (themeButton != null) {
                                        titleChildId = R.id.iv_update_red_flag;
                                        ImageView updateRedFlag = (ImageView) y_2.f(titleChildId, titleView);
                                        if (updateRedFlag != null) {
                                            titleChildId = R.id.ll_city_name;
                                            // The city-name container is only checked for
                                            // presence; it is not passed to the binding.
                                            if ((LinearLayout) y_2.f(titleChildId, titleView) != null) {
                                                titleChildId = R.id.tv_city_name;
                                                MyMarqueeText cityName = (MyMarqueeText) y_2.f(titleChildId, titleView);
                                                if (cityName != null) {
                                                    SideMenuBinding titleBinding = new SideMenuBinding((ConstraintLayout) titleView,
                                                            indicator, locationFlag, manageCityButton, openDrawerButton,
                                                            themeButton, updateRedFlag, cityName, 4);
                                                    // From here the lookups go back to root-level
                                                    // children, so a failure below reports through
                                                    // rootChildId at the outer exception, not the title
                                                    // one.
                                                    rootChildId = R.id.ll_content_layout;
                                                    LinearLayout contentLayout = (LinearLayout) y_2.f(rootChildId, rootView);
                                                    if (contentLayout != null) {
                                                        rootChildId = R.id.navigationView_main;
                                                        NavigationView navigationView = (NavigationView) y_2.f(rootChildId,
                                                                rootView);
                                                        if (navigationView != null) {
                                                            rootChildId = R.id.small_horizon_banner_ad;
                                                            SmallHorizonBannerAdView bannerAdView = (SmallHorizonBannerAdView) y_2.f(rootChildId,
                                                                    rootView);
                                                            if (bannerAdView != null) {
                                                                rootChildId = R.id.video_1;
                                                                TextureVideoView firstVideo = (TextureVideoView) y_2.f(rootChildId,
                                                                        rootView);
                                                                if (firstVideo != null) {
                                                                    rootChildId = R.id.video_2;
                                                                    TextureVideoView secondVideo = (TextureVideoView) y_2.f(rootChildId,
                                                                            rootView);
                                                                    if (secondVideo != null) {
                                                                        rootChildId = R.id.video_foreground_bg;
                                                                        View foregroundBg = y_2.f(rootChildId, rootView);
                                                                        if (foregroundBg != null) {
                                                                            rootChildId = R.id.view_pager;
                                                                            ViewPager2 viewPager = (ViewPager2) y_2.f(rootChildId,
                                                                                    rootView);
                                                                            if (viewPager != null) {
                                                                                // The drawer layout is passed twice, once as the
                                                                                // binding root and once as the drawer field.
                                                                                return new HomeDrawerBinding(drawerLayout, contentRoot,
                                                                                        drawerLayout, titleBinding, contentLayout,
                                                                                        navigationView, bannerAdView, firstVideo,
                                                                                        secondVideo, foregroundBg, viewPager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached only when the title binding was built but
                                                    // a later root-level view is missing; skips the
                                                    // title-level exception so the error names the root
                                                    // child.
                                                    break missingView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when one of the title view's children is missing; titleChildId still
                    // holds the id of the lookup that returned null.
                    String resourceName = titleView.getResources().getResourceName(titleChildId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reached when the content root or the title view is missing, or through the break above;
        // rootChildId holds the id of the failed root-level lookup.
        String resourceName = rootView.getResources().getResourceName(rootChildId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final MainPresenter createPresenter() {
        // Each event-bus topic below is observed with this activity as lifecycle owner, so
        // delivery stops when the activity is destroyed; the second argument to MainEventObserver,
        // 0 to 4, is different for each topic.
        MainPresenter mainPresenter = new MainPresenter(this, 4);
        LiveEventBus.get("notifi_main_viewpager_change", String.class)
                .observe(this, new MainEventObserver(mainPresenter, 0));
        // Unlike the other topics, this one carries an Integer payload.
        LiveEventBus.get("notifi_main_viewpager_change_and_step_to_city", Integer.class)
                .observe(this, new MainEventObserver(mainPresenter, 1));
        LiveEventBus.get("notifi_main_hide_content", String.class)
                .observe(this, new MainEventObserver(mainPresenter, 2));
        LiveEventBus.get("notifi_weather_video_bg_change", String.class)
                .observe(this, new MainEventObserver(mainPresenter, 3));
        LiveEventBus.get("notifi_main_show_content", String.class)
                .observe(this, new MainEventObserver(mainPresenter, 4));
        return mainPresenter;
    }

    @Override
    public final void initViews() {
        // Observed with this activity as owner; onDestroy also removes this observer explicitly.
        WeatherDataManager.cityListLiveData.observe(this, cityListObserver);
        // With no saved cities the city manager is opened on top of this screen.
        if (!WeatherUtils.isExistCities() || WeatherDataManager.getCityCount() <= 0) {
            // Replacing the intent drops its extras, so the isShowVipPurchase check below sees
            // false and no billing page opens over the city manager.
            setIntent(new Intent());
            startActivity(new Intent(this, CityListManagerActivity.class));
            // A default background is posted only while none is set yet, so a value already in the
            // LiveData is kept; background type 0 picks the sunny drawable, any other type the
            // dark common one.
            if (!WeatherUtils.isExistCities() && AppLiveData.primaryData.getValue() == null) {
                if (TypedItem.getBackgroundType(this) == 0) {
                    AppLiveData.primaryData.postValue(R.drawable.main_bg_sunny);
                } else {
                    AppLiveData.primaryData.postValue(R.drawable.main_bg2_dark_common);
                }
            }
        }

        // Read before the VIP check so the billing page can draw the same background, passed as
        // the background_p extra.
        int backgroundResId = WeatherApplication.getBackgroundResId(this);
        boolean featureEnabled = FeatureFlags.enabled;
        if (getIntent().getBooleanExtra("isShowVipPurchase", false)) {
            // Clearing the extra on the current intent means a later read of the same intent does
            // not launch the billing page a second time.
            getIntent().putExtra("isShowVipPurchase", false);

            // The billing page's result needs no handling here: a purchase reaches the app through
            // the VIP preference listener.
            ActivityResultLauncher<Intent> vipLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                    }
            );
            Intent intent = new Intent(MainActivity.this, QuavitiaVipBillingActivity.class);
            intent.putExtra("background_p", backgroundResId);
            vipLauncher.launch(intent);
        }
    }

    @Override
    public final void setupLayout(View rootView) {
        // The content draws under the status bar; the bottom bar pads itself below it.
        setFullScreenButNotBottom(rootView);
        setScreenFitTopAndBottom(binding.bottomBar);
        setTransparentStatusBar();
        setSystemBarsStyle();
    }

    @Override
    public final void initData() {
        View bottomBar = binding.bottomBar;
        // Looks up the platform's status bar height dimension by name; when the resource is
        // missing the id is 0 and the padding stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Top padding equal to the status bar height keeps the bottom bar's content out from under
        // the status bar, since setupLayout draws content under it.
        bottomBar.setPadding(0, statusBarHeight, 0, 0);

        binding.drawer.setFitsSystemWindows(true);
        binding.drawer.setClipToPadding(false);

        ViewPager2 viewPager = binding.viewPager;
        // Doubles the touch slop of the pager's inner RecyclerView so swipes need a longer drag
        try {
            // The pager keeps its inner RecyclerView in a private field read here by the name "v";
            // if the field, its type or mTouchSlop differs at run time, the catch below leaves the
            // pager with its default slop.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("v");
            recyclerViewField.setAccessible(true);

            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);
            Field touchField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchField.setAccessible(true);

            int touchSlop = (int) touchField.get(recyclerView);
            // For example, a slop of 16 pixels becomes 32, so a drag must travel twice as far
            // before the pager takes it as a swipe.
            touchField.set(recyclerView, touchSlop * 2);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void observeViewModel() {
        // Index 0 observes the secondary data and index 1 the primary data, which initViews and
        // updateCityAt post background drawables to.
        AppLiveData.secondaryData.observe(this, new MainObserver(this, 0));
        AppLiveData.primaryData.observe(this, new MainObserver(this, 1));
    }

    /**
     * Index values below 0 are clamped to 0; values at or past the end of the city list, or an
     * empty list, leave everything untouched.
     */
    public final void updateCityAt(int index) {
        presenter.getClass();
        // copyCityList is called again for each read below, so each read works on a fresh list
        // from the data manager.
        if (!WeatherUtils.isListEmpty(WeatherDataManager.copyCityList())) {
            presenter.getClass();
            if (index < WeatherDataManager.copyCityList().size()) {
                int i = index >= 0 ? index : 0;
                presenter.getClass();
                City n = (City) WeatherDataManager.copyCityList().get(i);
                ((MyMarqueeText) binding.sideMenu.cityName).setText(n.cityData.displayName);

                presenter.getClass();
                // Stores the selected city's id in a static field; setupPager later searches the
                // list for this id to restore the selected page.
                WeatherApplication.cachedVersionCode = ((City) WeatherDataManager.copyCityList().get(i)).cityData.cityId;

                ((CirclePointIndicator) binding.sideMenu.pointIndicator).selectPoint(i, 0f);
                // Only forecasts from now on count; if none remain the method returns after
                // updating the title and indicator, leaving background and video as they were.
                List<HourlyForecast> forecastList = WeatherUtils.subListFromNow(0, n.getHourlyForecasts());
                if (WeatherUtils.isListEmpty(forecastList)) {
                    return;
                }
                // The first daily forecast supplies the sunset time used to decide day or night.
                List<DailyForecast> dailyForecasts = WeatherUtils.filterHourlyForecast(n);
                DailyForecast dailyForecast = WeatherUtils.isListEmpty(dailyForecasts) ? null : dailyForecasts.get(0);

                HomeDrawerBinding p = binding;
                VideoBgImpl videoBg = videoBgHelper;
                videoBg.getClass();

                // The first remaining hourly forecast is the current hour; its code picks the
                // video and its time and active flag decide day or night.
                HourlyForecast j = forecastList.get(0);
                int backgroundCode = j.code;
                boolean isDay;

                // In the last hour before sunset, from sunset minus 3600000 ms up to sunset, the
                // sunset check decides; at any other time the hour's own active flag does. For
                // example, with sunset at 18:00 an hour at 17:30 uses isBeforeSunset, one at 16:00
                // uses its active flag.
                if (dailyForecast != null) {
                    isDay = dailyForecast.sunset >= j.time
                            && j.time >= dailyForecast.sunset - 3600000L
                            ? WeatherUtils.isBeforeSunset(dailyForecast)
                            : j.active;
                } else {
                    isDay = j.active;
                }

                // The video helper keeps the binding so it can size and play the two video views.
                videoBg.binding = p;

                if (videoBg.binding != null) {
                    String overlayPath = null;
                    int videoResId;
                    // Background type 0 uses the light video set and any other type the dark set;
                    // both switches map the same codes, and unknown codes fall back to the sunny
                    // video.
                    if (TypedItem.getBackgroundType(WeatherApplication.instance) == 0) {
                        switch (backgroundCode) {
                            case 1:
                            case 2:
                            case 12:
                                // Codes 1, 2 and 12 use the sunny video in daytime and the night
                                // variant otherwise.
                                if (isDay) {
                                    videoResId = R.raw.bg_light_sunny;
                                    break;
                                }
                                videoResId = R.raw.bg_light_sunny_night;
                                break;
                            case 3:
                            case 4:
                                // Codes 3 and 4 show cloudy by day and overcast by night, while 5
                                // and 13 always show overcast.
                                if (isDay) {
                                    videoResId = R.raw.bg_light_cloudy;
                                    break;
                                }
                                videoResId = R.raw.bg_light_overcast;
                                break;
                            case 5:
                            case 13:
                                videoResId = R.raw.bg_light_overcast;
                                break;
                            case 6:
                            case 10:
                                videoResId = R.raw.bg_light_rain;
                                break;
                            case 7:
                                videoResId = R.raw.bg_light_thunderstorm;
                                break;
                            case 8:
                            case 9:
                                videoResId = R.raw.bg_light_snow;
                                break;
                            case 11:
                                videoResId = R.raw.bg_light_foggy;
                                break;
                            case 14:
                                videoResId = R.raw.bg_light_windy;
                                break;
                            default:
                                videoResId = R.raw.bg_light_sunny;
                                break;
                        }
                    } else {
                        switch (backgroundCode) {
                            case 1:
                            case 2:
                            case 12:
                                if (isDay) {
                                    videoResId = R.raw.bg_dark_sunny;
                                    break;
                                }
                                videoResId = R.raw.bg_dark_sunny_night;
                                break;
                            case 3:
                            case 4:
                                if (isDay) {
                                    videoResId = R.raw.bg_dark_cloudy;
                                    break;
                                }
                                videoResId = R.raw.bg_dark_overcast;
                                break;
                            case 5:
                            case 13:
                                videoResId = R.raw.bg_dark_overcast;
                                break;
                            case 6:
                            case 10:
                                videoResId = R.raw.bg_dark_rain;
                                break;
                            case 7:
                                videoResId = R.raw.bg_dark_thunderstorm;
                                break;
                            case 8:
                            case 9:
                                videoResId = R.raw.bg_dark_snow;
                                break;
                            case 11:
                                videoResId = R.raw.bg_dark_foggy;
                                break;
                            case 14:
                                videoResId = R.raw.bg_dark_windy;
                                break;
                            default:
                                videoResId = R.raw.bg_dark_sunny;
                                break;
                        }
                    }
                    Log.d("VideoPathResource", String.valueOf(videoResId));
                    if (videoResId != -1) {
                        // Builds an android.resource URI from the package name and raw resource
                        // id, a form the video views can open as a data source.
                        overlayPath = "android.resource://" + WeatherApplication.instance.getPackageName() + "/" + videoResId;
                    }
                    // The static background is posted alongside the video: light mode derives a
                    // drawable from the weather code and day flag, dark mode always uses the
                    // common dark drawable.
                    if (TypedItem.getBackgroundType(WeatherApplication.instance) == 0) {
                        int resId = WeatherDataUtil.getBackgroundRes(backgroundCode, isDay);
                        AppLiveData.primaryData.postValue(resId);
                    } else {
                        int resId = R.drawable.main_bg2_dark_common;
                        AppLiveData.primaryData.postValue(resId);
                    }

                    // Views are resized only when the stored background type differs from the
                    // current one, which covers the first call and any switch between light and
                    // dark.
                    if (videoBg.activeIndex != TypedItem.getBackgroundType(WeatherApplication.instance)) {
                        int screenWidth = WeatherUtils.getScreenWidth(videoBg.binding.rootView.getContext());
                        Context context = videoBg.binding.rootView.getContext();
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                        int screenHeight = metrics.heightPixels;
                        if (screenHeight <= 0) {
                            // If the real display height reads as 0 or less, 1920 is used so the
                            // ratio below avoids dividing by zero.
                            screenHeight = 1920;
                        }
                        // Videos are 720x1600; size the views so the video covers the whole screen
                        float baseWidth = 720.0f;
                        float baseHeight = 1600.0f;
                        int width = screenWidth;
                        int height = screenHeight;
                        float baseAspectRatio = baseWidth / baseHeight;
                        float actualAspectRatio = 1.0f * screenWidth / screenHeight;
                        // Scales the 720x1600 frame to cover the screen. For 1080x2520 the screen
                        // ratio 0.4286 is below 0.45, so width becomes 2520*720/1600 = 1134 and
                        // height stays 2520; for 1080x1920 the ratio 0.5625 is above 0.45, so
                        // height becomes 1080/720*1600 = 2400.
                        if (baseAspectRatio > actualAspectRatio) {
                            width = (int) (screenHeight * baseWidth / baseHeight);
                        } else {
                            height = (int) (screenWidth / baseWidth * baseHeight);
                        }

                        // Both video views and the divider view between them get the same size, so
                        // whichever video is showing covers the same area.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoBg.binding.videoViewFirst.getLayoutParams();
                        params.width = width;
                        params.height = height;
                        videoBg.binding.videoViewFirst.setLayoutParams(params);

                        FrameLayout.LayoutParams dividerParams = (FrameLayout.LayoutParams) videoBg.binding.divider.getLayoutParams();
                        dividerParams.width = width;
                        dividerParams.height = height;
                        videoBg.binding.divider.setLayoutParams(dividerParams);

                        FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) videoBg.binding.videoViewSecond.getLayoutParams();
                        secondParams.width = width;
                        secondParams.height = height;
                        videoBg.binding.videoViewSecond.setLayoutParams(secondParams);

                        // Stores the type just sized for, so later calls with the same background
                        // type skip the resize.
                        videoBg.activeIndex = TypedItem.getBackgroundType(WeatherApplication.instance);
                    }

                    // Passes the page index and the URI to the helper, which decides how the two
                    // video views are used.
                    videoBg.playVideo(i, overlayPath);
                }
            }
        }
    }

    /**
     * Restores the static locate icon and stops any spin that rotateView started.
     */
    public final void resetLocationIcon() {
        ((ImageView) binding.sideMenu.locationIcon).setImageResource(R.mipmap.ic_location_locate_city);
        ((ImageView) binding.sideMenu.locationIcon).clearAnimation();
    }

    public static void rotateView(ImageView view) {
        view.clearAnimation();
        view.toString();
        // Spins the view a full turn about its centre every 2000 ms, with linear speed, repeating
        // until clearAnimation is called; fill-after is off, so the view snaps back to its normal
        // angle when the animation is cleared.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(false);
        // The spin starts 16 ms after startAnimation is called.
        rotateAnimation.setStartOffset(16L);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Hiding the content also closes any open drawer, so no drawer stays open over a hidden bottom
     * bar.
     */
    public final void setContentVisible(boolean visible) {
        if (visible) {
            binding.bottomBar.setVisibility(View.VISIBLE);
        } else {
            binding.bottomBar.setVisibility(View.GONE);
            binding.drawer.closeDrawers();
        }
    }

    @Override
    public final void onAllow() {
        resetLocationIcon();
    }

    @Override
    public final void onRetry() {
        // The base class's retry runs first, then the icon is reset.
        super.onRetry();
        resetLocationIcon();
    }

    /**
     * On deny the locate icon is swapped in and set spinning; onAllow, onRetry and onCancel all go
     * back to the static icon through resetLocationIcon.
     */
    @Override
    public final void onDeny() {
        ((ImageView) binding.sideMenu.locationIcon).setImageResource(R.mipmap.ic_location_locate);
        rotateView((ImageView) binding.sideMenu.locationIcon);
    }

    @Override
    public final void onCancel() {
        resetLocationIcon();
    }

    /**
     * Builds a new adapter on every call with a copy of the city list, so the pages match the list
     * as it is at the time of the call.
     */
    public final void setupPager(int index) {
        pagerAdapter = new MultiFragmentAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        presenter.getClass();
        List<City> cityList = WeatherDataManager.copyCityList();
        MultiFragmentAdapter adapter = pagerAdapter;
        adapter.items = cityList;
        binding.viewPager.setAdapter(adapter);

        // With index -1 the page is found by matching each city's id against the stored
        // cachedVersionCode; if no city matches, versionCode stays -1. Any other index is used as
        // given.
        int versionCode = -1;
        if (index == -1) {
            for (int i = 0; i < cityList.size(); ++i) {
                if (cityList.get(i).cityData.cityId
                        == WeatherApplication.cachedVersionCode) {
                    versionCode = i;
                    break;
                }
            }
        } else {
            versionCode = index;
        }

        // An index out of range, including -1 after a failed search, falls back to the first page,
        // and that change is animated while a valid one is not.
        if (versionCode < cityList.size() && versionCode >= 0) {
            binding.viewPager.setCurrentItem(versionCode, false);
        } else {
            binding.viewPager.setCurrentItem(0);
        }

        // The title, indicator and background are refreshed here only while no city id is stored.
        // With index -1 and no match updateCityAt receives -1 and clamps it to 0; an index past
        // the end makes updateCityAt return without changes.
        if (WeatherApplication.cachedVersionCode < 0) {
            if (versionCode == -1) {
                updateCityAt(index);
            } else {
                updateCityAt(versionCode);
            }
        }
        ((CirclePointIndicator) binding.sideMenu.pointIndicator).setNumber(cityList.size());
    }

    @Override
    public final void onBackPressed() {
        // Presses that ClickDebounce reports as fast are ignored.
        if (ClickDebounce.isFastClick()) {
            return;
        }
        // An open drawer takes the back press and closes; the activity stays.
        if (binding.drawer.isDrawerOpen(8388611)) {
            binding.drawer.closeDrawers();
        } else {
            // The exit flow acts on the activity held by the exit-ad observer; while it holds
            // none, the back press does nothing.
            Activity activity = lifecycleObserver.activity;
            if (activity != null) {
                // In landscape the activity finishes at once, with no exit or rate dialog.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.finish();
                } else if (AppUtils.isAbstractApplication(activity.getApplication())) {
                    if (activity instanceof FragmentActivity) {
                        if (activity.isFinishing()) {
                            return;
                        }

                        // The shared preferences are loaded lazily into a static field the first
                        // time an exit flow needs them.
                        if (PricingPhaseParser.prefs == null) {
                            PricingPhaseParser.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                        }

                        String storeLink = "";
                        String email = "";
                        Application application = activity.getApplication();
                        if (application instanceof AbstractApplication) {
                            AbstractApplication abstractApplication = (AbstractApplication) application;
                            Pair<String, String> rateParams = abstractApplication.rateParams();
                            // rateParams must return a non-null first value and a non-empty second
                            // value; otherwise a PromotionSDKException is thrown from the back
                            // press.
                            if (rateParams.first == null || TextUtils.isEmpty(rateParams.second)) {
                                throw new PromotionSDKException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                            }
                            storeLink = rateParams.first;
                            email = rateParams.second;
                        }

                        // When APP_RATE is true only the exit dialog can appear; otherwise a
                        // random draw may show the rate dialog instead.
                        boolean exitWithRate = PricingPhaseParser.prefs.getBoolean("APP_RATE", false);
                        if (exitWithRate) {
                            // When shouldSkipExitDialog returns true the activity finishes without
                            // any dialog in either branch.
                            if (PricingPhaseParser.shouldSkipExitDialog(activity)) {
                                activity.finish();
                            } else {
                                AppUtils.showExitDialog(activity, storeLink, new ExitDialogCallback(activity, 0));
                            }
                        } else {
                            if (PricingPhaseParser.shouldSkipExitDialog(activity)) {
                                activity.finish();
                            } else {
                                Random random = new Random(System.currentTimeMillis());
                                int num = 10;
                                // nextInt(10) + 1 gives 1 to 10, so results 1 and 2 pass the
                                // check: two of the ten values.
                                int result = random.nextInt(num) + 1;
                                int low = 2;

                                // About one exit in five shows the rate dialog, at most once per process
                                if (result <= low && !PricingPhaseParser.rateDialogShown) {
                                    // The static flag is set before the dialog shows, so later
                                    // exits in the same process always get the exit dialog.
                                    PricingPhaseParser.rateDialogShown = true;
                                    RateDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), email, storeLink);
                                } else {
                                    AppUtils.showExitDialog(activity, storeLink, new ExitDialogCallback(activity, 1));
                                }
                            }
                        }
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static flag on the application class as soon as the activity is created.
        WeatherApplication.initialized = true;
        // Adding the observers after super.onCreate lets each receive the lifecycle events from
        // onCreate onward; onDestroy removes the same three.
        getLifecycle().addObserver(lifecycleObserver);
        getLifecycle().addObserver(videoBgHelper);
        getLifecycle().addObserver(lifecycleEventObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The explicit removal ends the city list subscription made in initViews as soon as this
        // activity is destroyed.
        WeatherDataManager.cityListLiveData.removeObserver(cityListObserver);
        DrawerLayout drawer = binding.drawer;
        DrawerListener listener = drawerListener;
        if (listener == null) {
            drawer.getClass();
        } else {
            drawer.removeDrawerListener(listener);
        }
        getLifecycle().removeObserver(lifecycleObserver);
        getLifecycle().removeObserver(videoBgHelper);
        getLifecycle().removeObserver(lifecycleEventObserver);
        // Clearing the adapter detaches the city pages from the pager before the activity goes
        // away.
        binding.viewPager.setAdapter(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls, here and elsewhere, return it and
        // not the launch intent.
        setIntent(intent);
        presenter.handleIntent(getIntent());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only once per ad: the flag is cleared before the checks, so a later resume without
        // a new ad skips this block.
        if (AdLauncher.adShown) {
            AdLauncher.adShown = false;
            // Skipped when APP_RATE is true; if the preferences are not loaded yet, the check
            // counts as false and the block proceeds.
            if (PricingPhaseParser.prefs == null || !PricingPhaseParser.prefs.getBoolean("APP_RATE", false)) {
                long cachedLong = WeatherUtils.getCachedLong(this, "KEY_LAST_SHOW_TIME");
                // A stored 0 means no time has been saved yet; the first pass only records the
                // current time and shows nothing.
                if (cachedLong == 0L) {
                    WeatherUtils.putCachedLong(this, "KEY_LAST_SHOW_TIME", System.currentTimeMillis());
                } else {
                    // The absolute difference also counts a clock set backwards as elapsed time;
                    // 86400000 ms is 24 hours, so the rate dialog appears at most once a day from
                    // here.
                    long delta = Math.abs(System.currentTimeMillis() - cachedLong);
                    long threshold = 86400000L;
                    if (delta >= threshold) {
                        // The time is saved only after the dialog call returns; if it throws, the
                        // error is printed, the old time stays, and the next eligible resume tries
                        // again.
                        try {
                            PricingPhaseParser.showRateDialog(this);
                            WeatherUtils.putCachedLong(this, "KEY_LAST_SHOW_TIME", System.currentTimeMillis());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
