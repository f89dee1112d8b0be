package app.radar.web;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import ads.loader.PrivacyDialog;

import app.base.resources.AppState;
import app.base.resources.ViewTypes;
import app.base.resources.WeatherViewType;

import browser.ActivityOptionsFactory;
import browser.ActivityOptionsUtil;
import browser.CustomTabsSession;
import browser.LocaleHelper;

import app.linereader.CacheEntry;
import app.linereader.DiskCache;

import app.widget.task.CallbackAdapter;

import lifecycle.WebLifecycle;

import listener.ChangeListener;

import pool.ObjectPool;

import app.lifecycle2.Snapshot;

import support.AdsConfig;

import app.work.tasks.DispatchTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

// Shared holder: what the fields contain depends on the constructor used.
public final class RadarWebController implements WebLifecycle {

    public final Object target;

    public Object helper;

    public final Object data;
    public boolean flag;

    public RadarWebController() {
        // Built with no session: the target is a bare VIEW intent, and buildLaunchOptions later
        // adds a null session binder.
        Intent intent = new Intent("android.intent.action.VIEW");
        this.target = intent;
        this.data = new ObjectPool(15);
        this.flag = true;
    }

    /**
     * Each constructor gives target, data and helper different types, and the methods cast them
     * back, so only the methods matching the constructor used can be called. Here target holds the
     * current counts, data the active state last reported and helper the change codes, one slot
     * per index from 0 to capacity-1.
     */
    public RadarWebController(int capacity) {
        this.target = new long[capacity];
        this.data = new boolean[capacity];
        this.helper = new int[capacity];
    }

    /**
     * The layer list in data is read under its own lock in selectLayer, so any code that fills it
     * should hold the same lock.
     */
    public RadarWebController(_RadarWebView webView) {
        this.target = webView;
        this.flag = false;
        this.data = new ArrayList();
        this.helper = new CallbackAdapter(this, 2);
    }

    public RadarWebController(AdsConfig config, Snapshot snapshot) {
        this.helper = new ChangeListener(this, 1);
        this.data = config;
        this.target = snapshot;
    }

    /**
     * flag decides whether onFinished also posts the delayed privacy dialog task. wrapped may be
     * null.
     */
    public RadarWebController(WebLifecycle wrapped, boolean flag, PrivacyDialog dialog, Activity activity) {
        this.target = wrapped;
        this.flag = flag;
        this.data = dialog;
        this.helper = activity;
    }

    public RadarWebController(CustomTabsSession session) {
        this.target = new Intent("android.intent.action.VIEW");
        this.data = new ObjectPool(15);
        this.flag = true;
        // With a session, the intent is bound to that session's browser package and carries its
        // callback binder under the Custom Tabs session key.
        if (session != null) {
            ((Intent) this.target).setPackage(session.componentName.getPackageName());
            IBinder binder = session.callback.asBinder();
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            ((Intent) this.target).putExtras(bundle);
        }
    }

    public RadarWebController(DiskCache cache, CacheEntry entry) {
        this.helper = cache;
        this.target = entry;
        // A readable entry needs no written-flags array. For a new entry there is one flag per
        // cache value, and getCacheFile sets flag 0.
        this.data = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * The stored value uses short names for two layers, and this maps them back to page ids. For
     * example "rain" becomes "precipitation". Anything else, including the default "wind", is
     * returned as stored.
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

    /**
     * This is the reverse of loadSavedLayer. A null or empty layer is ignored, so the stored
     * choice is kept.
     */
    public static void saveLayer(String layer) {
        if (TextUtils.isEmpty(layer)) {
            return;
        }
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

    /**
     * Only valid after the no-argument or session constructor, because target is cast to Intent,
     * data to ObjectPool and helper to ActivityOptions.
     */
    public androidx.work.impl.model.l_2 buildLaunchOptions() {
        Intent intent = (Intent) this.target;
        // The session extra must exist even without a session. A null binder is added so the
        // browser still treats the launch as a Custom Tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ObjectPool) this.data).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdk = Build.VERSION.SDK_INT;
        String lang = LocaleHelper.getLanguageTag();
        if (!TextUtils.isEmpty(lang)) {
            Bundle headers;
            if (intent.hasExtra("com.android.browser.headers")) {
                headers = intent.getBundleExtra("com.android.browser.headers");
            } else {
                headers = new Bundle();
            }
            // An Accept-Language header already in the headers bundle is kept as it is. The locale
            // tag is only added when none is present.
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", lang);
                intent.putExtra("com.android.browser.headers", headers);
            }
        }
        // On API 34 and above, options are created if needed and sharing the caller's identity is
        // turned off.
        if (sdk >= 34) {
            if (((ActivityOptions) this.helper) == null) {
                this.helper = ActivityOptionsFactory.create();
            }
            ActivityOptionsUtil.setShareIdentityEnabled((ActivityOptions) this.helper, false);
        }
        ActivityOptions options = (ActivityOptions) this.helper;
        Bundle bundle = options != null ? options.toBundle() : null;
        return new androidx.work.impl.model.l_2(intent, 10, bundle, false);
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
            String script = "javascript:(function(){var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();";
            runScript(script);
        }
        {
            String script = "javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');for (let index = 0; index < layerItems.length; index++) {    var layerItem = layerItems[index];    if(layerItem.style.visibility == 'hidden') continue;    var dataT = layerItem.getAttribute('data-t');    var layerType = eval('('+dataT+')').n;    var layerName = layerItem.nextSibling.textContent;    var bg = layerItem.style.backgroundImage;    var selected = layerItem.classList.contains('active');    window.android.submitLayers(index, layerName, layerType, bg, selected);    layerItem.style.visibility = 'hidden';}})();";
            runScript(script);
        }
        {
            WeatherViewType viewType = ViewTypes.airQualityPage;
        }
    }

    /**
     * Forwards to the wrapped lifecycle first. When flag is set, the privacy dialog task runs on
     * the main thread one second later.
     */
    @Override
    public void onFinished() {
        WebLifecycle wrapped = (WebLifecycle) this.target;
        if (wrapped != null) {
            wrapped.onFinished();
        }
        if (this.flag) {
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(15, (PrivacyDialog) this.data, (Activity) this.helper), 1000L);
        }
    }

    public void commitEdit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.helper, this, false);
    }

    /**
     * Only the editor currently registered on the entry may ask for its file, otherwise
     * IllegalStateException is thrown. The cache lock is held so the check and the dirty mark
     * happen together.
     */
    public File getCacheFile() {
        DiskCache cache = (DiskCache) this.helper;
        synchronized (cache) {
            CacheEntry entry = (CacheEntry) this.target;
            if (entry.editor != this) {
                throw new IllegalStateException();
            }
            // Marks value 0 as written, so a new entry is counted as written when the edit
            // completes.
            if (!entry.readable) {
                ((boolean[]) this.data)[0] = true;
            }
            File file = entry.files[0];
            cache.directory.mkdirs();
            return file;
        }
    }


    /**
     * Returns null unless flag is set, and clears flag once it has run. Per slot the codes are 1
     * for became active (count > 0), 2 for became inactive and 0 for unchanged. For example counts
     * {3,0} with previous {false,true} give {1,2}. A copy is returned so the caller cannot change
     * the internal array.
     */
    public int[] takeChangedFlags() {
        synchronized (this) {
            if (!this.flag) {
                return null;
            }

            long[] currentSet = (long[]) this.target;
            int i = 0;
            for (long current : currentSet) {
                int next = i + 1;
                boolean active = current > 0;
                boolean[] previous = (boolean[]) this.data;
                if (active != previous[i]) {
                    int[] changes = (int[]) this.helper;
                    changes[i] = !active ? 2 : 1;
                }
                else {
                    ((int[]) this.helper)[i] = 0;
                }
                previous[i] = active;
                i = next;
            }
            this.flag = false;
            return ((int[]) this.helper).clone();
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
        ((_RadarWebView) this.target).evaluateScript(script);
    }

    /**
     * Codes 1, 2 and 3 map to temperature, precipitation and wind, and any other code is ignored.
     * If the page already reported that layer, the callback switches to it. Otherwise the choice
     * is saved and the map reloads so the saved layer is used.
     */
    public void selectLayer(int layerType) {
        String layerId;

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
            synchronized ((ArrayList) this.data) {
                for (LayerItem item : (ArrayList<LayerItem>) this.data) {

                    if (item.type.equals(layerId)) {
                        exists = item;
                        break;
                    }
                }
            }
            if (exists != null) {
                ((CallbackAdapter) this.helper).onLayerSelected(exists);
            } else {
                saveLayer(layerId);
                ((_RadarWebView) this.target).loadMapUrl();
            }
        }
    }
}
