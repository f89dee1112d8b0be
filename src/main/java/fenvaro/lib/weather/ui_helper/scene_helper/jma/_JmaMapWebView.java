/*
 * Shows a weather map page in the inherited web view, with native overlay controls for picking one
 * of six layers, refreshing, going fullscreen and closing a settings panel. The constructor
 * inflates the overlay, checks that every needed view exists and wires the listeners. The chosen
 * layer is stored in app preferences as one of the load strings. setType and setWeatherData each
 * save their input and call updateMap, which turns the stored string into a layer code, marks that
 * layer's item, sets the layer button icon and builds the page address from the forecast's
 * coordinates. applyPageStyles hides and moves parts of the loaded page.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.i_2;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import java.util.Locale;
import java.util.Objects;

import kotlin.collections.y_2;

import app.weather.model.ForecastHolder;

import app.base.resources.AppState;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.ids.ViewIds;

import bindings.RadarWebViewBinding;

import tb.WebViewHost;

import weather.jma.web.JmaMapWebViewClient;
import weather.jma.web.MapButtonClickListener;
import weather.jma.web.NoOpClickListener;

public class _JmaMapWebView extends _BaseWebView {
    /**
     * Holds the overlay views; it is assigned only when every lookup in the constructor succeeds,
     * otherwise the constructor throws.
     */
    public final RadarWebViewBinding binding;

    public _JmaMapWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added, so it is already a child when createWebView
        // inserts the web view at index 0 beneath it.
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_jma_map_web_widgets, this, false);
        addView(root);
        // Each lookup must return a view before the next one runs; id always holds the id being
        // checked, so when a lookup returns null the code falls through to the exception that
        // names it.
        int id = ViewIds.base_jma_web_btn_close_settings;
        AppCompatImageView closeSettingsButton = (AppCompatImageView) y_2.f(id, root);
        if (closeSettingsButton != null) {
            id = ViewIds.base_jma_web_btn_fullscreen;
            AppCompatImageView fullscreenButton = (AppCompatImageView) y_2.f(id, root);
            if (fullscreenButton != null) {
                id = ViewIds.base_jma_web_btn_loading;
                ConstraintLayout loadingLayout = (ConstraintLayout) y_2.f(id, root);
                if (loadingLayout != null) {
                    id = ViewIds.base_jma_web_btn_refresh;
                    AppCompatImageView refreshButton = (AppCompatImageView) y_2.f(id, root);
                    if (refreshButton != null) {
                        id = ViewIds.base_jma_web_btn_type;
                        AppCompatImageView layerButton = (AppCompatImageView) y_2.f(id, root);
                        if (layerButton != null) {
                            id = ViewIds.base_jma_web_btn_type_earthquake;
                            View earthquakeView = y_2.f(id, root);
                            if (earthquakeView != null) {
                                // Each of the six layer item views is wrapped with i_2.b; the code
                                // below uses the wrapper's i, g, d and f fields for the label, the
                                // icon, the click target and the selection mark.
                                i_2 earthquakeItem = i_2.b(earthquakeView);
                                id = ViewIds.base_jma_web_btn_type_himawari;
                                View himawariView = y_2.f(id, root);
                                if (himawariView != null) {
                                    i_2 himawariItem = i_2.b(himawariView);
                                    id = ViewIds.base_jma_web_btn_type_tide;
                                    View tideView = y_2.f(id, root);
                                    if (tideView != null) {
                                        i_2 tideItem = i_2.b(tideView);
                                        id = ViewIds.base_jma_web_btn_type_typhoon;
                                        View typhoonView = y_2.f(id, root);
                                        if (typhoonView != null) {
                                            i_2 typhoonItem = i_2.b(typhoonView);
                                            id = ViewIds.base_jma_web_btn_type_volcano;
                                            View volcanoView = y_2.f(id, root);
                                            if (volcanoView != null) {
                                                i_2 volcanoItem = i_2.b(volcanoView);
                                                id = ViewIds.base_jma_web_btn_type_warning;
                                                View warningView = y_2.f(id, root);
                                                if (warningView != null) {
                                                    i_2 warningItem = i_2.b(warningView);
                                                    id = ViewIds.base_jma_web_div_btn;
                                                    View buttonDiv = (ConstraintLayout) y_2.f(id, root);
                                                    if (buttonDiv != null) {
                                                        id = ViewIds.base_jma_web_div_settings;
                                                        ConstraintLayout settingsDiv = (ConstraintLayout) y_2.f(id, root);
                                                        if (settingsDiv != null) {
                                                            binding = new RadarWebViewBinding((ConstraintLayout) root,
                                                                    closeSettingsButton, fullscreenButton, loadingLayout,
                                                                    refreshButton, layerButton, earthquakeItem, himawariItem,
                                                                    tideItem, typhoonItem, volcanoItem, warningItem,
                                                                    buttonDiv, settingsDiv, 1);

                                                            // Starting state: button bar shown and settings
                                                            // panel hidden; handleBack returns to this state.
                                                            buttonDiv.setVisibility(View.VISIBLE);
                                                            ((ConstraintLayout) binding.settingsDiv).setVisibility(View.GONE);

                                                            ((AppCompatImageView) binding.layerButton)
                                                                    .setOnClickListener(new MapButtonClickListener(this, 0));

                                                            ((_MarqueeTextView) ((i_2) binding.typhoonItem).i).setText("台風情報");
                                                            ((_MarqueeTextView) ((i_2) binding.warningItem).i).setText("気象警報・注意報");
                                                            ((_MarqueeTextView) ((i_2) binding.himawariItem).i).setText("気象衛星ひまわり");
                                                            ((_MarqueeTextView) ((i_2) binding.tideItem).i).setText("潮位観測情報");
                                                            ((_MarqueeTextView) ((i_2) binding.volcanoItem).i).setText("噴火警報・噴火速報");
                                                            ((_MarqueeTextView) ((i_2) binding.earthquakeItem).i).setText("地震情報");

                                                            ((AppCompatImageView) ((i_2) binding.typhoonItem).g).setImageResource(DrawableIds._base_jma_map_typhoon);
                                                            ((AppCompatImageView) ((i_2) binding.warningItem).g).setImageResource(DrawableIds._base_jma_map_warning);
                                                            ((AppCompatImageView) ((i_2) binding.himawariItem).g).setImageResource(DrawableIds._base_jma_map_himawari);
                                                            ((AppCompatImageView) ((i_2) binding.tideItem).g).setImageResource(DrawableIds._base_jma_map_tide_height);
                                                            ((AppCompatImageView) ((i_2) binding.volcanoItem).g).setImageResource(DrawableIds._base_jma_map_volcano);
                                                            ((AppCompatImageView) ((i_2) binding.earthquakeItem).g).setImageResource(DrawableIds._base_jma_map_earthquake);

                                                            // One listener, built with code 1, is shared by all
                                                            // six layer items.
                                                            MapButtonClickListener listener = new MapButtonClickListener(this, 1);
                                                            ((ConstraintLayout) ((i_2) binding.typhoonItem).d).setOnClickListener(listener);
                                                            ((ConstraintLayout) ((i_2) binding.warningItem).d).setOnClickListener(listener);
                                                            ((ConstraintLayout) ((i_2) binding.himawariItem).d).setOnClickListener(listener);
                                                            ((ConstraintLayout) ((i_2) binding.tideItem).d).setOnClickListener(listener);
                                                            ((ConstraintLayout) ((i_2) binding.volcanoItem).d).setOnClickListener(listener);
                                                            ((ConstraintLayout) ((i_2) binding.earthquakeItem).d).setOnClickListener(listener);
                                                            ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_typhoon);

                                                            ((ConstraintLayout) binding.settingsDiv).setOnClickListener(new NoOpClickListener());
                                                            //刷新地图
                                                            ((AppCompatImageView) binding.refreshButton).setOnClickListener(new MapButtonClickListener(this, 2));
                                                            ((AppCompatImageView) binding.refreshButton).setVisibility(View.VISIBLE);
                                                            ((ConstraintLayout) binding.loadingLayout).setVisibility(View.GONE);

                                                            ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new MapButtonClickListener(this, 3));
                                                            ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen);
                                                            ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenButtonVisible ? View.VISIBLE : View.GONE);

                                                            ((AppCompatImageView) binding.closeSettingsButton).setOnClickListener(new MapButtonClickListener(this, 4));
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
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds that view's id, and its resource name
        // goes into the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Read by the constructor, onViewReady and setFullscreenBtnVisible to show or hide the
     * fullscreen button.
     */
    public boolean fullscreenButtonVisible = true;
    /**
     * Preference key under which the chosen layer's string is saved.
     */
    public static final String TYPE = "_JmaMapWebView_layer";
    /**
     * The six layer strings are what setType expects and what updateMap matches; an unknown string
     * falls through to the typhoon layer.
     */
    public static final String TYPHOON = "loadTyphoonData";
    public static final String WARNING = "loadWarningData";
    public static final String HIMAWARI = "loadHimawariData";
    public static final String TIDE = "loadTideLevelData";
    public static final String VOLCANO = "loadVolcanoData";
    public static final String EARTHQUAKE = "loadEarthquakeData";
    public static final int DEFAULT_TYPE;
    /**
     * Layer codes used only inside updateMap to pick a branch; all six differ, so each string maps
     * to exactly one branch.
     */
    public static final int TyphoonDataClick = 5;
    public static final int WarningDataClick = 0;
    public static final int HimawariDataClick = 1;
    public static final int TideLevelDataClick = 2;
    public static final int VolcanoDataClick = 3;
    public static final int EarthquakeDataClick = 4;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Source of the coordinates; while it is null, updateMap does nothing.
     */
    public ForecastHolder weatherData;

    private static String getSaveType() {
        // Falls back to TYPHOON when no layer has been saved.
        return AppState.preferences.getString(TYPE, TYPHOON);
    }

    private static void setSaveType(String type) {
        AppState.preferences.edit().putString(TYPE, type).apply();
    }

    @Override
    public final boolean handleBack() {
        // A back press while the settings panel is open closes it and is consumed; otherwise it is
        // left to the caller.
        if (((ConstraintLayout) binding.settingsDiv).getVisibility() == View.VISIBLE) {
            ((ConstraintLayout) binding.buttonDiv).setVisibility(VISIBLE);
            ((ConstraintLayout) binding.settingsDiv).setVisibility(GONE);
            return true;
        }
        return false;
    }

    @Override
    public final void setupWebView(WebViewHost webView) {
        // Installs a JmaMapWebViewClient bound to this view, plus a plain WebChromeClient.
        webView.setWebViewClient(new JmaMapWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public final void teardownWebView(WebViewHost webView) {
        // Clears both clients so the web view no longer refers to them before destroyWebView
        // destroys it.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    /**
     * Rewires the fullscreen button with code 6 and the enter icon, shown or hidden by
     * fullscreenButtonVisible.
     */
    @Override
    public final void onViewReady() {
        ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new MapButtonClickListener(this, 6));
        ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen);
        ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenButtonVisible ? VISIBLE : GONE);
    }

    /**
     * Rewires the fullscreen button with code 5 and the exit icon, and always shows it whatever
     * the flag says.
     */
    @Override
    public final void onFullscreenChanged() {
        ((AppCompatImageView) binding.fullscreenButton).setOnClickListener(new MapButtonClickListener(this, 5));
        ((AppCompatImageView) binding.fullscreenButton).setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        ((AppCompatImageView) binding.fullscreenButton).setVisibility(View.VISIBLE);
    }

    @Override
    public final void applyPageStyles() {
        // Each hideById call is its own script, so a missing first element does not stop the
        // second from being hidden.
        hideById("unitmap-adsarea");
        hideById("unitmap-header");
        // Every lookup here is guarded by if(e), so elements absent from the current page are
        // skipped. The script caps the info panel at 80% height, pins the map and background to
        // the top, and sets the time to 5px and the info spaces to 35px from the top.
        final String growVert = "javascript:(function(){ console.log('resetElementsSize:');" //
                + "var e;"
                + "e = document.getElementById('unitmap-contentsinfo');"
                + "if(e){e.style.maxHeight='80%';}"
                + "e = document.getElementById('unitmap-infotime');"
                + "if(e){e.style.top='5px';}"
                + "e = document.getElementById('unitmap');"
                + "if(e){e.style.top='0px';}"
                + "e = document.getElementById('unitmap-background-color');"
                + "if(e){e.style.top='0px';}"
                + "var ele = document.getElementsByClassName('unitmap-information-space');" //
                + "for (i = 0; i < ele.length; i++) {" //
                + "ele[i].style.top='35px';" //
                + "}})();";
        runScript(growVert);
    }

    /**
     * Stores the flag; the button changes at once only when there is no container, otherwise the
     * flag is applied by onViewReady.
     */
    public void setFullscreenBtnVisible(boolean fullscreenBtnVisible) {
        this.fullscreenButtonVisible = fullscreenBtnVisible;
        if (!hasContainer()) {
            ((AppCompatImageView) binding.fullscreenButton).setVisibility(fullscreenButtonVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setType(String type) {
        // Choosing the stored layer again saves nothing and loads nothing.
        if (Objects.equals(type, getSaveType())) {
            return;
        }
        // 保存设置
        setSaveType(type);
        // The layer is saved first because updateMap reads it back through getSaveType.
        updateMap();
    }

    public void setWeatherData(ForecastHolder weatherData) {
        // A holder equal by Objects.equals is ignored, so repeated delivery of the same data does
        // not rebuild the map.
        if (Objects.equals(weatherData, this.weatherData)) {
            return;
        }
        this.weatherData = weatherData;
        updateMap();
    }

    /**
     * Called by setType and setWeatherData after they store new values; without weatherData it
     * changes neither the marks nor the address.
     */
    public final void updateMap() {
        if (weatherData != null) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale. Four
            // decimals round, e.g. latitude 35.681236 becomes 35.6812 and longitude 139.767125
            // becomes 139.7671.
            String lat = String.format(Locale.US, "%.4f", weatherData.getForecast().latitude);
            String lng = String.format(Locale.US, "%.4f", weatherData.getForecast().longitude);

            //当前选择色
            ((View) ((i_2) binding.typhoonItem).f).setVisibility(View.GONE);
            ((View) ((i_2) binding.warningItem).f).setVisibility(View.GONE);
            ((View) ((i_2) binding.himawariItem).f).setVisibility(View.GONE);
            ((View) ((i_2) binding.tideItem).f).setVisibility(View.GONE);
            ((View) ((i_2) binding.volcanoItem).f).setVisibility(View.GONE);
            ((View) ((i_2) binding.earthquakeItem).f).setVisibility(View.GONE);
            // Stays -1 for an unrecognised stored string, which sends the second switch to its
            // default branch.
            int saveType = -1;
            switch (getSaveType()) {
                case TYPHOON:
                    saveType = TyphoonDataClick;
                    break;
                case WARNING:
                    saveType = WarningDataClick;
                    break;
                case HIMAWARI:
                    saveType = HimawariDataClick;
                    break;
                case TIDE:
                    saveType = TideLevelDataClick;
                    break;
                case VOLCANO:
                    saveType = VolcanoDataClick;
                    break;
                case EARTHQUAKE:
                    saveType = EarthquakeDataClick;
                    break;
            }
            switch (saveType) {
                case TyphoonDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_typhoon);
                    ((View) ((i_2) binding.typhoonItem).f).setVisibility(View.VISIBLE);
                    // The address ends in a fragment made of a number, the latitude, the longitude
                    // and the layer options; with the coordinates above it reads
                    // 4/35.6812/139.7671/&elem=root&typhoon=all&contents=typhoon. loadUrl skips it
                    // when it equals the last request, so an unchanged layer and place does not
                    // reload.
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "4" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&elem=root&typhoon=all&contents=typhoon"
                    );
                    break;
                }
                case WarningDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_warning);
                    ((View) ((i_2) binding.warningItem).f).setVisibility(View.VISIBLE);
                    // The warning and tide layers use 6 as the first fragment number where the
                    // other layers use 4.
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "6" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&elem=root&contents=warning"
                    );
                    break;
                }
                case HimawariDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_himawari);
                    ((View) ((i_2) binding.himawariItem).f).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "4" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&elem=ir&contents=himawari"
                    );
                    break;
                }
                case TideLevelDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_tide_height);
                    ((View) ((i_2) binding.tideItem).f).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "6" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&contents=tidelevel"
                    );
                    break;
                }
                case VolcanoDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_volcano);
                    ((View) ((i_2) binding.volcanoItem).f).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "4" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&contents=volcano"
                    );
                    break;
                }
                case EarthquakeDataClick: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_earthquake);
                    ((View) ((i_2) binding.earthquakeItem).f).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "4" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&elem=int&contents=earthquake_map"
                    );
                    break;
                }
                // Same page and icon as the typhoon branch, so an unknown stored string shows
                // typhoons.
                default: {
                    ((AppCompatImageView) binding.layerButton).setImageResource(DrawableIds._base_jma_map_typhoon);
                    ((View) ((i_2) binding.typhoonItem).f).setVisibility(View.VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#" +
                            "4" +
                            "/" +
                            lat +
                            "/" +
                            lng +
                            "/&elem=root&typhoon=all&contents=typhoon"
                    );
                    break;
                }
            }
        }
    }
}
