/*
 * Shows an embedded weather map page in a WebView, centred on the forecast location, with the
 * layer key stored in shared preferences. setWeatherData and setLayer both lead to refreshMapUrl,
 * which builds the page URL and then either reloads the page or loads the new URL. Injected
 * scripts hide or show page elements and walk the page's layer menu. That menu walk calls back
 * into submitLayers through the JavaScript interface named "android", which setupWebView registers
 * and teardownWebView removes. The layers list is shared between that callback and setLayer, so
 * both lock it.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import tasks.PendingLoadTask;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.resources.AppState;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.ids.ViewIds;
import app.map.listeners.TimeSelectListener;
import app.map.listeners.WindyRadarClickListener;
import radar.WindyWebViewClient;
import app.radar.web.LayerItem;
import app.radar.web.RadarWebChromeClient;
import app.ui.binding.WeatherLayerBinding;
import app.weather.model.ForecastHolder;
import app.widget.task.AdRequestCallback;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._CantClickLayout;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.y_2;

import tb.WebViewHost;


public class _WindyRadarMapWebView extends _BaseWebView {
    public static final int DEFAULT_MODE = 0;

    public final WeatherLayerBinding views;

    public final PendingLoadTask pendingTask = new PendingLoadTask(this, 15);
    /**
     * Holds LayerItem entries reported by the page, at most one per layer key. JavaScript
     * interface calls arrive off the UI thread, so every access synchronizes on the list itself.
     */
    public final ArrayList layers = new ArrayList();
    public final AdRequestCallback layerSwitcher = new AdRequestCallback(this, 12);

    public boolean hasPendingLoad;
    /**
     * Key of the layer the page marks as selected. It starts as the saved preference, and
     * submitLayers overwrites it.
     */
    public String selectedLayer = getSaveType();
    public String latitude;
    public String longitude;
    /**
     * cityId of the last forecast applied. It starts at 0, so a forecast whose cityId is 0 is
     * treated as already shown.
     */
    public int dataId;

    /**
     * Wanted visibility of the fullscreen button, kept so later state changes can apply it again.
     */
    public boolean fullscreenBtnVisible = true;
    public TimeSelectListener layerChangedListener;

    public _WindyRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate the template view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, so the root can be added explicitly; every child lookup
        // below searches this root.
        View rootView = inflater.inflate(LayoutIds._base_view_windy_radar_map_widget, this, false);
        addView(rootView);

        // Look up every required child view; the first missing one is reported below
        int missingId = ViewIds.base_jma_web_btn_loading;
        ConstraintLayout loadingLayout = (ConstraintLayout) y_2.f(missingId, rootView);
        if (loadingLayout != null) {
            missingId = ViewIds.base_jma_web_btn_refresh;
            AppCompatImageView refreshButton = (AppCompatImageView) y_2.f(missingId, rootView);
            if (refreshButton != null) {
                missingId = ViewIds.base_radar_map_btn_fullscreen;
                AppCompatImageView fullscreenButton = (AppCompatImageView) y_2.f(missingId, rootView);
                if (fullscreenButton != null) {
                    missingId = ViewIds.base_radar_map_btn_locate;
                    AppCompatImageView locateButton = (AppCompatImageView) y_2.f(missingId, rootView);
                    if (locateButton != null) {
                        missingId = ViewIds.base_radar_map_btn_type;
                        AppCompatImageView typeButton = (AppCompatImageView) y_2.f(missingId, rootView);
                        if (typeButton != null) {
                            missingId = ViewIds.base_radar_map_div_btn;
                            if ((ConstraintLayout) y_2.f(missingId, rootView) != null) {
                                missingId = ViewIds.base_radar_map_iv_thumb;
                                AppCompatImageView thumbImage = (AppCompatImageView) y_2.f(missingId, rootView);
                                if (thumbImage != null) {
                                    missingId = ViewIds.base_radar_map_tv_debug_url;
                                    AppCompatTextView debugUrlText = (AppCompatTextView) y_2.f(missingId, rootView);
                                    if (debugUrlText != null) {
                                        missingId = ViewIds.base_radar_map_tv_failed;
                                        AppCompatTextView failedText = (AppCompatTextView) y_2.f(missingId, rootView);
                                        if (failedText != null) {
                                            // Reached only when all nine lookups are non-null; the
                                            // button container is checked but not kept in the
                                            // binding.
                                            views = new WeatherLayerBinding((ConstraintLayout) rootView, loadingLayout,
                                                    refreshButton, fullscreenButton, locateButton, typeButton,
                                                    thumbImage, debugUrlText, failedText, 1);

                                            fullscreenButton.setOnClickListener(new WindyRadarClickListener(this, 1));
                                            views.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen);
                                            views.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);

                                            views.refreshButton.setOnClickListener(new WindyRadarClickListener(this, 2));
                                            views.locateButton.setOnClickListener(new WindyRadarClickListener(this, 3));
                                            views.typeButton.setOnClickListener(new WindyRadarClickListener(this, 4));
                                            views.failedText.setOnClickListener(new WindyRadarClickListener(this, 5));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each branch sets missingId before its lookup, so here it still holds the id that failed,
        // and the message names that view's resource.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    @Override
    public final void setupWebView(WebViewHost host) {
        host.setWebViewClient(new WindyWebViewClient(this));
        host.setWebChromeClient(new RadarWebChromeClient(this, 2));
        host.getSettings().setBlockNetworkImage(false);
        // Compatibility mode lets a secure page load some insecure subresources.
        host.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes this object to page scripts as window.android, which the applyPageStyles script
        // uses to call submitLayers; teardownWebView removes it under the same name.
        host.addJavascriptInterface(this,"android");
    }

    @Override
    public final void teardownWebView(WebViewHost host) {
        host.removeJavascriptInterface("android");
    }

    @Override
    public final void onViewReady() {
        // In the normal view this hides the first particles-layer element, and onFullscreenChanged
        // shows it again; the script assumes that element exists.
        runScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='none';" +
                "})();");
        views.fullscreenButton.setOnClickListener(new WindyRadarClickListener(this, 0));
        views.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen);
        // In the normal view, button visibility follows fullscreenBtnVisible.
        views.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onFullscreenChanged() {
        runScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='block';" +
                "})();");
        // In fullscreen the button switches to the exit icon and stays visible regardless of
        // fullscreenBtnVisible.
        views.fullscreenButton.setOnClickListener(new WindyRadarClickListener(this, 6));
        views.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        views.fullscreenButton.setVisibility(VISIBLE);
    }

    @Override
    public final void applyPageStyles() {
        // A display of none on the plugins element marks a finished pass, so repeated calls return
        // early. Otherwise the element is hidden but keeps its space, and the first "more
        // centered" entry is clicked to expand the menu. Each nav in the first overlay-thumbnails
        // element is then reported by index, text, background image and selected class. Only when
        // more than nine layers are listed is the pass marked done; with nine or fewer it runs
        // again on the next call.
        runScript("javascript:(function() {" +
                "if(document.getElementById('plugins').style.display == 'none') return;" +
                "document.getElementById('plugins').style.visibility = 'hidden';" +
                "if (document.getElementsByClassName(\"more centered\").length != 0){" +
                "document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();}" +
                "var menuLayer = document.getElementsByClassName('overlay-thumbnails');" +
                "var layers = menuLayer[0].getElementsByTagName('nav');" +
                "for (var i = 0; i < layers.length; i++) {" +
                "var title = layers[i].textContent;" +
                "var isSelected = layers[i].className == 'selected';" +
                "var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;" +
                "window.android.submitLayers(i, title, bg, isSelected);}" +
                "if (layers.length > 9) document.getElementById('plugins').style.display = 'none';" +
                "})();");
    }

    /**
     * Sets the visibility of the fullscreen button in the WebView.
     * The fullscreen button is typically used to toggle the WebView between normal and fullscreen modes.
     *
     * @param visible A boolean value indicating the visibility of the fullscreen button.
     *                Pass {@code true} to make the button visible, or {@code false} to hide it.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        this.fullscreenBtnVisible = visible;
        // While hasContainer() is true, the button is left alone here, though the stored flag is
        // still read by onViewReady.
        if (!hasContainer()) views.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    public void setWeatherData(ForecastHolder data) {
        if (data == null) return;

        // The same city means the map already shows this place, so nothing is reloaded.
        if (this.dataId == data.getForecast().cityId) return;

        this.dataId = data.getForecast().cityId;
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and five
        // decimals turn 35.6895 into "35.68950".
        this.latitude = String.format(Locale.US, "%.5f", data.getForecast().latitude);
        this.longitude = String.format(Locale.US, "%.5f", data.getForecast().longitude);
        refreshMapUrl();
    }

    @JavascriptInterface
    public void submitLayers(final int index, final String title, final String bg, final boolean isSelected) {
        // For example, the background url("../img/menu3/rain.png") becomes the site's absolute
        // image URL, and stripping the menu prefix leaves rain.png, so the key is "rain".
        String imageUrl = bg.replace("url(\"..", "https://www.windy.com").replace("\")", "");
        String key = imageUrl.replace("https://www.windy.com/img/menu3/", "");
        int dot = key.indexOf('.');
        // Text without a dot is not a file name, so the report is dropped.
        if (dot < 0) return;
        key = key.substring(0, dot);
        Log.d("_WindyRadarMapWebView", "submitLayers: " + index + "." + key + "." + title + ", isSelected=" + isSelected);

        // Any entry with the same key is removed first, so a menu sent again adds no duplicates.
        // New items go to the end, so list order follows arrival rather than index.
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                LayerItem layer = (LayerItem) layers.get(i);
                if (layer.type.equals(key)) {
                    layers.remove(i);
                    break;
                }
            }
            LayerItem item = new LayerItem(index, title, key, imageUrl);
            layers.add(item);
            // Only a report marked selected changes selectedLayer; other reports leave it as it
            // was.
            if (isSelected) selectedLayer = key;
        }
    }

    @Override
    public final ViewGroup createContainer() {
        return new _CantClickLayout(getContext());
    }

    /**
     * Maps the saved key to the numeric code used by listeners and by setLayer: temp is 1, rain 2,
     * wind 3 and anything else 0.
     */
    private int getCurrentLayer() {
        final String layer = getSaveType();
        return switch (layer) {
            case "temp" -> 1;
            case "rain" -> 2;
            case "wind" -> 3;
            default -> 0;
        };
    }

    public static int currentLayerOf(_WindyRadarMapWebView view) {
        return view.getCurrentLayer();
    }

    public final void refreshMapUrl() {
        // The preference is read on every call rather than selectedLayer, so a key saved by
        // setLayer takes effect here. The query is the key, latitude and longitude separated by
        // commas, followed by 11.
        String url = StringUtils.concat(
                "https://www.windy.com/menu?" + getSaveType() + "," + latitude + ",",
                longitude, ",11");
        // A URL equal to the one showing triggers a reload instead of a new load, and the listener
        // is not told, because the layer is unchanged.
        if (url.equals(getCurrentUrl())) reloadCurrent();
        else {
            loadUrl(url);
            if (this.layerChangedListener != null) this.layerChangedListener.onTimeSelected(getCurrentLayer());
        }
        Log.d("_WindyRadarMapWebView", "_MsnRadarMapWebView.url=: " + url);
    }

    private static String getSaveType() {
        // The layer key defaults to "wind" when nothing has been saved.
        return AppState.preferences.getString("_WindyMap_layer", "wind");
    }

    private static void setSaveType(final String type) {
        // Null or empty keys are ignored, so the stored layer is never blanked.
        if (!TextUtils.isEmpty(type)) AppState.preferences.edit().putString("_WindyMap_layer", type).apply();
    }

    public static void saveLayer(final String type) {
        setSaveType(type);
    }

    public void setOnLayerChangedListener(TimeSelectListener listener) {
        this.layerChangedListener = listener;
    }

    /**
     * The inverse of getCurrentLayer: codes other than 1 to 3, including 0, do nothing. If the
     * page has already reported that layer, the matching item goes to layerSwitcher; otherwise the
     * key is saved and the URL rebuilt so the page opens on that layer.
     */
    public void setLayer(final int type) {
        String key = switch (type) {
            case 1 -> "temp";
            case 2 -> "rain";
            case 3 -> "wind";
            default -> null;
        };
        if (key == null) return;

        LayerItem item = null;
        synchronized (layers) {
            for (LayerItem it : (ArrayList<LayerItem>) layers) {
                if (it.type.equals(key)) {
                    item = it;
                    break;
                }
            }
        }
        // The lock is released before this hand-over, so layerSwitcher runs without holding
        // layers.
        if (item != null) this.layerSwitcher.onLayerSelected(item);
        else {
            setSaveType(key);
            refreshMapUrl();
        }
    }
}
