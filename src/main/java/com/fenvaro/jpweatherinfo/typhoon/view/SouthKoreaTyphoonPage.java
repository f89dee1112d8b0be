/*
 * Loads the weather.go.kr typhoon page and fetches its http WMS map images itself.
 * interceptRequest picks out GET requests to the typgis WMS endpoint with FORMAT=image, requests
 * the same URL over https with a 5-second connect timeout, and returns the body as a PNG response.
 * Any other request, a non-200 reply or any thrown error yields null.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SouthKoreaTyphoonPage extends BaseTyphoonView {
    public SouthKoreaTyphoonPage(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        this.loadUrl("https://www.weather.go.kr/w/typhoon/ko/weather/typhoon_02.jsp");
    }
    @Override
    public final WebResourceResponse interceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http://typgis.kma.go.kr/typhoon/typhoon/wms?SERVICE=WMS")
                && url.contains("FORMAT=image") && request.getMethod().equalsIgnoreCase("GET")) {
            try {
                // Fetch the map image over https instead of http
                String httpsURL = request.getUrl().toString().replace("http", "https");
                URL url1 = new URL(httpsURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestMethod("GET");
                // The open stream is handed to the WebView unread; only a 200 reply produces a
                // response, and other codes fall through to null.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    WebResourceResponse resourceResponse
                            = new WebResourceResponse("image/png", "UTF-8",
                            inputStream);
                    return resourceResponse;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
