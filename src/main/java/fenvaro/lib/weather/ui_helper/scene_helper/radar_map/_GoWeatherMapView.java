/*
 * Hosts a web radar map inside a ConstraintLayout. The constructor inflates an overlay of buttons
 * and layer entries, binds them into a RadarViewHolder and wires their listeners, while the map
 * page lives in a WebView that createWebView adds beneath that overlay. Loading is tracked in
 * loadState: loadRadarUrl sets it to 1 and updateLoadingState turns it into overlay visibility,
 * while a delayed timeout task and the page's JavaScript callbacks post follow-up tasks to the UI
 * thread. The chosen layer is stored in shared preferences, read back by updateLayer and pushed
 * into the page as injected JavaScript. A URL loads only after createWebView has run and
 * setLocation has supplied a non-empty name; destroyWebView undoes createWebView.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.map.listeners.AnimationUpdateListener;
import app.map.listeners.ConsoleLogChromeClient;
import app.map.listeners.GoWeatherMapWebClient;
import app.map.listeners.MapClickListener;
import app.map.listeners.MapLongClickListener;
import app.map.listeners.MapPageRunnable;
import app.map.listeners.PagerAwareWebView;

import app.base.resources.AppState;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.res.ids.StringResourceIds;
import app.ids.ViewIds;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import holders.RadarViewHolder;

import bindings.CityTipsBinding;

import java.util.Locale;

import kotlin.collections.y_2;

public class _GoWeatherMapView extends ConstraintLayout {
    /**
     * Matches the initial value of loadState, for which updateLoadingState hides every loading
     * overlay.
     */
    public static final int STATE_NONE = 0;
    public final RadarViewHolder views;
    /**
     * Posted 15 seconds after each loadRadarUrl and removed before each repost and in
     * destroyWebView, so at most one copy is pending.
     */
    public final MapPageRunnable loadTimeoutTask;
    public final MapPageRunnable pageSucceedTask;
    /**
     * Posted by checkPageFailed, which removes any pending copy first; checkPageSucceed also
     * removes it.
     */
    public final MapPageRunnable pageFailedTask;
    /**
     * Animates from 0 to 1 over 1500 ms with linear timing and repeat count -1
     * (ValueAnimator.INFINITE), so it loops until cancelled; each frame goes to
     * AnimationUpdateListener.
     */
    public final ValueAnimator spinAnimator;
    /**
     * Null until createWebView succeeds and again after destroyWebView; loadRadarUrl and
     * updateLayer skip their work while it is null.
     */
    public PagerAwareWebView webView;
    /**
     * When non-null, exitFullscreen moves this view back into it at savedIndex with
     * savedLayoutParams, and the fullscreen-button setters only store their values rather than
     * touching the button.
     */
    public ViewGroup fullscreenParent;
    public View.OnClickListener fullscreenClickListener;
    public int savedIndex;
    /**
     * Kept so exitFullscreen can restore the button's visibility when the view returns.
     */
    public boolean fullscreenVisible;
    public ViewGroup.LayoutParams savedLayoutParams;
    public String regionName;
    /**
     * Latitude and longitude are kept as text already formatted for the URL by setLocation.
     */
    public String latitude;
    public String longitude;
    /**
     * Layer last pushed to the page; null until updateLayer first applies one.
     */
    public String currentLayer;
    public boolean loadStarted;
    /**
     * 1 shows the spinner and refresh background, 2 the refresh background and refresh group, and
     * 3 either the button panel or the settings panel depending on hasSettings; 0 shows none of
     * them.
     */
    public int loadState;
    /**
     * Chooses between the button panel and the settings panel, but only while loadState is 3.
     */
    public boolean hasSettings;

    {
        // Runs before the constructor body, so the three tasks and these defaults exist before any
        // listener is wired.
        fullscreenVisible = true;
        loadStarted = false;
        // Each task gets this view and a code of 0, 1 or 2; they are separate objects so
        // removeCallbacks can cancel each one on its own.
        loadTimeoutTask = new MapPageRunnable(this, 0);
        pageSucceedTask = new MapPageRunnable(this, 1);
        pageFailedTask = new MapPageRunnable(this, 2);
        loadState = 0;
        hasSettings = false;
    }

    public _GoWeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so the overlay is the first
        // child; createWebView later inserts the web view at index 0 beneath it.
        View view = LayoutInflater
                .from(getContext())
                .inflate(LayoutIds._base_view_go_weather_map_widgets, this, false);
        addView(view);

        final int id_refresh_background = ViewIds.base_radar_map_btn_bg_refresh;
        final int id_close_settings_button = ViewIds.base_radar_map_btn_close_settings;
        final int id_fullscreen_button = ViewIds.base_radar_map_btn_fullscreen;
        final int id_locate_button = ViewIds.base_radar_map_btn_locate;
        final int id_refresh_button = ViewIds.base_radar_map_btn_refresh;
        final int id_type_button = ViewIds.base_radar_map_btn_type;
        final int id_type_cloud = ViewIds.base_radar_map_btn_type_cloud;
        final int id_type_hum = ViewIds.base_radar_map_btn_type_hum;
        final int id_type_pressure = ViewIds.base_radar_map_btn_type_pressure;
        final int id_type_rain = ViewIds.base_radar_map_btn_type_rain;
        final int id_type_snow = ViewIds.base_radar_map_btn_type_snow;
        final int id_type_temp = ViewIds.base_radar_map_btn_type_temp;
        final int id_type_wind = ViewIds.base_radar_map_btn_type_wind;
        final int id_zoom_in_button = ViewIds.base_radar_map_btn_zoom_in;
        final int id_zoom_out_button = ViewIds.base_radar_map_btn_zoom_out;
        final int id_div = ViewIds.base_radar_map_div_btn;
        final int id_div_settings = ViewIds.base_radar_map_div_settings;
        final int id_group_refresh = ViewIds.base_radar_map_group_refresh;
        final int id_thumb_view = ViewIds.base_radar_map_iv_thumb;
        final int id_progress_bar = ViewIds.base_radar_map_ProgressBar;
        final int id_tv_failed = ViewIds.base_radar_map_tv_failed;

        ConstraintLayout containerLayout = (ConstraintLayout) view;

        // Each required view is looked up in the inflated tree, and a missing one raises
        // NullPointerException carrying its resource name instead of failing later at a cast or
        // call.
        View refreshBackground = y_2.f(id_refresh_background, view);
        if (refreshBackground == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_refresh_background));
        AppCompatImageView closeSettingsButton = (AppCompatImageView) y_2.f(id_close_settings_button, view);
        if (closeSettingsButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_close_settings_button));
        AppCompatImageView fullscreenButton = (AppCompatImageView) y_2.f(id_fullscreen_button, view);
        if (fullscreenButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_fullscreen_button));
        AppCompatImageView locateButton = (AppCompatImageView) y_2.f(id_locate_button, view);
        if (locateButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_locate_button));
        AppCompatImageView refreshButton = (AppCompatImageView) y_2.f(id_refresh_button, view);
        if (refreshButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_refresh_button));
        AppCompatImageView typeButton = (AppCompatImageView) y_2.f(id_type_button, view);
        if (typeButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_button));
        View cloudTypeView = y_2.f(id_type_cloud, view);
        if (cloudTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_cloud));
        // The seven layer entries share one binding type, which gives access to each entry's icon,
        // label, indicator and container.
        CityTipsBinding cloudType = CityTipsBinding.bind(cloudTypeView);
        View humTypeView = y_2.f(id_type_hum, view);
        if (humTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_hum));
        CityTipsBinding humType = CityTipsBinding.bind(humTypeView);
        View pressureTypeView = y_2.f(id_type_pressure, view);
        if (pressureTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_pressure));
        CityTipsBinding pressureType = CityTipsBinding.bind(pressureTypeView);
        View rainTypeView = y_2.f(id_type_rain, view);
        if (rainTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_rain));
        CityTipsBinding rainType = CityTipsBinding.bind(rainTypeView);
        View snowTypeView = y_2.f(id_type_snow, view);
        if (snowTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_snow));
        CityTipsBinding snowType = CityTipsBinding.bind(snowTypeView);
        View tempTypeView = y_2.f(id_type_temp, view);
        if (tempTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_temp));
        CityTipsBinding tempType = CityTipsBinding.bind(tempTypeView);
        View windTypeView = y_2.f(id_type_wind, view);
        if (windTypeView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_type_wind));
        CityTipsBinding windType = CityTipsBinding.bind(windTypeView);
        AppCompatImageView zoomInButton = (AppCompatImageView) y_2.f(id_zoom_in_button, view);
        if (zoomInButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_zoom_in_button));
        AppCompatImageView zoomOutButton = (AppCompatImageView) y_2.f(id_zoom_out_button, view);
        if (zoomOutButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_zoom_out_button));
        ConstraintLayout divButton = (ConstraintLayout) y_2.f(id_div, view);
        if (divButton == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_div));
        ConstraintLayout divSettings = (ConstraintLayout) y_2.f(id_div_settings, view);
        if (divSettings == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_div_settings));
        Group refreshGroup = (Group) y_2.f(id_group_refresh, view);
        if (refreshGroup == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_group_refresh));
        AppCompatImageView thumbView = (AppCompatImageView) y_2.f(id_thumb_view, view);
        if (thumbView == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_thumb_view));
        AppCompatImageView progressBar = (AppCompatImageView) y_2.f(id_progress_bar, view);
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_progress_bar));
        AppCompatTextView tvFailed = (AppCompatTextView) y_2.f(id_tv_failed, view);
        if (tvFailed == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id_tv_failed));

        // The holder takes the views in this fixed argument order; fields such as
        // views.refreshButton are read from it everywhere else.
        views = new RadarViewHolder(
                containerLayout,
                refreshBackground,
                closeSettingsButton,
                fullscreenButton,
                locateButton,
                refreshButton,
                typeButton,
                cloudType,
                humType,
                pressureType,
                rainType,
                snowType,
                tempType,
                windType,
                zoomInButton,
                zoomOutButton,
                divButton,
                divSettings,
                refreshGroup,
                thumbView,
                progressBar);

        // Must run after views is assigned because it reads it; with loadState 0 from the
        // initializer it hides every loading overlay.
        updateLoadingState();

        ((AppCompatImageView) views.refreshButton).setOnClickListener(new MapClickListener(this, 5));
        ((AppCompatImageView) views.refreshButton).setOnLongClickListener(new MapLongClickListener(this));

        ((AppCompatImageView) views.locateButton).setOnClickListener(new MapClickListener(this, 6));

        ((AppCompatImageView) views.zoomInButton).setOnClickListener(new MapClickListener(this, 7));

        ((AppCompatImageView) views.zoomOutButton).setOnClickListener(new MapClickListener(this, 8));

        ((AppCompatImageView) ((CityTipsBinding) views.tempType).icon).setImageResource(DrawableIds._base_radar_type_temp);
        ((AppCompatImageView) ((CityTipsBinding) views.windType).icon).setImageResource(DrawableIds._base_radar_type_wind);

        ((AppCompatImageView) ((CityTipsBinding) views.rainType).icon).setImageResource(DrawableIds._base_radar_type_rain);
        ((AppCompatImageView) ((CityTipsBinding) views.snowType).icon).setImageResource(DrawableIds._base_radar_type_snow);
        ((AppCompatImageView) ((CityTipsBinding) views.humType).icon).setImageResource(DrawableIds._base_radar_type_hum);
        ((AppCompatImageView) ((CityTipsBinding) views.cloudType).icon).setImageResource(DrawableIds._base_radar_type_clouds);
        ((AppCompatImageView) ((CityTipsBinding) views.pressureType).icon).setImageResource(DrawableIds._base_radar_type_pressure);

        ((_MarqueeTextView) ((CityTipsBinding) views.tempType).label).setText(StringResourceIds.Accu_Temperature);
        ((_MarqueeTextView) ((CityTipsBinding) views.windType).label).setText(StringResourceIds.Wech_wind);

        ((_MarqueeTextView) ((CityTipsBinding) views.rainType).label).setText(StringResourceIds.Accu_Rain);
        ((_MarqueeTextView) ((CityTipsBinding) views.snowType).label).setText(StringResourceIds.Accu_Snow);
        ((_MarqueeTextView) ((CityTipsBinding) views.humType).label).setText(StringResourceIds.Accu_Bullet_RelativeHumidity);
        ((_MarqueeTextView) ((CityTipsBinding) views.cloudType).label).setText(StringResourceIds.Accu_CloudCover);
        ((_MarqueeTextView) ((CityTipsBinding) views.pressureType).label).setText(StringResourceIds.Accu_Pressure);

        ((ConstraintLayout) ((CityTipsBinding) views.tempType).container).setOnClickListener(new MapClickListener(this, 9));
        ((ConstraintLayout) ((CityTipsBinding) views.windType).container).setOnClickListener(new MapClickListener(this, 10));

        ((ConstraintLayout) ((CityTipsBinding) views.rainType).container).setOnClickListener(new MapClickListener(this, 11));
        ((ConstraintLayout) ((CityTipsBinding) views.snowType).container).setOnClickListener(new MapClickListener(this, 12));
        ((ConstraintLayout) ((CityTipsBinding) views.humType).container).setOnClickListener(new MapClickListener(this, 0));
        ((ConstraintLayout) ((CityTipsBinding) views.cloudType).container).setOnClickListener(new MapClickListener(this, 1));
        ((ConstraintLayout) ((CityTipsBinding) views.pressureType).container).setOnClickListener(new MapClickListener(this, 2));

        ((AppCompatImageView) views.typeButton).setOnClickListener(new MapClickListener(this, 3));

        ((AppCompatImageView) views.closeSettingsButton).setOnClickListener(new MapClickListener(this, 4));

        // Built after all listeners are wired; only its update listener is attached here, and
        // nothing in this constructor starts it.
        spinAnimator = ValueAnimator.ofFloat(0f, 1f);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(1500L);
        spinAnimator.setRepeatCount(-1);
        spinAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));

        ((AppCompatImageView) views.progressBar).addOnAttachStateChangeListener(new androidx.appcompat.view.menu.e(this, 2));
    }

    /**
     * Persists the layer before updating, so updateLayer reads the new value back; if it equals
     * currentLayer or the web view is gone, only the stored preference changes.
     */
    public static void applyLayer(_GoWeatherMapView view, String layer) {
        _GoWeatherMapView.setSaveType(layer);
        view.updateLayer();
    }

    private static String getSaveType() {
        // Falls back to "temp-layout" when nothing is stored, which updateLayer shows through its
        // default branch and loadRadarUrl turns into overlay "temp".
        return AppState.preferences.getString("_GoWeatherMapView_layer", "temp-layout");
    }

    private static void setSaveType(String type) {
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // a getSaveType call right after sees the new value.
        AppState.preferences.edit().putString("_GoWeatherMapView_layer", type).apply();
    }

    // Called from the page's JavaScript through the "android" interface.
    @JavascriptInterface
    public void checkPageFailed() {
        // WebView calls interface methods on a background thread, so the task is posted to this
        // view's UI thread; removing it first keeps only one copy queued.
        removeCallbacks(pageFailedTask);
        post(pageFailedTask);
    }

    @JavascriptInterface
    public void checkPageSucceed() {
        // Drops a failure task that has not run yet, so a success reported afterwards is the only
        // result handled.
        removeCallbacks(pageFailedTask);
        post(pageSucceedTask);
    }

    public final void createWebView() {
        // Calling again while a web view exists does nothing.
        if (webView != null)
            return;

        PagerAwareWebView pagerAwareWebView = null;
        Throwable throwable;
        // Any Throwable from construction is logged and leaves webView null, so later loads and
        // layer changes skip their work.
        try {
            pagerAwareWebView = new PagerAwareWebView(getContext());
        } catch (Throwable e) {
            throwable = e;
            WeatherApplication application = AppState.application;
            Log.e("_GoWeatherMapView", "create: ", throwable);
        }

        if (pagerAwareWebView == null)
            return;

        webView = pagerAwareWebView;
        // Width and height of -1 are MATCH_PARENT, and index 0 puts the web view below the
        // inflated overlay so the buttons draw on top of the map.
        ViewGroup.MarginLayoutParams pargs = generateDefaultLayoutParams();
        pargs.width = -1;
        pargs.height = -1;
        addView(webView, 0, pargs);
        webView.setWebViewClient(new GoWeatherMapWebClient(this));
        webView.setWebChromeClient(new ConsoleLogChromeClient());
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both by the page and by the javascript: URLs that updateLayer and
        // the hide methods load.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
        settings.setMixedContentMode(0);
        // Registers this object in the page as "android", which is how checkPageFailed and
        // checkPageSucceed get called.
        webView.addJavascriptInterface(this, "android");
        // Loads right away if setLocation already supplied a name; otherwise loadRadarUrl returns
        // early and setLocation starts the load later.
        loadRadarUrl();
    }

    public final void destroyWebView() {
        if (webView == null)
            return;
        // Leaving fullscreen first puts this view back into its stored parent before the web view
        // is torn down.
        if (fullscreenParent != null) {
            this.exitFullscreen();
        }
        webView.removeJavascriptInterface("android");
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.stopLoading();
        // Removing the three tasks stops a queued timeout, failure or success from running after
        // the web view is gone.
        removeCallbacks(loadTimeoutTask);
        removeCallbacks(pageFailedTask);
        removeCallbacks(pageSucceedTask);
        // The web view is detached from the hierarchy before destroy() and the field is cleared,
        // so createWebView can build a fresh one later.
        removeView(webView);
        webView.destroy();
        webView = null;
    }

    public final void updateLoadingState() {
        Log.d("_GoWeatherMapView", "_GoWeatherMapCardHelper.loadingCallback:loading=" + loadState + ", settings=" + hasSettings);

        ((AppCompatImageView) views.refreshBackground).setVisibility(
                loadState == 1 || loadState == 2 ? AppCompatImageView.VISIBLE : AppCompatImageView.GONE);
        ((ConstraintLayout) views.divButton).setVisibility(
                loadState == 3 && !hasSettings ? ConstraintLayout.VISIBLE : ConstraintLayout.GONE);
        ((ConstraintLayout) views.divSettings).setVisibility(
                loadState == 3 && hasSettings ? ConstraintLayout.VISIBLE : ConstraintLayout.GONE);
        ((AppCompatImageView) views.progressBar).setVisibility(
                loadState == 1 ? AppCompatImageView.VISIBLE : AppCompatImageView.GONE);
        ((Group) views.refreshGroup).setVisibility(
                loadState == 2 ? Group.VISIBLE : Group.GONE);
    }

    /**
     * Stores the name and coordinates, then starts a load that happens only if the web view exists
     * and the name is non-empty.
     */
    public final void setLocation(double latitude, double longitude, String name) {
        regionName = name;
        Locale usLocale = Locale.US;
        // Locale.US forces a dot as decimal separator, and %.5f rounds to five places, so 51.5074
        // becomes "51.50740" and -0.12784 stays "-0.12784".
        this.latitude = String.format(usLocale, "%.5f", latitude);
        this.longitude = String.format(usLocale, "%.5f", longitude);
        loadRadarUrl();
    }

    public final void loadRadarUrl() {

        // Without a web view there is nothing to load into, and an empty or null name means no
        // location has been set; in either case nothing changes, not even loadState.
        if (webView == null || TextUtils.isEmpty(regionName))
            return;

        // State 1 shows the spinner until a posted task or page callback moves the state on.
        loadStarted = true;
        loadState = 1;
        updateLoadingState();

        // The saved type loses its "-layout" suffix, so "temp-layout" becomes overlay=temp and
        // "humidity-layout" becomes overlay=humidity; zoom is fixed at 11.
        String str = "https://goweatherradar.com/radar-map?lat=%s&lng=%s&zoom=11&overlay=" + _GoWeatherMapView.getSaveType().replace("-layout", "");
        // The two %s placeholders are filled with the latitude and longitude strings from
        // setLocation, in that order.
        String fmt = String.format(Locale.US, str, latitude, longitude);
        Log.d("_GoWeatherMapView", "_GoWeatherMapView.loadUrl:" + regionName + ", " + fmt);
        webView.loadUrl(fmt);
        // Restart the 15 second load timeout.
        removeCallbacks(loadTimeoutTask);
        postDelayed(loadTimeoutTask, 15000L);
    }

    /**
     * The layer is pushed to the page only when it differs from the last one applied, so repeated
     * calls with the same saved type do nothing, and so do calls while the web view is destroyed.
     * currentLayer starts null, so the first call always applies.
     */
    public final void updateLayer() {
        String layer = _GoWeatherMapView.getSaveType();
        if (layer.equals(currentLayer) || webView == null)
            return;

        currentLayer = layer;

        // Switches the page's layer by calling its changeLayer function with the full layer name,
        // suffix included, unlike the overlay parameter in loadRadarUrl.
        webView.loadUrl("javascript:changeLayer('" + layer + "','none');");

        // Show only the unit entries that match the saved unit of the current layer.
        String jsSelectUnit =
                "javascript:(function(){ $('.unit').hide();" +
                        "var cur_layout_id = '" + layer + "';" +
                        "console.log('cur_layout_id ' + cur_layout_id );" +
                        "var unit_id = \"#unit-\" + cur_layout_id + ' > .unit';" +
                        "console.log('unit_id ' + unit_id );" +
                        "$(unit_id).each(function(){var cur_unit = $(this).attr('data-unit');" +
                        "console.log('cur_unit ' + cur_unit );" +
                        "if(cur_unit == setting_obj['unit-' + cur_layout_id]){" +
                        "$(this).show();change_setting_action();}});})();";

        // The script depends on the page's own $, setting_obj and change_setting_action, so it has
        // an effect only once the page has defined them.
        webView.loadUrl(jsSelectUnit);

        ((View) ((CityTipsBinding) views.tempType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.windType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.rainType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.snowType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.humType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.cloudType).indicator).setVisibility(View.GONE);
        ((View) ((CityTipsBinding) views.pressureType).indicator).setVisibility(View.GONE);

        // A String switch compares with equals, so the stored text must match exactly;
        // "temp-layout" and any unrecognized value fall to the default and select temperature.
        switch (layer) {
            case "wind-layout":
                ((View) ((CityTipsBinding) views.windType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_wind);

                break;
            case "rain-layout":
                ((View) ((CityTipsBinding) views.rainType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_rain);

                break;
            case "snow-layout":
                ((View) ((CityTipsBinding) views.snowType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_snow);

                break;
            case "humidity-layout":
                ((View) ((CityTipsBinding) views.humType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_hum);

                break;
            case "clouds-layout":
                ((View) ((CityTipsBinding) views.cloudType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_clouds);

                break;
            case "pressure-layout":
                ((View) ((CityTipsBinding) views.pressureType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_pressure);

                break;
            default:
                ((View) ((CityTipsBinding) views.tempType).indicator).setVisibility(View.VISIBLE);
                ((AppCompatImageView) views.typeButton).setImageResource(DrawableIds._base_radar_type_temp);

                break;
        }
    }

    public final void exitFullscreen() {
        // Does nothing unless a parent to return to has been recorded.
        if (fullscreenParent == null)
            return;
        ((ViewGroup) getParent()).removeView(this);
        ((AppCompatImageView) views.fullscreenButton).setVisibility(fullscreenVisible ? AppCompatImageView.VISIBLE : AppCompatImageView.GONE);
        // Reinserted at the saved index with the saved layout params so it takes its old place
        // among its siblings.
        fullscreenParent.addView(this, savedIndex, savedLayoutParams);
        ((AppCompatImageView) views.fullscreenButton).setOnClickListener(fullscreenClickListener);
        ((AppCompatImageView) views.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen);
        // Clearing the fields, with -1 for savedIndex, marks the view as back in place, so a
        // second call returns early.
        fullscreenParent = null;
        savedIndex = -1;
        savedLayoutParams = null;
    }

    public final void hideElementById(String id) {
        // The id is placed between single quotes inside the script; if no element has it,
        // getElementById returns null and the script throws inside the page.
        String jsHideId =
                "javascript:(function(){ console.log('hide:" + id + "');" +
                        "document.getElementById('" + id + "').style.display='" +
                        "none" + "';})();";
        // Uses webView directly, so createWebView must have succeeded and destroyWebView must not
        // have run yet.
        webView.loadUrl(jsHideId);
    }

    public final void hideElementsByClass(String className) {
        // Hides every element carrying the class; if none match, the loop body never runs.
        String jsHideClass =
                "javascript:(function(){ console.log('hide:" + className + "');" +
                        "var ele = document.getElementsByClassName('" + className + "');" +
                        "for (i = 0; i < ele.length; i++) {ele[i].style.display='" +
                        "none" + "';}})();";
        webView.loadUrl(jsHideClass);
    }

    public void setFullscreenFunction(View.OnClickListener listener) {
        fullscreenClickListener = listener;
        // While the view is moved to fullscreen the listener is only stored, and exitFullscreen
        // attaches it when the view returns.
        if (fullscreenParent == null)
            ((AppCompatImageView) views.fullscreenButton).setOnClickListener(listener);
    }

    public void setFullscreenVisible(boolean visible) {
        fullscreenVisible = visible;
        // The same deferral applies: exitFullscreen uses the stored flag to set the button's
        // visibility when the view returns.
        if (fullscreenParent == null)
            ((AppCompatImageView) views.fullscreenButton).setVisibility(visible ? AppCompatImageView.VISIBLE : AppCompatImageView.GONE);
    }
}
