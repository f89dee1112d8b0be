/*
 * Bridges the radar web page and the app in two forms, picked by the constructor. The web-view
 * form keeps the page view in target, a list of reported layers in data and a CallbackAdapter in
 * helper. It injects page scripts, maps layer ids to and from stored preference values, and either
 * selects an already reported layer or saves the choice and reloads the map. The wrapping form
 * forwards page start and finish to another lifecycle listener and, when flag is set, schedules a
 * privacy-dialog task after the page finishes.
 */
package app.radar.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import ads.loader.PrivacyDialog;

import app.base.resources.AppState;
import app.base.resources.ViewTypes;
import app.base.resources.WeatherViewType;

import app.widget.task.CallbackAdapter;

import ads.callback.WebLifecycle;

import app.work.tasks.DispatchTask;

import java.util.ArrayList;

// Shared holder: what the fields contain depends on the constructor used.
public final class RadarWebController implements WebLifecycle {

    public final Object target;

    public Object helper;

    public final Object data;
    public boolean flag;

    /**
     * Web-view form: the layer list starts empty, and selectLayer searches it.
     */
    public RadarWebController(_RadarWebView webView) {
        this.target = webView;
        this.flag = false;
        this.data = new ArrayList();
        this.helper = new CallbackAdapter(this, 2);
    }

    /**
     * Wrapping form: data and helper hold the dialog and activity that are later passed to
     * DispatchTask.
     */
    public RadarWebController(WebLifecycle wrapped, boolean flag, PrivacyDialog dialog, Activity activity) {
        this.target = wrapped;
        this.flag = flag;
        this.data = dialog;
        this.helper = activity;
    }

    /**
     * Reads the stored layer, defaulting to wind, and expands the short stored names: rain becomes
     * precipitation, temp becomes temperature, and anything else is returned unchanged.
     */
    public static String loadSavedLayer() {
        String raw = AppState.preferences.getString("_RadarWebView_layer", "wind");
        switch (raw) {
            case "rain":
                return "precipitation";
            case "temp":
                return "temperature";
            default:
                return raw;
        }
    }

    public static void saveLayer(String layer) {
        // Null or empty names are ignored, so the stored value is kept.
        if (TextUtils.isEmpty(layer)) {
            return;
        }
        // Inverse of loadSavedLayer: saveLayer("temperature") stores temp, which loadSavedLayer
        // turns back into temperature.
        switch (layer) {
            case "precipitation":
                layer = "rain";
                break;
            case "temperature":
                layer = "temp";
                break;
            default:
                break;
        }
        AppState.preferences.edit().putString("_RadarWebView_layer", layer).apply();
    }

    // Accepts the cookie banner, hides page elements and reports the available layers to the app.
    public void injectPageScripts() {
        {
            String script = "javascript:(function(){document.getElementById('onetrust-accept-btn-handler').click();})();";
            runScript(script);
        }
        {
            String script = "javascript:(function(){document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();";
            runScript(script);
        }
        {
            String script = "javascript:(function(){document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();";
            runScript(script);
        }
        {
            String script = "javascript:(function(){document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.display ='none';document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.display ='none';})();";
            runScript(script);
        }
        {
            // Only when exactly one timeline container exists does this hide the now-marker among
            // its divs, starting the scan at the third div.
            String script = "javascript:(function(){var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();";
            runScript(script);
        }
        {
            // Each visible layer button is reported through the android bridge with its index,
            // caption, type from the evaluated data-t attribute, background image and active flag,
            // and is then hidden, so a later run skips buttons already reported.
            String script = "javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');for (let index = 0; index < layerItems.length; index++) {    var layerItem = layerItems[index];    if(layerItem.style.visibility == 'hidden') continue;    var dataT = layerItem.getAttribute('data-t');    var layerType = eval('('+dataT+')').n;    var layerName = layerItem.nextSibling.textContent;    var bg = layerItem.style.backgroundImage;    var selected = layerItem.classList.contains('active');    window.android.submitLayers(index, layerName, layerType, bg, selected);    layerItem.style.visibility = 'hidden';}})();";
            runScript(script);
        }
        {
            WeatherViewType viewType = ViewTypes.airQualityPage;
        }
    }

    @Override
    public void onFinished() {
        WebLifecycle wrapped = (WebLifecycle) this.target;
        if (wrapped != null) {
            wrapped.onFinished();
        }
        // The delayed task is posted only when flag is set, one second after the wrapped listener
        // has been told.
        if (this.flag) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(15, (PrivacyDialog) this.data, (Activity) this.helper), 1000L);
        }
    }

    @Override
    public void onStarted() {
        WebLifecycle wrapped = (WebLifecycle) this.target;
        if (wrapped != null) {
            wrapped.onStarted();
        }
    }

    public void runScript(String script) {
        ((_RadarWebView) this.target).runScript(script);
    }

    public void selectLayer(int layerType) {
        String layerId;

        // Maps 1, 2 and 3 to the page's layer ids; any other value leaves layerId null, and the
        // call does nothing.
        switch (layerType) {
            case 1:
                layerId = "temperature";
                break;
            case 2:
                layerId = "precipitation";
                break;
            case 3:
                layerId = "wind";
                break;
            default:
                layerId = null;
        }

        if (layerId != null) {
            LayerItem exists = null;
            // Locks on the list itself, so writers that also synchronize on it can't change it
            // mid-scan.
            synchronized ((ArrayList) this.data) {
                for (LayerItem item : (ArrayList<LayerItem>) this.data) {

                    if (item.type.equals(layerId)) {
                        exists = item;
                        break;
                    }
                }
            }
            // A reported layer goes to the adapter directly; otherwise the choice is stored and
            // the map reloads. For example, selectLayer(2) with no precipitation item saves rain
            // and calls loadMapUrl.
            if (exists != null) {
                ((CallbackAdapter) this.helper).onLayerSelected(exists);
            } else {
                saveLayer(layerId);
                ((_RadarWebView) this.target).loadMapUrl();
            }
        }
    }
}
