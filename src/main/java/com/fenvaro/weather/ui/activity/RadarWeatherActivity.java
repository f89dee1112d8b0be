/*
 * Shows a weather radar page for the city named by the "city_id" intent extra and puts a white
 * typhoon icon with a click action in the title bar. createViewBinding confirms the ad, radar and
 * title views, initViews binds the radar page and decides how to handle typhoon data, and initData
 * styles the title bar. Saved typhoon data younger than six hours shows the title icon at once;
 * otherwise a nearest-track lookup may start on a background executor, throttled by a timestamp
 * shared by every instance. onDestroy releases the banner ad.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.work.impl.model.f_2;
import androidx.work.impl.model.w_2;

import com.fenvaro.common.component.uihelper.radarview.CpBaseRadarPageFacade;
import com.fenvaro.jpweatherinfo.typhoon.info.NearestTrackTask;
import com.fenvaro.jpweatherinfo.typhoon.info.TyphoonDataLoader;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import app.handler.HandlerHolder;

import app.ids.ColorResources;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.y_2;

import app.weather.model.CityData;

import app.base.resources.ViewTypes;

import androidx.viewbinding.ViewBinding;

import app.binding.RadarAdBinding;

import app.widget.task.AdRequestCallback;

import app.task.WeatherClickAction;

import weather.tasks.MultiTaskRunnable;

import app.core.IconLoader;

public class RadarWeatherActivity extends BaseActivity<RadarAdBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_weather_radar, null, false);
        // Each lookup stores its id first, so a null result leaves id on the missing view for the
        // exception message; ll_radar_parent is only checked and not kept.
        int id = R.id.larger_banner;
        SmallHorizonBannerAdView adView = (SmallHorizonBannerAdView) y_2.f(id, view);
        if (adView != null) {
            id = R.id.ll_radar_parent;
            if ((LinearLayout) y_2.f(id, view) != null) {
                id = R.id.radar_content;
                CpBaseRadarPageFacade radarContent = (CpBaseRadarPageFacade) y_2.f(id, view);
                if (radarContent != null) {
                    id = R.id.title_bar;
                    LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) y_2.f(id, view);
                    if (titleBar != null) {
                        return new RadarAdBinding((LinearLayout) view, adView, radarContent, titleBar);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // A missing extra gives -1; when no city matches, the screen closes before any radar view
        // is touched.
        City city = WeatherDataManager.findCityById(getIntent().getIntExtra("city_id", -1));
        if (city == null) {
            finish();
            return;
        }

        CpBaseRadarPageFacade radarContent = binding.radarContent;
        radarContent.pageId = city.cityData.cityId;
        // The page is tagged with the city id and emptied before binding, so the bind starts from
        // an empty container.
        radarContent.removeAllViews();
        ViewTypes.radarPage.bind(radarContent);
        androidx.appcompat.app.b0_2.m(radarContent.getResources().getColor(ColorResources.white_FFFFFF),
                radarContent.getResources().getColor(ColorResources.white_B3FFFFFF), radarContent);

        final BaseApplication application = BaseApplication.instance;
        final HandlerHolder handlerHolder = new HandlerHolder();
        handlerHolder.handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        Context context = BaseApplication.instance;
        // Returns null when nothing has been saved under that key.
        String localSource = context.getApplicationContext().getSharedPreferences("JP_SP_Manager", 0)
                .getString("library_parse_typhoon_source_data", null);
        long saveTime = f_2.j(context);
        // Fresh means the saved time is within 21,600,000 ms (6 hours) of now in either direction
        // and the stored text is longer than 6 characters; e.g. saved 2 hours ago with 500
        // characters shows the icon and sends no request.
        if (Math.abs(System.currentTimeMillis() - saveTime) < 21600000L && localSource != null && localSource.length() > 6) {
            // Cached typhoon data is recent enough
            IconLoader.show(binding.titleBar.getEndView());
        } else {
            AdRequestCallback adRequestCallback = new AdRequestCallback(this, 21);
            // 10,800,000 ms is 3 hours; lastFetchTime is static, so the window is shared by all
            // instances and is set before the request starts, so a reopening within 3 hours sends
            // nothing.
            if (Math.abs(System.currentTimeMillis() - HandlerHolder.lastFetchTime) >= 10800000L) {
                HandlerHolder.lastFetchTime = System.currentTimeMillis();
                androidx.work.impl.model.c_2 executorHolder = new androidx.work.impl.model.c_2(5);
                // Mended: the holder's loader (d), which NearestTrackTask reads, was never set; it is the
                // typhoon loader with the two formatters above (GMT track times in, local times out).
                TyphoonDataLoader loader = new TyphoonDataLoader(0);
                loader.inputDateFormat = simpleDateFormat;
                loader.outputDateFormat = simpleDateFormat2;
                executorHolder.d = loader;
                CityData cityData = city.cityData;
                BaseApplication application1 = BaseApplication.instance;
                double lat = cityData.latitude;
                w_2 resourceHolder = new w_2(handlerHolder, 20, adRequestCallback, cityData);
                // The lookup runs only when 0 <= latitude <= 40 and longitude is <= 0 or within
                // 50..150; e.g. (35, 139) goes to the executor, while (35, 20) posts a
                // MultiTaskRunnable to the main handler and returns.
                if (lat < 0 || lat > 40 || cityData.longitude > 150 || (cityData.longitude > 0 && cityData.longitude < 50)) {
                    handlerHolder.handler.post(new MultiTaskRunnable(resourceHolder, 14));
                    return;
                }
                NearestTrackTask nearestTrackTask = new NearestTrackTask(executorHolder, application1, lat, cityData.longitude, resourceHolder);
                // The task runs on the ExecutorService held by executorHolder, not on either
                // executor created above.
                ExecutorService executorService1 = (ExecutorService) executorHolder.f;
                executorService1.execute(nearestTrackTask);
            }
        }
    }

    @Override
    public final void initData() {
        // The end icon is tinted white and gets its click action here, after initViews may already
        // have shown it.
        binding.titleBar.getEndView().setImageResource(R.drawable.ic_base_typhoon);
        binding.titleBar.getEndView().setColorFilter(Color.WHITE);
        binding.titleBar.setOnEndImageClickListener(new WeatherClickAction(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad is destroyed after super.onDestroy, while the binding still holds the ad view.
        binding.adView.destroyAd();
    }

}
