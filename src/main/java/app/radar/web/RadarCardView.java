/*
 * Builds one of six radar layouts inside a parent ViewGroup, picked by an integer layout id, and
 * keeps the binding, the lifecycle and a RadarCardHelper that creates and destroys the embedded
 * map view. Construction inflates the layout, adds it to the parent, checks the required child
 * views and throws NullPointerException naming the first missing one. It then sets the root view,
 * binds the helper to the lifecycle on the main thread and, for the MSN and Windy layouts,
 * attaches a layer-change listener and listeners on the temperature, rain and wind buttons.
 * setCity later loads weather data for a city index and hands it to the map view of the current
 * layout. Layout ids map to helper ids as 1→1, 2→4, 3→5, 4→6, 5→7 and anything else→0, and the
 * helper's casts rely on that pairing.
 */
package app.radar.web;

import com.fenvaro.weather.R;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import app.base.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;
import view.RootLayoutHelper;
import dc.LifecycleHelper;
import app.map.listeners.RadarLayerClickListener;
import app.map.listeners.RadarLayerClickListenerAlt;
import app.map.listeners.RadarLayerClickListenerEx;
import app.map.listeners.RadarLayerClickListenerExAlt;
import app.ui.binding.MsnRadarBinding;
import app.ui.binding.WindyRadarBinding;
import app.weather.cache.CityDataStore;
import app.weather.handlers.ActionHandler;
import app.weather.widget.ActionDispatcher;
import app.widget.task.CallbackAdapter;

import kotlin.collections.y_2;

public final class RadarCardView extends RootLayoutHelper {
    /**
     * Stored exactly as given, so values outside 1 to 5 build the plain radar card yet keep their
     * own number, which setCity then compares directly.
     */
    public final int layoutId;
    /**
     * Created before binding exists but bound to the lifecycle only after binding is assigned,
     * because its create and destroy callbacks read binding back through this object.
     */
    public final LifecycleHelper helper;
    /**
     * A RadarRootBinding for layout 1 and every value outside 2 to 5, MsnRadarBinding for 2 and 3,
     * WindyRadarBinding for 4 and 5; readers cast it back without checking.
     */
    public final ViewBinding binding;
    public final Lifecycle lifecycle;

    public RadarCardView(ViewGroup viewGroup, Lifecycle lifecycle, int i) {
        super();
        this.layoutId = i;
        // Every case follows the same order: create the helper, inflate, add to the parent, look
        // up required children, store binding and lifecycle, set the root view, bind the helper,
        // then do layout-specific wiring; when a child is missing, the inflated view has already
        // been added to the parent at the moment the exception is thrown.
        switch (i) {
            case 1: {
                LifecycleHelper radarPageHelper = new RadarCardHelper(this, (byte) 0);
                this.helper = radarPageHelper;
                // Passing the parent with attachToRoot false lets the inflater apply the parent's
                // layout parameters to the new root, while the addView call that follows does the
                // attaching.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_radar_page, viewGroup, false);
                viewGroup.addView(inflate);
                // i2 always holds the id being looked up, so the exception message can name the
                // exact view that was absent.
                int i2 = R.id.base_view_radar_map_MapView;
                _RadarWebView base_view_radar_map_MapView = (_RadarWebView) y_2.f(i2, inflate);
                if (base_view_radar_map_MapView != null) {
                    this.binding = new RadarRootBinding((_HelperRootView) inflate, base_view_radar_map_MapView);
                    this.lifecycle = lifecycle;
                    // The cast result is not kept, but it still requires the parent's context to
                    // be a FragmentActivity; any other context throws ClassCastException here.
                    FragmentActivity fragmentActivity = (FragmentActivity) viewGroup.getContext();
                    setRootView((_HelperRootView) inflate);
                    // On the main thread the helper is bound at once; from any other thread the
                    // call is posted to the main looper, so binding then happens after this
                    // constructor has returned.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        radarPageHelper.bindLifecycle(lifecycle);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> radarPageHelper.bindLifecycle(lifecycle));
                    }
                    // 8 is View.GONE: the page variant hides the fullscreen button inside the map
                    // view, and it does so after the helper is bound.
                    base_view_radar_map_MapView.findViewById(R.id.base_radar_map_btn_fullscreen).setVisibility(8);
                    return;
                }
                // getResourceName turns the numeric id into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
            // MSN card with helper id 4: four children are required, checked in the order rain
            // button, temperature button, wind button, map view; the rain button is the one held
            // in textView.
            case 2: {
                LifecycleHelper msnRadarHelper = new RadarCardHelper(this, 4);
                this.helper = msnRadarHelper;
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_msn_radar_map_card, viewGroup, false);
                viewGroup.addView(inflate2);
                int i2 = R.id.base_radar_map_btn_rain;
                AppCompatTextView textView = (AppCompatTextView) y_2.f(i2, inflate2);
                if (textView != null) {
                    i2 = R.id.base_radar_map_btn_temp;
                    AppCompatTextView tempBtn = (AppCompatTextView) y_2.f(i2, inflate2);
                    if (tempBtn != null) {
                        i2 = R.id.base_radar_map_btn_wind;
                        AppCompatTextView windBtn = (AppCompatTextView) y_2.f(i2, inflate2);
                        if (windBtn != null) {
                            i2 = R.id.base_view_radar_map_MapView;
                            _MsnRadarMapWebView base_view_radar_map_MapView = (_MsnRadarMapWebView) y_2.f(i2, inflate2);
                            if (base_view_radar_map_MapView != null) {
                                // The final argument is 0 here and 1 in the page variant below; it
                                // is the only difference between the two MsnRadarBinding calls.
                                this.binding = new MsnRadarBinding((_HelperRootView) inflate2, textView, tempBtn, windBtn, base_view_radar_map_MapView, 0);
                                this.lifecycle = lifecycle;
                                FragmentActivity fragmentActivity = (FragmentActivity) viewGroup.getContext();
                                setRootView((_HelperRootView) inflate2);
                                if (Looper.getMainLooper() == Looper.myLooper()) {
                                    msnRadarHelper.bindLifecycle(lifecycle);
                                } else {
                                    new Handler(Looper.getMainLooper()).post(() -> msnRadarHelper.bindLifecycle(lifecycle));
                                }
                                // The layer listener and the three button listeners are attached
                                // last, after the helper is bound or queued; each button listener
                                // gets this view and an index, temperature 0, rain 1 and wind 2,
                                // and the same indices recur in every variant.
                                base_view_radar_map_MapView.setOnLayerChangedListener(new CallbackAdapter(this, 8));
                                tempBtn.setOnClickListener(new RadarLayerClickListener(this, 0));
                                textView.setOnClickListener(new RadarLayerClickListener(this, 1));
                                windBtn.setOnClickListener(new RadarLayerClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
                // Since i2 is reassigned before each lookup, the message names whichever of the
                // four views was missing first.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
            }
            // MSN page with helper id 5: same checks as the card, but it hides the fullscreen
            // button and wires a CityDataStore with selector 11 and RadarLayerClickListenerAlt
            // instead.
            case 3: {
                LifecycleHelper msnRadarMapPageHelper = new RadarCardHelper(this, 5);
                this.helper = msnRadarMapPageHelper;
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_msn_radar_map_page, viewGroup, false);
                viewGroup.addView(inflate3);
                int i2 = R.id.base_radar_map_btn_rain;
                AppCompatTextView textView = (AppCompatTextView) y_2.f(i2, inflate3);
                if (textView != null) {
                    i2 = R.id.base_radar_map_btn_temp;
                    AppCompatTextView tempBtn = (AppCompatTextView) y_2.f(i2, inflate3);
                    if (tempBtn != null) {
                        i2 = R.id.base_radar_map_btn_wind;
                        AppCompatTextView windBtn = (AppCompatTextView) y_2.f(i2, inflate3);
                        if (windBtn != null) {
                            i2 = R.id.base_view_radar_map_MapView;
                            _MsnRadarMapWebView base_view_radar_map_MapView = (_MsnRadarMapWebView) y_2.f(i2, inflate3);
                            if (base_view_radar_map_MapView != null) {
                                this.binding = new MsnRadarBinding((_HelperRootView) inflate3, textView, tempBtn, windBtn, base_view_radar_map_MapView, 1);
                                this.lifecycle = lifecycle;
                                // Unlike the card branch, this branch makes no FragmentActivity
                                // cast, so it puts no such requirement on the context.
                                setRootView((_HelperRootView) inflate3);
                                // The fullscreen button is hidden through the map view's own
                                // setter before the helper is bound, whereas layout 1 hides it by
                                // view id after binding.
                                base_view_radar_map_MapView.setFullscreenBtnVisible(false);
                                if (Looper.getMainLooper() == Looper.myLooper()) {
                                    msnRadarMapPageHelper.bindLifecycle(lifecycle);
                                } else {
                                    new Handler(Looper.getMainLooper()).post(() -> msnRadarMapPageHelper.bindLifecycle(lifecycle));
                                }
                                base_view_radar_map_MapView.setOnLayerChangedListener(new CityDataStore(this, 11));
                                tempBtn.setOnClickListener(new RadarLayerClickListenerAlt(this, 0));
                                textView.setOnClickListener(new RadarLayerClickListenerAlt(this, 1));
                                windBtn.setOnClickListener(new RadarLayerClickListenerAlt(this, 2));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i2)));
            }
            // Windy card with helper id 6, created through the constructor whose boolean only
            // selects the Windy name string.
            case 4: {
                LifecycleHelper windyRadarHelper = new RadarCardHelper(this, 6, false);
                this.helper = windyRadarHelper;
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_windy_radar_map_card, viewGroup, false);
                viewGroup.addView(inflate4);
                int i2 = R.id.base_radar_map_btn_rain;
                AppCompatTextView textView = (AppCompatTextView) y_2.f(i2, inflate4);
                if (textView != null) {
                    i2 = R.id.base_radar_map_btn_temp;
                    AppCompatTextView tempBtn = (AppCompatTextView) y_2.f(i2, inflate4);
                    if (tempBtn != null) {
                        i2 = R.id.base_radar_map_btn_wind;
                        AppCompatTextView windBtn = (AppCompatTextView) y_2.f(i2, inflate4);
                        if (windBtn != null) {
                            i2 = R.id.base_view_radar_map_MapView;
                            _WindyRadarMapWebView base_view_radar_map_MapView = (_WindyRadarMapWebView) y_2.f(i2, inflate4);
                            if (base_view_radar_map_MapView != null) {
                                // Final argument 0 here versus 1 in the Windy page branch, as with
                                // the MSN pair.
                                this.binding = new WindyRadarBinding((_HelperRootView) inflate4, textView, tempBtn, windBtn, base_view_radar_map_MapView, 0);
                                this.lifecycle = lifecycle;
                                FragmentActivity fragmentActivity = (FragmentActivity) viewGroup.getContext();
                                setRootView((_HelperRootView) inflate4);
                                if (Looper.getMainLooper() == Looper.myLooper()) {
                                    windyRadarHelper.bindLifecycle(lifecycle);
                                } else {
                                    new Handler(Looper.getMainLooper()).post(() -> windyRadarHelper.bindLifecycle(lifecycle));
                                }
                                // Layer listener is a CallbackAdapter with selector 9, next to 8
                                // for the MSN card; the button listeners are
                                // RadarLayerClickListenerEx.
                                base_view_radar_map_MapView.setOnLayerChangedListener(new CallbackAdapter(this, 9));
                                tempBtn.setOnClickListener(new RadarLayerClickListenerEx(this, 0));
                                textView.setOnClickListener(new RadarLayerClickListenerEx(this, 1));
                                windBtn.setOnClickListener(new RadarLayerClickListenerEx(this, 2));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i2)));
            }
            // Windy page with helper id 7; besides hiding the fullscreen button, it is the only
            // branch that sets hasPendingLoad on its map view.
            case 5: {
                LifecycleHelper windyRadarMapPageHelper = new RadarCardHelper(this, 7, false);
                this.helper = windyRadarMapPageHelper;
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_windy_radar_map_page, viewGroup, false);
                viewGroup.addView(inflate5);
                int i2 = R.id.base_radar_map_btn_rain;
                AppCompatTextView textView = (AppCompatTextView) y_2.f(i2, inflate5);
                if (textView != null) {
                    i2 = R.id.base_radar_map_btn_temp;
                    AppCompatTextView tempBtn = (AppCompatTextView) y_2.f(i2, inflate5);
                    if (tempBtn != null) {
                        i2 = R.id.base_radar_map_btn_wind;
                        AppCompatTextView windBtn = (AppCompatTextView) y_2.f(i2, inflate5);
                        if (windBtn != null) {
                            i2 = R.id.base_view_radar_map_MapView;
                            _WindyRadarMapWebView base_view_radar_map_MapView = (_WindyRadarMapWebView) y_2.f(i2, inflate5);
                            if (base_view_radar_map_MapView != null) {
                                this.binding = new WindyRadarBinding((_HelperRootView) inflate5, textView, tempBtn, windBtn, base_view_radar_map_MapView, 1);
                                this.lifecycle = lifecycle;
                                setRootView((_HelperRootView) inflate5);
                                base_view_radar_map_MapView.setFullscreenBtnVisible(false);
                                // Set before the helper is bound and before any listener is
                                // attached, so the flag is already true by the time any of them
                                // runs.
                                base_view_radar_map_MapView.hasPendingLoad = true;
                                if (Looper.getMainLooper() == Looper.myLooper()) {
                                    windyRadarMapPageHelper.bindLifecycle(lifecycle);
                                } else {
                                    new Handler(Looper.getMainLooper()).post(() -> windyRadarMapPageHelper.bindLifecycle(lifecycle));
                                }
                                base_view_radar_map_MapView.setOnLayerChangedListener(new CityDataStore(this, 12));
                                tempBtn.setOnClickListener(new RadarLayerClickListenerExAlt(this, 0));
                                textView.setOnClickListener(new RadarLayerClickListenerExAlt(this, 1));
                                windBtn.setOnClickListener(new RadarLayerClickListenerExAlt(this, 2));
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(i2)));
            }
            // Any layout id other than 1 to 5, 0 included, builds the plain radar card: helper id
            // 0, only the map view is required, and no buttons or listeners are wired.
            default: {
                LifecycleHelper radarCardHelper = new RadarCardHelper(this);
                this.helper = radarCardHelper;
                View inflate6 = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds._base_view_radar_card, viewGroup, false);
                viewGroup.addView(inflate6);
                int i2 = R.id.base_view_radar_map_MapView;
                _RadarWebView base_view_radar_map_MapView = (_RadarWebView) y_2.f(i2, inflate6);
                if (base_view_radar_map_MapView != null) {
                    this.binding = new RadarRootBinding((_HelperRootView) inflate6, base_view_radar_map_MapView);
                    this.lifecycle = lifecycle;
                    FragmentActivity fragmentActivity = (FragmentActivity) viewGroup.getContext();
                    setRootView((_HelperRootView) inflate6);
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        radarCardHelper.bindLifecycle(lifecycle);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> radarCardHelper.bindLifecycle(lifecycle));
                    }
                    return;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(i2)));
            }
        }
    }

    private final void radarCardRefreshC(int first, int second) {
    }

    private final void radarPageRefreshC(int first, int second) {
    }

    private final void msnCardRefreshC(int first, int second) {
    }

    private final void msnPageRefreshC(int first, int second) {
    }

    private final void radarCardLayerChanged(int first, int second, boolean flag) {
    }

    private final void radarPageLayerChanged(int first, int second, boolean flag) {
    }

    private final void msnCardLayerChanged(int first, int second, boolean flag) {
    }

    private final void msnPageLayerChanged(int first, int second, boolean flag) {
    }

    private final void windyCardLayerChanged(int first, int second, boolean flag) {
    }

    private final void windyPageLayerChanged(int first, int second, boolean flag) {
    }

    private final void radarCardRefreshA() {
    }

    private final void radarPageRefreshA() {
    }

    private final void msnCardRefreshA() {
    }

    private final void msnPageRefreshA() {
    }

    private final void windyCardRefreshA() {
    }

    private final void windyPageRefreshA() {
    }

    private final void radarCardRefreshB() {
    }

    private final void radarPageRefreshB() {
    }

    private final void msnCardRefreshB() {
    }

    private final void msnPageRefreshB() {
    }

    private final void windyCardRefreshB() {
    }

    private final void windyPageRefreshB() {
    }

    private final void windyCardRefreshC(int first, int second) {
    }

    private final void windyPageRefreshC(int first, int second) {
    }

    @Override
    public final void update(int i, int j, boolean flag) {
        int i2 = this.layoutId;
    }

    @Override
    public final void onResume() {
        int i = this.layoutId;
    }

    @Override
    public final void onPause() {
        int i = this.layoutId;
    }

    /**
     * Looks up weather data for city index i and passes it to setWeatherData on the map view that
     * matches layoutId: 0 and 1 go to the _RadarWebView inside RadarRootBinding, 2 and 3 to the
     * MSN container, and 4 and 5 to the Windy container.
     */
    @Override
    public final void setCity(int i) {
        int i2 = this.layoutId;
        if (i2 == 0) {
            ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
            ((_RadarWebView) ((RadarRootBinding) this.binding).mapView).setWeatherData(weatherData);
        } else if (i2 == 1) {
            ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
            ((_RadarWebView) ((RadarRootBinding) this.binding).mapView).setWeatherData(weatherData);
        } else if (i2 != 2) {
            if (i2 == 3) {
                ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
                ((MsnRadarBinding) this.binding).msnRadarMapContainer.setWeatherData(weatherData);
            } else if (i2 == 4) {
                ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
                ((WindyRadarBinding) this.binding).radarMapContainer.setWeatherData(weatherData);
            } else if (i2 != 5) {
                ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
                ((WindyRadarBinding) this.binding).radarMapContainer.setWeatherData(weatherData);
            } else {
                ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
                ((WindyRadarBinding) this.binding).radarMapContainer.setWeatherData(weatherData);
            }
        } else {
            ActionHandler weatherData = ActionDispatcher.loadWeatherData(i);
            ((MsnRadarBinding) this.binding).msnRadarMapContainer.setWeatherData(weatherData);
        }
    }

    @Override
    public final void setColors(int first, int second) {
        int i = this.layoutId;
    }
}
