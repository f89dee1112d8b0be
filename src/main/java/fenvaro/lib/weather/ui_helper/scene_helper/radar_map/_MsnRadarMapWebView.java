/*
 * Shows a weather map page from msn.com inside a web view, for one forecast location and one map
 * layer, with overlay buttons for fullscreen, layer type, locate, refresh and a failure message.
 * The constructor inflates the overlay and wires its click listeners. setWeatherData turns the
 * location into a Base64 JSON parameter, and reloadMap joins it to a locale-specific base URL from
 * market(). The chosen layer name is kept in the "_MsnMap_layer" preference, which market() reads
 * when it builds the URL. The page script calls submitLayers through the "android" bridge to fill
 * the shared layers list, which setLayer then searches under the same lock.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.text.TextUtils;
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

import app.base.resources.AppState;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.ids.ViewIds;
import app.ui.binding.WeatherLayerBinding;
import app.map.listeners.MsnRadarClickListener;
import app.map.listeners.MsnRadarWebViewClient;
import app.map.listeners.TimeSelectListener;
import app.weather.model.ForecastHolder;
import app.widget.task.AdRequestCallback;
import util.StringUtils;
import app.radar.web.LayerItem;
import app.radar.web.RadarWebChromeClient;
import tb.WebViewHost;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.y_2;

/**
 * A _BaseWebView subclass that fills in the base class's hooks: web view setup and teardown, back
 * handling, fullscreen button state and page styling.
 */
public class _MsnRadarMapWebView extends _BaseWebView {

    /**
     * Holds the overlay views found in the constructor; assigned only on the success path, since
     * any missing view makes the constructor throw.
     */
    public final WeatherLayerBinding binding;

    /**
     * Java runs field initializers after super() and before the constructor body, so the
     * constructor always reads true here; only setFullscreenBtnVisible changes it afterwards.
     */
    public boolean fullscreenBtnVisible = true;
    public boolean visibleOnAttach = true;
    /**
     * Whether the page's second unit button is the active one (see RadarWebChromeClient).
     */
    public boolean secondUnitSelected;

    /**
     * Written by submitLayers on the JavaScript bridge thread and read by setLayer, so every
     * access locks on this list. It holds at most one entry per lower-case layer type.
     */
    public final ArrayList<LayerItem> layers = new ArrayList<>();
    /**
     * Starts as the saved preference and is then overwritten only by submitLayers when the page
     * marks a layer as selected; it is not written back to the preference.
     */
    public String currentLayerType = getSaveType();

    /**
     * Returned by getCurrentLayer when the saved name is not one of the three known layers;
     * setLayer ignores this index.
     */
    public static final int UNSET_LAYER = 0;

    /**
     * setLayer passes a layer the page has already reported to this object's onLayerSelected,
     * instead of saving the name and reloading.
     */
    public final AdRequestCallback layerController = new AdRequestCallback(this, 11);

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so root is the
     * inflated view itself and can be handed to the binding.
     */
    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View root = layoutInflater.inflate(LayoutIds._base_view_msn_radar_map_widget, this, false);
        addView(root);
        int id = ViewIds.base_jma_web_btn_loading;
        // Each required view is looked up in turn, and id always holds the ID of the view being
        // checked. The first lookup that returns null leaves the nested ifs and reaches the throw
        // below with that view's ID.
        ConstraintLayout loadingView = (ConstraintLayout) y_2.f(id, root);
        if (loadingView != null) {
            id = ViewIds.base_jma_web_btn_refresh;
            AppCompatImageView refreshButton = (AppCompatImageView) y_2.f(id, root);
            if (refreshButton != null) {
                id = ViewIds.base_radar_map_btn_fullscreen;
                AppCompatImageView fullscreenButton = (AppCompatImageView) y_2.f(id, root);
                if (fullscreenButton != null) {
                    id = ViewIds.base_radar_map_btn_locate;
                    AppCompatImageView locateButton = (AppCompatImageView) y_2.f(id, root);
                    if (locateButton != null) {
                        id = ViewIds.base_radar_map_btn_type;
                        AppCompatImageView typeButton = (AppCompatImageView) y_2.f(id, root);
                        if (typeButton != null) {
                            id = ViewIds.base_radar_map_div_btn;
                            // This container must exist, but it is not kept in the binding.
                            if ((ConstraintLayout) y_2.f(id, root) != null) {
                                id = ViewIds.base_radar_map_iv_thumb;
                                AppCompatImageView thumbView = (AppCompatImageView) y_2.f(id, root);
                                if (thumbView != null) {
                                    id = ViewIds.base_radar_map_tv_debug_url;
                                    AppCompatTextView debugUrlText = (AppCompatTextView) y_2.f(id, root);
                                    if (debugUrlText != null) {
                                        id = ViewIds.base_radar_map_tv_failed;
                                        AppCompatTextView failedText = (AppCompatTextView) y_2.f(id, root);
                                        if (failedText != null) {
                                            binding = new WeatherLayerBinding((ConstraintLayout) root, loadingView,
                                                    refreshButton, fullscreenButton, locateButton, typeButton,
                                                    thumbView, debugUrlText, failedText, 0);

                                            // The fullscreen listener set here is replaced later
                                            // by onViewReady and onFullscreenChanged; the other
                                            // four listeners stay as set.
                                            fullscreenButton.setOnClickListener(new MsnRadarClickListener(this, 0));
                                            binding.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen);
                                            binding.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);

                                            binding.typeButton.setOnClickListener(new MsnRadarClickListener(this, 1));
                                            binding.locateButton.setOnClickListener(new MsnRadarClickListener(this, 2));
                                            binding.loadingLayout.setOnClickListener(new MsnRadarClickListener(this, 3));
                                            binding.failedText.setOnClickListener(new MsnRadarClickListener(this, 4));
                                            // Returning here is what keeps the throw below for the
                                            // case where some lookup failed.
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
        // For example, if only the failure text is missing, id is still base_radar_map_tv_failed
        // and the message names that resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads the preference each time it is called, and falls back to "wind" when nothing is saved
     * yet.
     */
    private static String getSaveType() {
        return AppState.preferences.getString("_MsnMap_layer", "wind");
    }


    /**
     * Maps the saved name to the index used by setLayer, e.g. "precipitation" gives 2. It goes by
     * the preference, not by currentLayerType, so a layer the page selected but that was never
     * saved is not seen here.
     */
    private int getCurrentLayer() {
        switch (getSaveType()) {
            case "temperature":
                return 1;
            case "precipitation":
                return 2;
            case "wind":
                return 3;
            default:
                return UNSET_LAYER;
        }
    }

    /**
     * A null or empty name is ignored, so the saved layer can never be cleared through this
     * method.
     */
    private static void setSaveType(String layerName) {
        if (!TextUtils.isEmpty(layerName)) {
            AppState.preferences.edit().putString("_MsnMap_layer", layerName).apply();
        }
    }

    /**
     * Always returns false, so the base class treats the back press as not handled by this view.
     */
    @Override
    public final boolean handleBack() {
        return false;
    }

    @Override
    public final void setupWebView(WebViewHost webView) {
        // The second argument of RadarWebChromeClient is passed as given.
        webView.setWebViewClient(new MsnRadarWebViewClient(this));
        webView.setWebChromeClient(new RadarWebChromeClient(this, 1));

        WebSettings settings = webView.getSettings();
        // Network images are allowed and mixed HTTP/HTTPS content is always permitted, so the page
        // can load map tiles and icons from any scheme.
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Exposes this object to page script as window.android. Only the @JavascriptInterface
        // method, submitLayers, can be called from the page, and teardownWebView removes the name
        // again.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void teardownWebView(WebViewHost webView) {
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final void onViewReady() {
        // Puts the fullscreen button into its enter-fullscreen state and honors
        // fullscreenBtnVisible. onFullscreenChanged undoes this with another listener and the exit
        // icon.
        binding.fullscreenButton.setOnClickListener(new MsnRadarClickListener(this, 6));
        binding.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen);
        binding.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onFullscreenChanged() {
        binding.fullscreenButton.setOnClickListener(new MsnRadarClickListener(this, 5));
        binding.fullscreenButton.setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        // In this state the button is shown even when fullscreenBtnVisible is false.
        binding.fullscreenButton.setVisibility(VISIBLE);
    }

    /**
     * The flag is always stored, but the button changes at once only when hasContainer() is false.
     * Otherwise the value is applied the next time onViewReady runs.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        if (!hasContainer()) {
            binding.fullscreenButton.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Public static entry to setSaveType, with the same rule that empty names are ignored.
     */
    public static void saveLayer(String layerType) {
        setSaveType(layerType);
    }

    /**
     * Static access to the private getCurrentLayer, so the result comes from the saved preference.
     */
    public static int currentLayerOf(_MsnRadarMapWebView view) {
        return view.getCurrentLayer();
    }

    /**
     * Index 1 means temperature, 2 precipitation and 3 wind, the inverse of getCurrentLayer; any
     * other index, UNSET_LAYER included, does nothing. For example, setLayer(2) with no
     * "precipitation" entry yet saves "precipitation" and reloads, so market() builds the new URL
     * with that layer.
     */
    public void setLayer(int layerIndex) {
        String msnLayer = null;
        switch (layerIndex) {
            case 1: msnLayer = "temperature"; break;
            case 2: msnLayer = "precipitation"; break;
            case 3: msnLayer = "wind"; break;
            default: break;
        }
        if (msnLayer != null) {
            LayerItem item = null;
            // The lock is needed because submitLayers can change the list from the bridge thread
            // while it is being walked here.
            synchronized(layers) {
                for (LayerItem layer: layers) {
                    if (layer.type.equals(msnLayer)) {
                        item = layer;
                        break;
                    }
                }
            }
            if (item != null) {
                // On this path the preference is not written here, and the page is not reloaded
                // here.
                layerController.onLayerSelected(item);
            }
            else {
                setSaveType(msnLayer);
                reloadMap();
            }
        }
    }

    /**
     * These four are null until the first non-null setWeatherData call. Until then reloadMap
     * appends encodedLocation as the text "null".
     */
    public String locationName;
    public String xCoord;
    public String yCoord;
    public String encodedLocation;

    /**
     * Called by reloadMap with getCurrentLayer() each time a different URL is loaded; it is not
     * called when the same URL is only reloaded.
     */
    public TimeSelectListener onLayerChangedListener;

    public void setOnLayerChangedListener(TimeSelectListener l) {
        onLayerChangedListener = l;
    }

    public void setWeatherData(final ForecastHolder holder) {
        // A null holder leaves the previous location and the loaded page unchanged.
        if (holder == null) {
            return;
        }
        locationName = holder.getForecast().displayName;
        // Locale.US keeps the decimal separator a dot on every device, with five decimals. For
        // example, latitude 35.6895 becomes "35.68950".
        yCoord = String.format(Locale.US, "%.5f", holder.getForecast().latitude);
        xCoord = String.format(Locale.US, "%.5f", holder.getForecast().longitude);

        // With longitude 139.6917 and latitude 35.6895 this gives
        // {"x":"139.69170","y":"35.68950"}: x is longitude and y is latitude.
        String btoa = "{\"x\":\"" + xCoord + "\",\"y\":\"" + yCoord + "\"}";
        // The JSON is plain ASCII, so the default charset in getBytes() does not change the bytes.
        // Base64.DEFAULT does not set NO_WRAP, so the encoded text carries line terminators.
        encodedLocation = Base64.encodeToString(btoa.getBytes(), Base64.DEFAULT);

        reloadMap();
    }

    /**
     * Builds the URL as market() plus encodedLocation. If the web view already shows exactly that
     * URL it just reloads it; otherwise it loads the URL and notifies onLayerChangedListener.
     */
    public final void reloadMap() {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(market());
        urlBuilder.append(encodedLocation);
        String url = urlBuilder.toString();
        if (url.equals(getCurrentUrl())) {
            reloadCurrent();
        }
        else {
            loadUrl(url);
            if (onLayerChangedListener != null) {
                onLayerChangedListener.onTimeSelected(getCurrentLayer());
            }
        }

        Log.d("_MsnRadarMapWebView", "_MsnRadarMapWebView.url=: " + url);
    }

    // Builds the MSN weather map URL for the device locale and the saved layer, up to the location parameter.
    private static String market() {
        // The saved layer is read once and passed to every branch. Each call to
        // StringUtils.appendLayerPath gets a language code, that layer, a base URL and a suffix
        // ending in "?loc=", for the location value that reloadMap appends.
        final String path;
        final String saveType = getSaveType();
        String language = Locale.getDefault().getLanguage();
        final String country = Locale.getDefault().getCountry();
        // The device country picks the market. For US, CA, BE, AE, CH and IN the language then
        // picks between that country's URLs; for example, fr_CH gives the fr-ch base, and de_CH or
        // it_CH gives de-ch.
        switch (country) {
            case "US":
                if ("es".equals(language)) {
                    path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-us/el-tiempo/mapas/"), "/in-undefined?loc=");
                }
                else {
                    path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-us/weather/maps/"), "/in-undefined?loc=");
                }
                break;
            case "CA":
                if ("fr".equals(language)) {
                    path = StringUtils.appendLayerPath("fr", saveType, new StringBuilder("https://www.msn.com/fr-ca/meteo/cartes/"), "/in-undefined?loc=");
                }
                else {
                    path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-ca/weather/maps/"), "/in-undefined?loc=");
                }
                break;
            case "GB":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-gb/weather/maps/"), "/in-undefined?loc=");
                break;
            case "AU":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-au/weather/maps/"), "/in-undefined?loc=");
                break;
            case "NO":
                path = StringUtils.appendLayerPath("nb", saveType, new StringBuilder("https://www.msn.com/nb-no/weather/kart/"), "/in-undefined?loc=");
                break;
            case "PT":
                path = StringUtils.appendLayerPath("pt", saveType, new StringBuilder("https://www.msn.com/pt-pt/meteorologia/mapas/"), "/in-undefined?loc=");
                break;
            case "DE":
                path = StringUtils.appendLayerPath("de", saveType, new StringBuilder("https://www.msn.com/de-de/wetter/karten/"), "/in-undefined?loc=");
                break;
            case "FR":
                path = StringUtils.appendLayerPath("fr", saveType, new StringBuilder("https://www.msn.com/fr-fr/meteo/cartes/"), "/in-undefined?loc=");
                break;
            case "ES":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-es/eltiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "IT":
                path = StringUtils.appendLayerPath("it", saveType, new StringBuilder("https://www.msn.com/it-it/meteo/mappe/"), "/in-undefined?loc=");
                break;
            case "IN":
                // Only en, te, mr and bn get their own base URL; any other language in India, hi
                // included, falls through to the hi-in base.
                switch (language) {
                    case "en":
                        path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-in/weather/maps/"), "/in-undefined?loc=");
                        break;
                    case "te":
                        path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/te-in/weather/maps/"), "/in-undefined?loc=");
                        break;
                    case "mr":
                        path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/mr-in/weather/maps/"), "/in-undefined?loc=");
                        break;
                    case "bn":
                        path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/bn-in/weather/maps/"), "/in-undefined?loc=");
                        break;
                    default:
                        path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/hi-in/weather/maps/"), "/in-undefined?loc=");
                        break;
                }
                break;
            case "NL":
                path = StringUtils.appendLayerPath("nl", saveType, new StringBuilder("https://www.msn.com/nl-nl/weer/kaarten/"), "/in-undefined?loc=");
                break;
            case "DK":
                path = StringUtils.appendLayerPath("da", saveType, new StringBuilder("https://www.msn.com/da-dk/vejr/kort/"), "/in-undefined?loc=");
                break;
            case "PL":
                path = StringUtils.appendLayerPath("pl", saveType, new StringBuilder("https://www.msn.com/pl-pl/pogoda/mapy-pogody/"), "/in-undefined?loc=");
                break;
            case "BR":
                path = StringUtils.appendLayerPath("pt", saveType, new StringBuilder("https://www.msn.com/pt-br/clima/mapas/"), "/in-undefined?loc=");
                break;
            case "AT":
                path = StringUtils.appendLayerPath("de", saveType, new StringBuilder("https://www.msn.com/de-at/wetter/karten/"), "/in-undefined?loc=");
                break;
            case "TH":
                path = StringUtils.appendLayerPath("th", saveType, new StringBuilder("https://www.msn.com/th-th/weather/maps/"), "/in-undefined?loc=");
                break;
            case "TR":
                path = StringUtils.appendLayerPath("tr", saveType, new StringBuilder("https://www.msn.com/tr-tr/havadurumu/haritalar/"), "/in-undefined?loc=");
                break;
            case "SE":
                path = StringUtils.appendLayerPath("sv", saveType, new StringBuilder("https://www.msn.com/sv-se/vader/vaderkartor/"), "/in-undefined?loc=");
                break;
            case "BE":
                if ("fr".equals(language)) {
                    path = StringUtils.appendLayerPath("fr", saveType, new StringBuilder("https://www.msn.com/fr-be/meteo/cartes/"), "/in-undefined?loc=");
                }
                else {
                    path = StringUtils.appendLayerPath("nl", saveType, new StringBuilder("https://www.msn.com/nl-be/weer/kaarten/"), "/in-undefined?loc=");
                }
                break;
            case "CN":
                path = StringUtils.appendLayerPath("zh", saveType, new StringBuilder("https://www.msn.cn/zh-cn/weather/maps/"), "/in-undefined?loc=");
                break;
            case "HK":
                path = StringUtils.appendLayerPath("zh", saveType, new StringBuilder("https://www.msn.com/zh-hk/weather/maps/"), "/in-undefined?loc=");
                break;
            case "MX":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/es-mx/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "RU":
                path = StringUtils.appendLayerPath("ru", saveType, new StringBuilder("https://www.msn.com/ru-xl/weather/maps/"), "/in-undefined?loc=");
                break;
            case "AE":
                if ("en".equals(language)) {
                    path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-ae/weather/maps/"), "/in-undefined?loc=");
                }
                else {
                    path = StringUtils.appendLayerPath("ar", saveType, new StringBuilder("https://www.msn.com/ar-ae/weather/maps/"), "/in-undefined?loc=");
                }
                break;
            case "ID":
                path = StringUtils.appendLayerPath("id", saveType, new StringBuilder("https://www.msn.com/id-id/cuaca/peta/"), "/in-undefined?loc=");
                break;
            case "SA":
                path = StringUtils.appendLayerPath("ar", saveType, new StringBuilder("https://www.msn.com/ar-sa/weather/maps/"), "/in-undefined?loc=");
                break;
            case "IE":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-ie/weather/maps/"), "/in-undefined?loc=");
                break;
            case "TW":
                path = StringUtils.appendLayerPath("zh", saveType, new StringBuilder("https://www.msn.com/zh-tw/weather/maps/"), "/in-undefined?loc=");
                break;
            case "PE":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-pe/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "KR":
                path = StringUtils.appendLayerPath("ko", saveType, new StringBuilder("https://www.msn.com/ko-kr/weather/maps/"), "/in-undefined?loc=");
                break;
            case "JP":
                path = StringUtils.appendLayerPath("ja", saveType, new StringBuilder("https://www.msn.com/ja-jp/weather/maps/"), "/in-undefined?loc=");
                break;
            case "CZ":
                path = StringUtils.appendLayerPath("cs", saveType, new StringBuilder("https://www.msn.com/cs-cz/pocasi/mapy/"), "/in-undefined?loc=");
                break;
            case "NZ":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-nz/weather/maps/"), "/in-undefined?loc=");
                break;
            case "SG":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-sg/weather/maps/"), "/in-undefined?loc=");
                break;
            case "CO":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-co/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "FI":
                path = StringUtils.appendLayerPath("fi", saveType, new StringBuilder("https://www.msn.com/fi-fi/saa/kartat/"), "/in-undefined?loc=");
                break;
            case "IL":
                path = StringUtils.appendLayerPath("ru", saveType, new StringBuilder("https://www.msn.com/he-il/weather/maps/"), "/in-undefined?loc=");
                break;
            case "ZA":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-za/weather/maps/"), "/in-undefined?loc=");
                break;
            case "MY":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-my/weather/maps/"), "/in-undefined?loc=");
                break;
            case "PH":
                path = StringUtils.appendLayerPath("en", saveType, new StringBuilder("https://www.msn.com/en-ph/weather/maps/"), "/in-undefined?loc=");
                break;
            case "GR":
                path = StringUtils.appendLayerPath("el", saveType, new StringBuilder("https://www.msn.com/el-gr/weather/maps/"), "/in-undefined?loc=");
                break;
            case "VE":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-ve/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "CL":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-cl/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "AR":
                path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-ar/el-tiempo/mapas/"), "/in-undefined?loc=");
                break;
            case "CH":
                if ("fr".equals(language)) {
                    path = StringUtils.appendLayerPath("fr", saveType, new StringBuilder("https://www.msn.com/fr-ch/meteo/cartes/"), "/in-undefined?loc=");
                }
                else {
                    path = StringUtils.appendLayerPath("de", saveType, new StringBuilder("https://www.msn.com/de-ch/wetter/karten/"), "/in-undefined?loc=");
                }
                break;
            case "HU":
                path = StringUtils.appendLayerPath("hu", saveType, new StringBuilder("https://www.msn.com/hu-hu/idojaras/maps/"), "/in-undefined?loc=");
                break;
            case "VN":
                path = StringUtils.appendLayerPath("vi", saveType, new StringBuilder("https://www.msn.com/vi-vn/weather/maps/"), "/in-undefined?loc=");
                break;
            // Any country not listed, including an empty country code, ends here. The language
            // alone then picks a regional page, and other languages get a fixed address.
            default:
                Log.d("_MsnRadarMapWebView", "_MsnRadarMapWebView._market: unsupported market:" + country);

                switch (language) {
                    case "es":
                        path = StringUtils.appendLayerPath("es", saveType, new StringBuilder("https://www.msn.com/es-xl/el-tiempo/mapas/"), "/in-undefined?loc=");
                        break;
                    case "fr":
                        path = StringUtils.appendLayerPath("fr", saveType, new StringBuilder("https://www.msn.com/fr-xl/meteo/cartes/"), "/in-undefined?loc=");
                        break;
                    case "ru":
                        path = StringUtils.appendLayerPath("ru", saveType, new StringBuilder("https://www.msn.com/ru-xl/weather/maps/"), "/in-undefined?loc=");
                        break;
                    default:
                        // This fixed URL names the wind layer and does not use saveType, so a
                        // saved layer has no effect in this case.
                        path = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
                        break;
                }
                break;
        }
        return path;
    }

    /**
     * Does nothing, so no extra styles are applied to the loaded page.
     */
    @Override
    public final void applyPageStyles() {
    }

    /**
     * "en" returns defaultValue unchanged. Otherwise the key is language + "-" + defaultValue,
     * e.g. ("fr", "wind") gives "fr-wind" and returns "vent". Any key not listed, such as ("de",
     * "wind") or ("es", "rain"), returns "wind". language must not be null.
     */
    public static String getWindLabel(String language, String defaultValue) {
        if (language.equals("en")) {
            return defaultValue;
        }

        switch (language + "-" + defaultValue) {
            case "cs-wind":
                return "vitr";
            case "da-wind":
                return "vind";
            case "es-wind":
                return "viento";
            case "fi-wind":
                return "tuuli";
            case "fr-wind":
                return "vent";
            case "pl-wind":
                return "wiatr";
            case "pt-wind":
            case "it-wind":
                return "vento";
            case "nb-wind":
                return "vind";
            case "sv-wind":
                return "vind";
            case "tr-wind":
                return "ruzgar";
            case "id-wind":
                return "angin";
        }
        return "wind";
    }

    // Called from the page script for each map layer it offers.
    @JavascriptInterface
    public void submitLayers(int index, String defaultLabel, String layerName, String defaultIcon, boolean isSelected) {
        // Lower-casing with Locale.US gives the same result on any device locale, so the names
        // match the literal "temperature", "precipitation" and "wind" used in setLayer. layerName
        // and defaultIcon must not be null.
        layerName = layerName.toLowerCase(Locale.US);
        // Strips a CSS url() wrapper from the icon value, e.g. url("a.png") becomes a.png. A value
        // without the wrapper passes through unchanged.
        String iconUrl = defaultIcon.replace("url(\"", "").replace("\")", "");

        Log.d("_MsnRadarMapWebView", "submitLayers: " + index + "." + layerName + "." + defaultLabel + ", isSelected=" + isSelected);
        Log.d("_MsnRadarMapWebView", "backgroundImage=" + defaultIcon);

        // Same lock as in setLayer. An existing entry of the same type is removed before the new
        // one is added, so each type appears once and the list is ordered by latest submission,
        // not by index.
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).type.equals(layerName)) {
                    layers.remove(i);
                    break;
                }
            }
            layers.add(new LayerItem(index, defaultLabel, layerName, iconUrl));
            // An unselected report leaves currentLayerType as it was, so only a layer marked as
            // selected changes it.
            if (isSelected) {
                currentLayerType = layerName;
            }
        }
    }
}
