/*
 * Forwards lifecycle events to the map view that belongs to its owner, choosing by an integer type
 * id what the owner is cast to and which call is made. Ids 0 to 7 reach a web view through the
 * owner's binding field and act only on create and destroy, returning at once for pause, resume,
 * start and stop. Any other id treats the owner itself as a _GmsMapView and forwards all six
 * events to its mapView. Each constructor fixes the name string given to LifecycleHelper and the
 * id, and the owner must match the casts that id implies, or the first event that reaches a cast
 * throws ClassCastException.
 */
package app.radar.web;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import view.RootLayoutHelper;
import dc.LifecycleHelper;
import app.map.listeners.RadarMapHelper;
import app.ui.binding.MsnRadarBinding;
import app.ui.binding.WindyRadarBinding;

public final class RadarCardHelper extends LifecycleHelper {
    /**
     * Picks the branch in every lifecycle method; ids come in card and page pairs (0/1, 2/3, 4/5,
     * 6/7) that make the same calls, and every value outside 0 to 7 takes the default _GmsMapView
     * path.
     */
    public final int typeId;
    /**
     * Held as Object and cast anew in each callback rather than at construction, so a wrong owner
     * type is not detected until the first lifecycle event.
     */
    public final Object ownerView;

    /**
     * RadarCardView uses this for its MSN card (id 4) and MSN page (id 5), so both share one name
     * string.
     */
    public RadarCardHelper(RootLayoutHelper rootLayoutHelper, int i) {
        super("_MsnRadarMapCardHelper");
        this.typeId = i;
        this.ownerView = rootLayoutHelper;
    }

    private final void pauseRadarCard() {
    }

    private final void pauseRadarPage() {
    }

    private final void pauseGoWeatherCard() {
    }

    private final void pauseGoWeatherPage() {
    }

    private final void pauseMsnCard() {
    }

    private final void pauseMsnPage() {
    }

    private final void pauseWindyCard() {
    }

    private final void pauseWindyPage() {
    }

    private final void resumeRadarCard() {
    }

    private final void resumeRadarPage() {
    }

    private final void resumeGoWeatherCard() {
    }

    private final void resumeGoWeatherPage() {
    }

    private final void resumeMsnCard() {
    }

    private final void resumeMsnPage() {
    }

    private final void resumeWindyCard() {
    }

    private final void resumeWindyPage() {
    }

    private final void startRadarCard() {
    }

    private final void startRadarPage() {
    }

    private final void startGoWeatherCard() {
    }

    private final void startGoWeatherPage() {
    }

    private final void startMsnCard() {
    }

    private final void startMsnPage() {
    }

    private final void startWindyCard() {
    }

    private final void startWindyPage() {
    }

    private final void stopRadarCard() {
    }

    private final void stopRadarPage() {
    }

    private final void stopGoWeatherCard() {
    }

    private final void stopGoWeatherPage() {
    }

    private final void stopMsnCard() {
    }

    private final void stopMsnPage() {
    }

    private final void stopWindyCard() {
    }

    private final void stopWindyPage() {
    }

    /**
     * Cases 0 and 1 cast the owner to RadarCardView and its binding to RadarRootBinding, cases 2
     * and 3 cast the owner to RadarMapHelper instead, and 4 to 7 read the MSN or Windy container
     * straight from the binding; the default forwards onCreate with a null Bundle, so the map view
     * starts without restored state.
     */
    @Override
    public final void onCreate() {
        switch (this.typeId) {
            case 0:
                ((_RadarWebView) ((RadarRootBinding) ((RadarCardView) this.ownerView).binding).mapView).createWebView();
                return;
            case 1:
                ((_RadarWebView) ((RadarRootBinding) ((RadarCardView) this.ownerView).binding).mapView).createWebView();
                return;
            case 2:
                ((_GoWeatherMapView) ((RadarRootBinding) ((RadarMapHelper) this.ownerView).binding).mapView).createWebView();
                return;
            case 3:
                ((_GoWeatherMapView) ((RadarRootBinding) ((RadarMapHelper) this.ownerView).binding).mapView).createWebView();
                return;
            case 4:
                ((MsnRadarBinding) ((RadarCardView) this.ownerView).binding).msnRadarMapContainer.createWebView();
                return;
            case 5:
                ((MsnRadarBinding) ((RadarCardView) this.ownerView).binding).msnRadarMapContainer.createWebView();
                return;
            case 6:
                ((WindyRadarBinding) ((RadarCardView) this.ownerView).binding).radarMapContainer.createWebView();
                return;
            case 7:
                ((WindyRadarBinding) ((RadarCardView) this.ownerView).binding).radarMapContainer.createWebView();
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onCreate(null);
                return;
        }
    }

    /**
     * Walks the same owner-to-view chains as onCreate and releases the WebView or map view;
     * because the casts are identical, an owner that got through onCreate also gets through here.
     */
    @Override
    public final void onDestroy() {
        switch (this.typeId) {
            case 0:
                ((_RadarWebView) ((RadarRootBinding) ((RadarCardView) this.ownerView).binding).mapView).destroyWebView();
                return;
            case 1:
                ((_RadarWebView) ((RadarRootBinding) ((RadarCardView) this.ownerView).binding).mapView).destroyWebView();
                return;
            case 2:
                ((_GoWeatherMapView) ((RadarRootBinding) ((RadarMapHelper) this.ownerView).binding).mapView).destroyWebView();
                return;
            case 3:
                ((_GoWeatherMapView) ((RadarRootBinding) ((RadarMapHelper) this.ownerView).binding).mapView).destroyWebView();
                return;
            case 4:
                ((MsnRadarBinding) ((RadarCardView) this.ownerView).binding).msnRadarMapContainer.destroyWebView();
                return;
            case 5:
                ((MsnRadarBinding) ((RadarCardView) this.ownerView).binding).msnRadarMapContainer.destroyWebView();
                return;
            case 6:
                ((WindyRadarBinding) ((RadarCardView) this.ownerView).binding).radarMapContainer.destroyWebView();
                return;
            case 7:
                ((WindyRadarBinding) ((RadarCardView) this.ownerView).binding).radarMapContainer.destroyWebView();
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onDestroy();
                return;
        }
    }

    /**
     * Pause, like resume, start and stop below, is ignored by the web-view ids and reaches only
     * the _GmsMapView's mapView.
     */
    @Override
    public final void onPause() {
        switch (this.typeId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onPause();
                return;
        }
    }

    /**
     * For id 8 or any unlisted id this resumes the wrapped mapView; ids 0 to 7 return without
     * touching their views.
     */
    @Override
    public final void onResume() {
        switch (this.typeId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onResume();
                return;
        }
    }

    /**
     * Same split as onPause: only the default branch acts, calling onStart on the mapView.
     */
    @Override
    public final void onStart() {
        switch (this.typeId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onStart();
                return;
        }
    }

    /**
     * Only the default branch acts, calling onStop; the web-view ids have no stop step and are
     * released only through onDestroy.
     */
    @Override
    public final void onStop() {
        switch (this.typeId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            default:
                ((_GmsMapView) this.ownerView).mapView.onStop();
                return;
        }
    }

    /**
     * The boolean is never read; it only gives the Windy helpers (ids 6 and 7) a signature
     * separate from the MSN one, with their own name string.
     */
    public RadarCardHelper(RootLayoutHelper rootLayoutHelper, int i, boolean ignored) {
        super("_WindyRadarMapCardHelper");
        this.typeId = i;
        this.ownerView = rootLayoutHelper;
    }

    /**
     * The only constructor where the caller supplies both the name string and the id, so nothing
     * here ties the id to the owner's real type.
     */
    public RadarCardHelper(RootLayoutHelper rootLayoutHelper, String str, int i) {
        super(str);
        this.typeId = i;
        this.ownerView = rootLayoutHelper;
    }

    /**
     * Plain radar card: id 0, and the owner must be a RadarCardView whose binding is a
     * RadarRootBinding.
     */
    public RadarCardHelper(RadarCardView radarCardView) {
        super("_RadarCardHelper");
        this.typeId = 0;
        this.ownerView = radarCardView;
    }

    /**
     * The byte is never read; it separates this page constructor (id 1) from the card one, which
     * takes the same owner type.
     */
    public RadarCardHelper(RadarCardView radarCardView, byte ignored) {
        super("_RadarPageHelper");
        this.typeId = 1;
        this.ownerView = radarCardView;
    }

    /**
     * Id 8 falls into every default branch, so all six lifecycle events are forwarded to this
     * view's mapView.
     */
    public RadarCardHelper(_GmsMapView gmsMapView) {
        super("GmsMapView");
        this.typeId = 8;
        this.ownerView = gmsMapView;
    }
}
