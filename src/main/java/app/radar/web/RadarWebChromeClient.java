/*
 * Reacts to page-load progress for three kinds of map web view, picked by mode: 0 casts the stored
 * view to _RadarWebView, 1 to _MsnRadarMapWebView, any other value to _WindyRadarMapWebView, so a
 * mode that does not match the view's class throws ClassCastException. On every progress event it
 * toggles the ready icon against the loading layout and runs JavaScript that hides page elements
 * and reports the page's layers back through window.android.submitLayers. The scripts run again at
 * every progress step, including before the page has finished loading.
 */
package app.radar.web;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.util.WeatherUtils;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

public final class RadarWebChromeClient extends WebChromeClient {

    public final _BaseWebView webView;
    public final int mode;

    public RadarWebChromeClient(_BaseWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        _BaseWebView webView = this.webView;
        switch (mode) {
            case 0: {
                super.onProgressChanged(view, newProgress);
                _RadarWebView radarWebView = (_RadarWebView) webView;
                Log.d("_RadarWebView", "onProgressChanged: newProgress=" + newProgress);

                // At 100 the loading timeout is cancelled. Below 100 it is cancelled and posted
                // again 10 s out, so the deadline restarts from the latest event: progress 30 at 0
                // s and 60 at 4 s moves it from 10 s to 14 s.
                if (newProgress == 100) {
                    radarWebView.binding.readyIcon.setVisibility(View.VISIBLE);
                    radarWebView.binding.loadingLayout.setVisibility(View.GONE);
                    radarWebView.removeCallbacks(radarWebView.hideLoadingTask);
                } else {
                    radarWebView.removeCallbacks(radarWebView.hideLoadingTask);
                    radarWebView.postDelayed(radarWebView.hideLoadingTask, 10000);
                    radarWebView.binding.readyIcon.setVisibility(View.GONE);
                    radarWebView.binding.loadingLayout.setVisibility(View.VISIBLE);
                }

                // 载入图层
                radarWebView.layerManager.injectPageScripts();
                // clearTask is pushed back at each event and only re-armed below 100. It fires 200
                // ms after the last unfinished progress event, and a final 100 event leaves it
                // cancelled.
                radarWebView.removeCallbacks(radarWebView.clearTask);
                if (newProgress != 100) {
                    radarWebView.postDelayed(radarWebView.clearTask, 200);
                }
                break;
            }
            case 1: {
                super.onProgressChanged(view, newProgress);
                // Unlike mode 0 there is no timeout task, so the loading layout stays until an
                // event reports 100.
                _MsnRadarMapWebView radarWebView = (_MsnRadarMapWebView) webView;

                if (newProgress == 100) {
                    radarWebView.binding.readyIcon.setVisibility(View.VISIBLE);
                    radarWebView.binding.loadingLayout.setVisibility(View.GONE);
                } else {
                    radarWebView.binding.readyIcon.setVisibility(View.GONE);
                    radarWebView.binding.loadingLayout.setVisibility(View.VISIBLE);
                }

                // 点击 cookie 接收按钮
                radarWebView.runScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
                // 隐藏时间轴
                radarWebView.runScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
                // 隐藏按钮容器
                radarWebView.runScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
                // 调整上边距
                radarWebView.runScript("javascript:(function(){ document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';})();");
                // 隐藏 now 按钮
                radarWebView.runScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");

                // 按单位设置切换网页中的单位，只在状态变化时点击
                WebView mapWebView = radarWebView.getWebView();
                // The wanted unit is taken from the layer named in the page URL's path. For
                // example, a URL containing "/wind/" with setting_wind_unit 1 gives false and so
                // button 0, while any other wind setting gives true and button 1. Temperature and
                // dewpoint pages use the second unit when the temperature unit is 0. An
                // unrecognised path keeps the current state, so nothing is clicked.
                if (mapWebView != null) {
                    String url = mapWebView.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        boolean secondUnit;
                        if (url.contains("/temperature/") || url.contains("/dewpoint/")) {
                            secondUnit = WeatherUtils.getTemperatureUnit() == 0;
                        } else if (url.contains("/wind/") || url.contains("/hurricane/")) {
                            secondUnit = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_wind_unit") != 1;
                        } else if (url.contains("/visibility/")) {
                            secondUnit = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_visibility_unit") != 0;
                        } else if (url.contains("/pressure/")) {
                            secondUnit = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_pressure_unit") != 1;
                        } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
                            secondUnit = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "setting_rainfall_unit") != 2;
                        } else {
                            secondUnit = radarWebView.secondUnitSelected;
                        }
                        // secondUnitSelected is updated before the script runs, so it records the
                        // requested state whether or not the page script finds the switch.
                        if (secondUnit != radarWebView.secondUnitSelected) {
                            radarWebView.secondUnitSelected = secondUnit;
                            radarWebView.runScript(secondUnit
                                    ? "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();"
                                    : "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                        }
                    }
                }
                // 获取全部图层
                radarWebView.runScript("javascript:(function(){ var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');for (let index = 0; index < layerItems.length; index++) {    var layerItem = layerItems[index];    var dataT = layerItem.getAttribute('data-t');    var layerType = eval('('+dataT+')').n;    var layerName = layerItem.nextSibling.textContent;    var bg = layerItem.style.backgroundImage;    var selected = layerItem.classList.contains('active');    window.android.submitLayers(index, layerName, layerType, bg, selected);}})();");
                break;
            }
            default: {
                super.onProgressChanged(view, newProgress);
                // The Windy layer script passes index, title, background and selected state to
                // submitLayers, with no layer type unlike the MSN script. It also hides the
                // plugins panel once more than 9 layers are listed.
                _WindyRadarMapWebView radarWebView = (_WindyRadarMapWebView) webView;

                // Each event below 100 posts another pendingTask 750 ms later without removing
                // earlier posts. The event at 100 removes every queued copy, and only that event
                // switches the loading layout off.
                if (newProgress == 100) {
                    radarWebView.views.readyIcon.setVisibility(View.VISIBLE);
                    radarWebView.views.loadingLayout.setVisibility(View.GONE);
                    radarWebView.removeCallbacks(radarWebView.pendingTask);
                } else {
                    radarWebView.postDelayed(radarWebView.pendingTask, 750);
                }

                Log.d("_WindyRadarMapWebView", "onProgressChanged: newProgress=" + newProgress);

                // 移除 logo
                radarWebView.runScript("javascript:(function() {var el = document.getElementById('logo');el.style.display ='none';el.parentNode.removeChild(el);})();");
                // 移除 更多
                radarWebView.runScript("javascript:(function() {var el = document.getElementById('mobile-menu');el.style.display ='none';el.parentNode.removeChild(el);})();");
                // 移除 open-in-app
                radarWebView.runScript("javascript:(function() {var el = document.getElementById('open-in-app');el.style.display ='none';el.parentNode.removeChild(el);})();");
                // 隐藏 plugins-bottom 与 accumulations
                radarWebView.runScript("javascript:(function() {document.getElementById('plugins-bottom').style.display ='none';document.getElementById('accumulations').style.display ='none';})();");
                // 图层 读取网页中的
                radarWebView.runScript("javascript:(function() {if(document.getElementById('plugins').style.display == 'none') return;document.getElementById('plugins').style.visibility = 'hidden';if (document.getElementsByClassName(\"more centered\").length != 0){document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();}var menuLayer = document.getElementsByClassName('overlay-thumbnails');var layers = menuLayer[0].getElementsByTagName('nav');for (var i = 0; i < layers.length; i++) {var title = layers[i].textContent;var isSelected = layers[i].className == 'selected';var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;window.android.submitLayers(i, title, bg, isSelected);}if (layers.length > 9) document.getElementById('plugins').style.display = 'none';})();");

                // The particle layer is hidden only while the view has neither a container nor a
                // pending load.
                if (!radarWebView.hasContainer() && !radarWebView.hasPendingLoad) {
                    // 隐藏粒子图层
                    radarWebView.runScript("javascript:(function() {var el = document.getElementsByClassName('particles-layer')[0];el.style.display ='none';})();");
                }
                break;
            }
        }
    }
}
