/*
 * Drives the page lifecycle of the map view's WebView. When a page other than the blank page
 * finishes, it hides page elements through the map view's helpers and injected scripts, calls
 * updateLayer(), and then builds one script that copies the app's unit and time settings into the
 * page's setting_obj before calling the page's redraw functions. If the map view has flagged a
 * load as started, it cancels the load-timeout task, clears the flag, queues the failure task one
 * second out, and injects a check that reports to window.android whether the map element exists.
 * Navigation to one host is refused.
 */
package app.map.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.work.e0_2;

import app.base.resources.AppState;
import util.StringUtils;
import app.weather.handlers.ActionHandler;
import app.weather.widget.DefaultSettingsHolder;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class GoWeatherMapWebClient extends WebViewClient {

    public final _GoWeatherMapView mapView;

    public GoWeatherMapWebClient(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        StringUtils.log("onPageStarted: url=", url, "_GoWeatherMapView");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("_GoWeatherMapView", "onPageFinished: url=" + url);
        // MapPageRunnable loads the blank page after setting load state 2, and that page has none
        // of the elements the scripts below touch, so both setup and the load check are skipped
        // for it.
        if ("about:blank".equals(url)) {
            return;
        }

        final _GoWeatherMapView mapView = this.mapView;
        // Every script below goes through webView, so all setup is skipped while it is null; the
        // load-start check further down still runs.
        if (mapView.webView != null) {
            mapView.hideElementById("headRadar");
            mapView.hideElementById("search_box");
            mapView.hideElementById("zoom_box");
            mapView.hideElementById("expand_box");
            mapView.hideElementsByClass("map_info_container");
            mapView.hideElementsByClass("setting_wrapper");
            // Each script is wrapped in an immediately invoked function so its variables stay out
            // of the page's global scope; an [0] lookup that finds no element throws inside the
            // page and stops only that one script.
            mapView.webView.loadUrl("javascript:(function(){ document.getElementsByClassName('container')[0].style.display='none';" +
                    "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'})();");
            mapView.webView.loadUrl("javascript:(function(){ console.log('resetMap:');" +
                    "document.getElementById('map').style.height='100%';" +
                    "})();");
            mapView.webView.loadUrl("javascript:(function(){ console.log('resetTimeBar:');" +
                    "document.getElementsByClassName('timeline-bar')[0].style.left='10px';" +
                    "document.getElementsByClassName('timeline-bar')[0].style.right='10px';" +
                    "document.getElementsByClassName('timeline-bar')[0].style.width='100%';" +
                    "})();");
            mapView.updateLayer();

            ActionHandler settings = DefaultSettingsHolder.defaultData;

            String timeFormat;
            // Each branch below turns a settings code into the string key that setting_obj uses.
            // For time, u() returning true selects '24h' and false selects '12h'.
            if (((e0_2) settings.target).u()) {
                timeFormat = "24h";
            } else {
                timeFormat = "12h";
            }

            String tempUnit;
            // A code of 0 selects 'c'; every other code selects 'f'.
            if (((e0_2) settings.target).o() == 0) {
                tempUnit = "c";
            } else {
                tempUnit = "f";
            }

            String rainUnit;
            // Code 1 gives 'cm', code 2 gives 'in', and 0 or any unlisted code gives 'mm'; the
            // same string is reused for the snow unit.
            switch (((e0_2) settings.target).n()) {
                case 1:
                    rainUnit = "cm";
                    break;
                case 2:
                    rainUnit = "in";
                    break;
                case 0:
                default:
                    rainUnit = "mm";
                    break;
            }

            String windUnit;
            // Codes 0, 1 and 2 give 'kmh', 'mph' and 'ms'; code 3 and any other code, for example
            // 7, give 'kt'.
            switch (((e0_2) settings.target).r()) {
                case 0:
                    windUnit = "kmh";
                    break;
                case 1:
                    windUnit = "mph";
                    break;
                case 2:
                    windUnit = "ms";
                    break;
                case 3:
                default:
                    windUnit = "kt";
                    break;
            }

            String airPressureUnit;
            // Code 1 gives 'inhg', code 2 gives 'mmhg', and 0 or anything else gives 'hpa'.
            switch (((e0_2) settings.target).m()) {
                case 1:
                    airPressureUnit = "inhg";
                    break;
                case 2:
                    airPressureUnit = "mmhg";
                    break;
                default:
                    airPressureUnit = "hpa";
                    break;
            }

            String distanceUnit;
            // Code 0 gives 'mi', code 1 gives 'km', and every other code gives 'nl'.
            switch (((e0_2) settings.target).p()) {
                case 0:
                    distanceUnit = "mi";
                    break;
                case 1:
                    distanceUnit = "km";
                    break;
                default:
                    distanceUnit = "nl";
                    break;
            }

            final StringBuilder temp = new StringBuilder();

            // All unit keys are assigned in one script; humidity, clouds, height and language take
            // fixed values, and the timezone is computed inside the page by get_client_timezone().
            temp.append("javascript:(function(){ setting_obj['unit-temp-layout'] = '").append(tempUnit).append("';");
            temp.append("setting_obj['unit-rain-layout'] = '").append(rainUnit).append("';");
            temp.append("setting_obj['unit-snow-layout'] = '").append(rainUnit).append("';");
            temp.append("setting_obj['unit-wind-layout'] = '").append(windUnit).append("';");
            temp.append("setting_obj['unit-pressure-layout'] = '").append(airPressureUnit).append("';");
            temp.append("setting_obj['unit-humidity-layout'] = 'percent';");
            temp.append("setting_obj['unit-clouds-layout'] = 'mm';");
            temp.append("setting_obj['unit-height-layout'] = 'm';");
            temp.append("setting_obj['unit-distance-layout'] = '").append(distanceUnit).append("';");
            temp.append("setting_obj['unit-time-layout'] = '").append(timeFormat).append("';");
            temp.append("setting_obj['unit-timezone-layout'] = get_client_timezone();");
            temp.append("setting_obj['unit-language-layout'] = 'en';");
            temp.append("})();");

            // Order matters here: setting_obj is filled first, and only then are redrawUnit() and
            // changeHourSetting() called.
            mapView.webView.loadUrl(temp.toString());
            mapView.webView.loadUrl("javascript:redrawUnit();");
            mapView.webView.loadUrl("javascript:changeHourSetting();");
        }

        // Clearing loadStarted limits the check to one run per started load, so a later finish
        // event cannot queue the failure task again; the timeout task is removed first so it
        // cannot fire after the page has finished.
        if (mapView.loadStarted) {
            mapView.removeCallbacks(mapView.loadTimeoutTask);
            mapView.loadStarted = false;
            // The failure task is queued for 1000 ms, and the injected script then calls
            // checkPageSucceed() or checkPageFailed() depending on whether an element with id
            // 'map' exists.
            mapView.postDelayed(mapView.pageFailedTask, 1000);
            if (mapView.webView != null) {
                mapView.webView.loadUrl("javascript:(function(){ console.log('checkPage:');var map = document.getElementById('map');if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}})();");
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        _GoWeatherMapView mapView = this.mapView;
        // An error schedules the failure task and runs the same page check as onPageFinished only
        // while no load is flagged as started; loadStarted itself is left unchanged.
        if (!mapView.loadStarted) {
            mapView.postDelayed(mapView.pageFailedTask, 1000);
            if (mapView.webView != null) {
                mapView.webView.loadUrl("javascript:(function(){ console.log('checkPage:');var map = document.getElementById('map');if(map){window.android.checkPageSucceed();}else{window.android.checkPageFailed();}})();");
            }
        }
        WeatherApplication application = AppState.application;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from navigating to any URL that contains this host
        // string; every other URL loads normally.
        if (url.contains("www.ecmwf.int")) {
            return true;
        }
        return false;
    }
}
