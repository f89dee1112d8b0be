/*
 * Hosts a JpMapWebView inside a frame and loads Japan Meteorological Agency map pages into it. The
 * constructor inflates the layout, checks the frame and the progress bar, then builds the web
 * view, puts it in the frame and registers a load-result listener. loadWeatherUrl shows the
 * progress bar and picks a page or map call from a numeric type and a coordinate pair.
 */
package com.fenvaro.jpweatherinfo.japan.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.city.CityInfo2;
import com.fenvaro.weather.R;
import app.widget.task.CallbackAdapter;

import alvavio.JpMapWebView;
import alvavio.JpWebViewClient;

import kotlin.collections.y_2;

public class CpJpOtherWeatherInfoPage extends LinearLayout {

    /**
     * Stays null if building the web view threw in the constructor; loadWeatherUrl checks for
     * that.
     */
    public JpMapWebView webView;
    public final CityInfo2 binding;

    public CpJpOtherWeatherInfoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_other_weather_info_page, this, false);
        addView(root);
        int id = R.id.div_webview_root;
        FrameLayout webViewRoot = (FrameLayout) y_2.f(id, root);
        if (webViewRoot != null) {
            id = R.id.loading_progress;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) y_2.f(id, root);
            if (progressBar != null) {
                // binding.primary is the web view frame and binding.secondary the progress bar,
                // which the later casts rely on.
                binding = new CityInfo2((ConstraintLayout) root, 5, webViewRoot, progressBar);
                try {
                    // Any failure from here on is caught and only printed, so construction still
                    // succeeds without a web view.
                    JpMapWebView mapWebView = new JpMapWebView(getContext());
                    Handler handler = new Handler(Looper.getMainLooper());
                    mapWebView.setWebViewClient(new JpWebViewClient(mapWebView));
                    webView = mapWebView;
                    ((FrameLayout) binding.primary).removeAllViews();
                    ((FrameLayout) binding.primary).addView(webView);
                    if (webView != null) {
                        webView.setIOnLoadResultListener(new CallbackAdapter(this, 28));
                    }
                } catch (Throwable exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Arguments come as longitude then latitude, but the direct URLs put latitude first: type 3
     * with longitude 139.7 and latitude 35.7 loads the himawari map at zoom 4 with the fragment
     * 4/35.7/139.7.
     */
    public final void loadWeatherUrl(int type, double longitude, double latitude) {
        ((ContentLoadingProgressBar) binding.secondary).setVisibility(View.VISIBLE);
        if (webView == null) {
            return;
        }
        switch (type) {
            case 1://喷火警报图
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&contents=volcano");
                break;
            case 2://地震图
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude
                        + "/&elem=int&contents=earthquake_map");
                break;
            case 3://向日葵云图
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&elem=ir&contents=himawari");
                break;
            case 4://最新潮汐观测图
                webView.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&contents=tidelevel");
                break;
            case 20://天气预报图
                // Types 20 and 22 go through loadMapContents with only the query suffix and leave
                // building the URL to the web view; coordinates are passed in longitude, latitude
                // order.
                webView.loadMapContents(longitude, latitude, "&contents=forecast");
                break;
            case 21:
                webView.loadWarningMap(longitude, latitude);
                break;
            case 22://最新津波观测图
                webView.loadMapContents(longitude, latitude, "&elem=warn&contents=tsunami");
                break;
            case 24://日本降雨雷达
                // The nowcast page uses its own fragment form, with lat: and lon: keys and zoom 5,
                // instead of the map page pattern.
                webView.loadUrl("https://www.jma.go.jp/bosai/nowc/#lat:" + latitude + "/lon:" + longitude
                        + "/zoom:5/colordepth:normal/elements:hrpns&slmcs");
                break;
            case 25://天气形势图
                // Types 25 and 26 ignore the coordinates and open fixed pages.
                webView.loadUrl("https://www.jma.go.jp/bosai/weather_map/");
                break;
            case 26:
                webView.loadUrl("https://www.jma.go.jp/bosai/#pattern=default");
                break;
            // Any unlisted type, including 0, shows the warning map, so type 21 behaves the same
            // as the default.
            default:
                webView.loadWarningMap(longitude, latitude);
                break;
        }

    }
}
