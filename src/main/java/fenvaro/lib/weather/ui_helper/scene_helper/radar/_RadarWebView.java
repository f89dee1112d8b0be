/*
 * Hosts a radar map web page inside a custom view. The constructor inflates and binds the layout
 * and wires the click handlers. setWeatherData stores a location's coordinates and calls
 * loadMapUrl, which builds a locale-specific maps address that carries those coordinates as Base64
 * JSON. setupWebView exposes this object to page scripts as "android", so the page reports its
 * layers through submitLayers; that method records them in the controller's list, saves the
 * selected type and calls applyRadarType. applyRadarType moves to the main thread through a posted
 * task before it updates the layer indicator, and teardownWebView removes the script bridge and
 * cancels the three tasks.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar;

import app.base.resources.AppState;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.ids.ViewIds;
import app.radar.web.LayerItem;
import app.radar.web.RadarClickListener;
import app.radar.web.RadarWebChromeClient;
import app.radar.web.RadarWebController;
import app.radar.web.RadarWebTask;
import app.radar.web.RadarWebViewClient;
import app.weather.model.ForecastHolder;
import app.widget.task.AdRequestCallback;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.y_2;

import viewbinding.RadarWebViewBinding;

import tb.WebViewHost;

public class  _RadarWebView extends _BaseWebView {
    /**
     * Read by the constructor, onViewReady and setFullscreenBtnVisible to choose VISIBLE or GONE
     * for the fullscreen button; onFullscreenChanged ignores it and shows the button regardless.
     */
    public boolean fullscreenBtnVisible = true;

    /**
     * City id of the forecast last loaded, starting at 0; setWeatherData compares against it to
     * skip reloading the same place.
     */
    public int locationId;
    /**
     * Coordinates as five-decimal strings, written by setWeatherData and read by loadMapUrl; they
     * stay null until the first forecast arrives.
     */
    public String latitude;
    public String longitude;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Runnables bound to this view and distinguished by their int code; teardownWebView removes
     * all three from the message queue.
     */
    public final RadarWebTask hideLoadingTask = new RadarWebTask(this, 0);
    public final RadarWebTask clearTask = new RadarWebTask(this, 1);

    /**
     * Holds the submitted layer list in its data field and the flag that loadMapUrl checks to
     * force the generic English page; applyPageStyles also delegates to it.
     */
    public RadarWebController layerManager = new RadarWebController(this);
    /**
     * Radar type stored by applyRadarType, under the applyTypeTask lock, just before it posts
     * applyTypeTask from a non-main thread.
     */
    public int pendingRadarType;
    public final RadarWebTask applyTypeTask = new RadarWebTask(this, 2);

    public final AdRequestCallback taskRunner = new AdRequestCallback(this, 2);

    /**
     * Assigned only when every child view is found; otherwise the constructor throws, so no
     * instance exists with this field unset.
     */
    public final RadarWebViewBinding binding;

    /**
     * Inflates and binds the layout and installs each click listener, leaving the refresh button
     * and the switch panel hidden; it throws NullPointerException naming the first child that is
     * missing.
     */
    public _RadarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so root is the inflated
        // layout itself rather than this view.
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_radar_widget, this, false);
        addView(root);
        // Looks up every child view; the first one missing ends in the exception below.
        int missingId;
        // Labeled block: each lookup first records its id in missingId, so a null result breaks
        // out carrying the id of the absent view, and the code after the block turns that id into
        // a resource name for the exception.
        findViews:
        {
            missingId = ViewIds.base_jma_web_btn_loading;
            ConstraintLayout loadingLayout = (ConstraintLayout) y_2.f(missingId, root);
            if (loadingLayout == null) break findViews;
            missingId = ViewIds.base_jma_web_btn_refresh;
            AppCompatImageView refreshButton = (AppCompatImageView) y_2.f(missingId, root);
            if (refreshButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_fullscreen;
            View fullscreenButton = (AppCompatImageView) y_2.f(missingId, root);
            if (fullscreenButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_radar;
            AppCompatImageView radarButton = (AppCompatImageView) y_2.f(missingId, root);
            if (radarButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_rain;
            AppCompatImageView rainButton = (AppCompatImageView) y_2.f(missingId, root);
            if (rainButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_temp;
            AppCompatImageView tempButton = (AppCompatImageView) y_2.f(missingId, root);
            if (tempButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_type;
            AppCompatImageView typeButton = (AppCompatImageView) y_2.f(missingId, root);
            if (typeButton == null) break findViews;
            missingId = ViewIds.base_radar_map_btn_wind;
            AppCompatImageView windButton = (AppCompatImageView) y_2.f(missingId, root);
            if (windButton == null) break findViews;
            missingId = ViewIds.base_radar_map_div_btn;
            // The button divider is checked for presence but not kept in the binding.
            if ((ConstraintLayout) y_2.f(missingId, root) == null) break findViews;
            missingId = ViewIds.base_radar_map_div_switch;
            ConstraintLayout switchPanel = (ConstraintLayout) y_2.f(missingId, root);
            if (switchPanel == null) break findViews;
            missingId = ViewIds.base_radar_map_iv_thumb;
            AppCompatImageView thumbView = (AppCompatImageView) y_2.f(missingId, root);
            if (thumbView == null) break findViews;
            missingId = ViewIds.base_radar_map_RadarLayerIndicatorView;
            _RadarLayerIndicatorView layerIndicator = (_RadarLayerIndicatorView) y_2.f(missingId, root);
            if (layerIndicator == null) break findViews;
            missingId = ViewIds.base_radar_map_tv_debug_url;
            AppCompatTextView debugUrlText = (AppCompatTextView) y_2.f(missingId, root);
            if (debugUrlText == null) break findViews;
            missingId = ViewIds.base_radar_map_tv_failed;
            AppCompatTextView failedText = (AppCompatTextView) y_2.f(missingId, root);
            if (failedText == null) break findViews;

            binding = new RadarWebViewBinding((ConstraintLayout) root, loadingLayout, refreshButton,
                    fullscreenButton, radarButton, rainButton, tempButton, typeButton, windButton,
                    switchPanel, thumbView, layerIndicator, debugUrlText, failedText, 2);
            // The first fullscreen listener uses code 2; onViewReady and onFullscreenChanged later
            // replace it with codes 1 and 0.
            fullscreenButton.setOnClickListener(new RadarClickListener(this, 2));

            ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen);
            ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenBtnVisible ? View.VISIBLE : View.GONE);

            ((AppCompatImageView) binding.refreshButton).setVisibility(View.GONE);
            ((AppCompatImageView) binding.refreshButton).setOnClickListener(new RadarClickListener(this, 3));
            ((AppCompatImageView) binding.typeButton).setOnClickListener(new RadarClickListener(this, 4));
            ((AppCompatImageView) binding.radarButton).setOnClickListener(new RadarClickListener(this, 5));
            ((AppCompatTextView) binding.errorText).setOnClickListener(new RadarClickListener(this, 6));
            ((AppCompatImageView) binding.rainButton).setOnClickListener(new RadarClickListener(this, 7));
            ((AppCompatImageView) binding.tempButton).setOnClickListener(new RadarClickListener(this, 8));
            ((AppCompatImageView) binding.windButton).setOnClickListener(new RadarClickListener(this, 9));
            ((ConstraintLayout) binding.switchPanel).setVisibility(GONE);
            // Returning here skips the throw below, so execution reaches the code after the block
            // only through a break.
            return;
        }
        // getResourceName gives the package-qualified entry name, so the message identifies which
        // layout child was missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Persisted radar choice shared by every instance, since the preference key has no per-view
     * part.
     */
    private int getSaveRadar() {
        // Returns 1 when nothing has been saved yet; the key is the class name plus "_radar".
        return AppState.preferences.getInt("_RadarWebView" + "_radar", 1);
    }

    private void setSaveRadar(int value) {
        AppState.preferences.edit().putInt("_RadarWebView" + "_radar", value).apply();
    }

    /**
     * Static wrappers that let outside code reach the private preference accessors for a given
     * view.
     */
    public static int readSaveRadar(_RadarWebView view) {
        return view.getSaveRadar();
    }

    public static void writeSaveRadar(_RadarWebView view, int value) {
        view.setSaveRadar(value);
    }

    /**
     * Returning false leaves back navigation unhandled by this view.
     */
    @Override
    public final boolean handleBack() {
        return false;
    }

    /**
     * Attaches the view's WebView and chrome clients and the script bridge; teardownWebView
     * removes the bridge under the same name.
     */
    @Override
    public final void setupWebView(WebViewHost webView) {
        webView.setWebViewClient(new RadarWebViewClient(this));
        webView.setWebChromeClient(new RadarWebChromeClient(this, 0));
        // Network images are not blocked, and mixed content lets http resources load inside an
        // https maps page.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Registers this object under "android"; only methods marked @JavascriptInterface, here
        // submitLayers, can be called from page scripts.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void teardownWebView(WebViewHost webView) {
        // Removing the bridge and the queued tasks stops any later script call or posted runnable
        // from acting on this view after teardown.
        webView.removeJavascriptInterface("android");

        removeCallbacks(clearTask);
        removeCallbacks(hideLoadingTask);
        removeCallbacks(applyTypeTask);
    }

    /**
     * Normal-mode button state: listener code 1, the enter-fullscreen icon, and visibility taken
     * from fullscreenBtnVisible.
     */
    @Override
    public final void onViewReady() {
        ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new RadarClickListener(this, 1));
        ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen);
        ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }
    /**
     * Fullscreen-mode button state: listener code 0 and the exit icon, with the button shown
     * whatever fullscreenBtnVisible holds.
     */
    @Override
    public final void onFullscreenChanged() {
        ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new RadarClickListener(this, 0));
        ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        ((AppCompatImageView) binding.fullscreenButton).setVisibility(VISIBLE);
    }

    /**
     * Page script injection is delegated entirely to the controller.
     */
    @Override
    public final void applyPageStyles() {
        layerManager.injectPageScripts();
    }

    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        // When a container is present, only the field changes, and the stored value takes effect
        // when onViewReady next reads it.
        if (!hasContainer())
            ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    public void setWeatherData(ForecastHolder forecastHolder) {
        // Null forecasts are ignored, and so is a forecast whose cityId equals locationId,
        // including 0 before any load.
        if (forecastHolder == null) return;
        if (locationId == forecastHolder.getForecast().cityId) return;
        locationId = forecastHolder.getForecast().cityId;

        // Locale.US keeps the decimal separator a dot on devices with comma locales; for example,
        // 35.6895 becomes "35.68950".
        latitude = String.format(Locale.US, "%.5f", Double.valueOf(forecastHolder.getForecast().latitude));
        longitude = String.format(Locale.US, "%.5f", Double.valueOf(forecastHolder.getForecast().longitude));

        // The page is rebuilt only after both coordinates are updated, since loadMapUrl reads
        // these fields.
        loadMapUrl();
    }

    /**
     * Called by page scripts on the WebView's JavaScript thread rather than the main thread, which
     * is why it locks the list and routes view changes through applyRadarType.
     */
    @JavascriptInterface
    public void submitLayers(int index, String id, String type, String backgroundImage, boolean isSelected) {
        RadarWebController controller = layerManager;
        // Lower-casing with Locale.US makes matches against "wind", "precipitation" and
        // "temperature" independent of the device locale; "Wind" becomes "wind".
        String layerType = type.toLowerCase(Locale.US);
        // Strips a CSS url("...") wrapper, so url("tiles/a.png") becomes tiles/a.png, and a value
        // without the wrapper passes through unchanged.
        String imageUrl = backgroundImage.replace("url(\"", "").replace("\")", "");
        Log.d("h", "submitLayers: " + index + "." + layerType + "." + id + ", isSelected=" + isSelected);
        util.StringUtils.log("submitLayer:backgroundImage=", imageUrl, "h");
        // Locking the controller's list keeps concurrent script calls from interleaving the
        // replace and add steps.
        synchronized ((ArrayList) controller.data) {
            // A layer of the same type replaces the one submitted before.
            for (int i = 0; i < ((ArrayList) controller.data).size(); i++) {
                // Only the first entry of the same type is removed before the loop stops, so a
                // list holding one layer per type still does after the add; the new item goes to
                // the end, which can change the list order.
                if (((LayerItem) ((ArrayList) controller.data).get(i)).type.equals(layerType)) {
                    ((ArrayList) controller.data).remove(i);
                    break;
                }
            }
            LayerItem item = new LayerItem(index, id, layerType, imageUrl);
            ((ArrayList) controller.data).add(item);
            // Only a selected layer changes the saved type and the indicator; unselected layers
            // are just recorded.
            if (isSelected) {
                RadarWebController.saveLayer(layerType);
                // The type is read back from storage rather than taken from layerType, so the
                // switch follows whatever loadSavedLayer returns.
                String currentType = RadarWebController.loadSavedLayer();
                _RadarWebView owner = (_RadarWebView) controller.target;
                // Maps the saved name to applyRadarType codes: precipitation is 2, wind 3,
                // temperature 1, and anything else 0, which clears the indicator.
                switch (currentType) {
                    case "precipitation":
                        owner.applyRadarType(2);
                        break;
                    case "wind":
                        owner.applyRadarType(3);
                        break;
                    case "temperature":
                        owner.applyRadarType(1);
                        break;
                    default:
                        owner.applyRadarType(0);
                        break;
                }
            }
        }
    }

    // Radar types: 1 = temperature, 2 = precipitation, 3 = wind; anything else clears the indicator.
    public final void applyRadarType(int radarType) {
        // Under the task's lock, any queued applyTypeTask is cancelled first, so only the latest
        // type takes effect; off the main thread the type is stored, the task is posted, and the
        // method returns without touching views.
        synchronized (applyTypeTask) {
            removeCallbacks(applyTypeTask);
            // Views may only be changed on the main thread, so a call that arrives from the script
            // thread through submitLayers takes this branch.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                pendingRadarType = radarType;
                post(applyTypeTask);
                return;
            }
        }
        // Each indicator position is one less than the type code, so 1 maps to 0, 2 to 1 and 3 to
        // 2; a selected precipitation layer gives code 2 and index 1.
        switch (radarType) {
            case 1: {
                ((_RadarLayerIndicatorView) binding.layerIndicator).setSelectedIndex(0);
                break;
            }
            case 2: {
                ((_RadarLayerIndicatorView) binding.layerIndicator).setSelectedIndex(1);
                break;
            }
            case 3: {
                ((_RadarLayerIndicatorView) binding.layerIndicator).setSelectedIndex(2);
                break;
            }
            // Code 0 or any unlisted value selects -1, so no layer is marked.
            default:
                ((_RadarLayerIndicatorView) binding.layerIndicator).setSelectedIndex(-1);
                break;
        }
    }

    /**
     * Builds the maps address from the saved layer type and the stored coordinates, then loads it,
     * or reloads it if the same address is already showing.
     */
    public final void loadMapUrl() {
        RadarWebController controller = layerManager;
        String lat = latitude;
        String lon = longitude;
        // The saved layer name goes into the type query parameter unchanged.
        String type = RadarWebController.loadSavedLayer();
        String baseUrl;
        // When the controller's flag is set, the locale is ignored and the generic English page is
        // used.
        if (controller.flag) {
            baseUrl = StringUtils.concatAll("https://www.msn.com/en-xl/weather/maps/?type=", type, "&loc=");
        } else {
            // Pick the MSN maps page matching the device locale.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            // The country picks the regional page, and a few countries then pick by language: CA
            // with fr gives the French Canadian page, while CA with any other language gives the
            // English one.
            switch (country) {
                case "AE":
                    baseUrl = "en".equals(language) ? StringUtils.concatAll("https://www.msn.com/en-ae/weather/maps/?type=", type, "&loc=")
                            : StringUtils.concatAll("https://www.msn.com/ar-ae/weather/maps/?type=", type, "&loc=");
                    break;
                case "AR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-ar/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "AT":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/de-at/wetter/karten/?type=", type, "&loc=");
                    break;
                case "AU":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-au/weather/maps/?type=", type, "&loc=");
                    break;
                case "BE":
                    baseUrl = "fr".equals(language) ? StringUtils.concatAll("https://www.msn.com/fr-be/meteo/cartes/?type=", type, "&loc=")
                            : StringUtils.concatAll("https://www.msn.com/nl-be/weer/kaarten/?type=", type, "&loc=");
                    break;
                case "BR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/pt-br/clima/mapas/?type=", type, "&loc=");
                    break;
                case "CA":
                    baseUrl = "fr".equals(language) ? StringUtils.concatAll("https://www.msn.com/fr-ca/meteo/cartes/?type=", type, "&loc=")
                            : StringUtils.concatAll("https://www.msn.com/en-ca/weather/maps/?type=", type, "&loc=");
                    break;
                case "CH":
                    baseUrl = "fr".equals(language) ? StringUtils.concatAll("https://www.msn.com/fr-ch/meteo/cartes/?type=", type, "&loc=")
                            : StringUtils.concatAll("https://www.msn.com/de-ch/wetter/karten/?type=", type, "&loc=");
                    break;
                case "CL":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-cl/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "CN":
                    baseUrl = StringUtils.concatAll("https://www.msn.cn/zh-cn/weather/maps/?type=", type, "&loc=");
                    break;
                case "CO":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-co/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "CZ":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/cs-cz/pocasi/mapy/?type=", type, "&loc=");
                    break;
                case "DE":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/de-de/wetter/karten/?type=", type, "&loc=");
                    break;
                case "DK":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/da-dk/vejr/kort/?type=", type, "&loc=");
                    break;
                case "ES":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-es/eltiempo/mapas/?type=", type, "&loc=");
                    break;
                case "FI":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/fi-fi/saa/kartat/?type=", type, "&loc=");
                    break;
                case "FR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/fr-fr/meteo/cartes/?type=", type, "&loc=");
                    break;
                case "GB":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-gb/weather/maps/?type=", type, "&loc=");
                    break;
                case "GR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/el-gr/weather/maps/?type=", type, "&loc=");
                    break;
                case "HK":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/zh-hk/weather/maps/?type=", type, "&loc=");
                    break;
                case "HU":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/hu-hu/idojaras/maps/?type=", type, "&loc=");
                    break;
                case "ID":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/id-id/cuaca/peta/?type=", type, "&loc=");
                    break;
                case "IE":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-ie/weather/maps/?type=", type, "&loc=");
                    break;
                case "IL":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/he-il/weather/maps/?type=", type, "&loc=");
                    break;
                // For India, bn, en, mr and te each have their own page, and every other language
                // falls to the Hindi page.
                case "IN": {
                    switch (language) {
                        case "bn":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/bn-in/weather/maps/?type=", type, "&loc=");
                            break;
                        case "en":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/en-in/weather/maps/?type=", type, "&loc=");
                            break;
                        case "mr":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/mr-in/weather/maps/?type=", type, "&loc=");
                            break;
                        case "te":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/te-in/weather/maps/?type=", type, "&loc=");
                            break;
                        default:
                            baseUrl = StringUtils.concatAll("https://www.msn.com/hi-in/weather/maps/?type=", type, "&loc=");
                            break;
                    }
                    break;
                }
                case "IT":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/it-it/meteo/mappe/?type=", type, "&loc=");
                    break;
                case "JP":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/ja-jp/weather/maps/?type=", type, "&loc=");
                    break;
                case "KR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/ko-kr/weather/maps/?type=", type, "&loc=");
                    break;
                case "MX":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-mx/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "MY":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-my/weather/maps/?type=", type, "&loc=");
                    break;
                case "NL":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/nl-nl/weer/kaarten/?type=", type, "&loc=");
                    break;
                case "NO":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/nb-no/weather/kart/?type=", type, "&loc=");
                    break;
                case "NZ":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-nz/weather/maps/?type=", type, "&loc=");
                    break;
                case "PE":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-pe/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "PH":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-ph/weather/maps/?type=", type, "&loc=");
                    break;
                case "PL":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/pl-pl/pogoda/mapy-pogody/?type=", type, "&loc=");
                    break;
                case "PT":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/pt-pt/meteorologia/mapas/?type=", type, "&loc=");
                    break;
                case "RU":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/ru-xl/weather/maps/?type=", type, "&loc=");
                    break;
                case "SA":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/ar-sa/weather/maps/?type=", type, "&loc=");
                    break;
                case "SE":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/sv-se/vader/vaderkartor/?type=", type, "&loc=");
                    break;
                case "SG":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-sg/weather/maps/?type=", type, "&loc=");
                    break;
                case "TH":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/th-th/weather/maps/?type=", type, "&loc=");
                    break;
                case "TR":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/tr-tr/havadurumu/haritalar/?type=", type, "&loc=");
                    break;
                case "TW":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/zh-tw/weather/maps/?type=", type, "&loc=");
                    break;
                case "US":
                    baseUrl = "es".equals(language)
                            ? StringUtils.concatAll("https://www.msn.com/es-us/el-tiempo/mapas/?type=", type, "&loc=")
                            : StringUtils.concatAll("https://www.msn.com/en-us/weather/maps/?type=", type, "&loc=");
                    break;
                case "VE":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/es-ve/el-tiempo/mapas/?type=", type, "&loc=");
                    break;
                case "VN":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/vi-vn/weather/maps/?type=", type, "&loc=");
                    break;
                case "ZA":
                    baseUrl = StringUtils.concatAll("https://www.msn.com/en-za/weather/maps/?type=", type, "&loc=");
                    break;
                // Unlisted countries choose by language alone: es, fr and ru get their own pages,
                // and any other language gets the generic English page.
                default: {
                    switch (language) {
                        case "es":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/es-xl/el-tiempo/mapas/?type=", type, "&loc=");
                            break;
                        case "fr":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/fr-xl/meteo/cartes/?type=", type, "&loc=");
                            break;
                        case "ru":
                            baseUrl = StringUtils.concatAll("https://www.msn.com/ru-xl/weather/maps/?type=", type, "&loc=");
                            break;
                        default:
                            baseUrl = StringUtils.concatAll("https://www.msn.com/en-xl/weather/maps/?type=", type, "&loc=");
                            break;
                    }
                    break;
                }
            }
        }
        // The location is appended as Base64 of a JSON object with x as longitude and y as
        // latitude; lat "35.68950" and lon "139.69171" encode {"x":"139.69171","y":"35.68950"}.
        String url = StringUtils.concat(baseUrl, Base64.encodeToString(("{\"x\":\"" + lon + "\",\"y\":\"" + lat + "\"}").getBytes(), Base64.DEFAULT));
        // An address identical to the current one is reloaded in place with reloadCurrent, and any
        // other address goes through loadUrl.
        if (url.equals(getCurrentUrl())) {
            reloadCurrent();
        } else {
            loadUrl(url);
        }
    }

}
