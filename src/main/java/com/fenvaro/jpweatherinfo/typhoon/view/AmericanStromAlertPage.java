/*
 * Shows a weather.gov radar map centered on the given coordinates inside a web view. loadPage
 * builds a JSON settings object from latitude and longitude, Base64-encodes it into the radar URL
 * and loads it. handleUrl keeps radar settings pages inside the view and hands any other link to
 * an outside app. onDraw reinjects scripts on every redraw that widen-limit the menu container,
 * hide the banner and menu, and zero the top offset and message area.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class AmericanStromAlertPage extends BaseTyphoonView {
    /**
     * Both coordinates must be set before loadPage; unset fields stay 0.0, so the map would then
     * center at [0.0,0.0].
     */
    public double latitude;
    public double longitude;

    public AmericanStromAlertPage(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        // Doubles are concatenated as Java prints them, so latitude 35.5 and longitude 139.7 give
        // [35.5,139.7] for both center and location.
        String json = "{\"agenda\":{\"id\":\"weather\",\"center\":[" + latitude + "," + longitude
                + "],\"location\":[" + latitude + "," + longitude
                + "],\"zoom\":7},\"animating\":false,\"base\":\"standard\",\"artcc\":false,\"county\":false,\"cwa\":false,\"rfc\":false,\"state\":false,\"menu\":true,\"shortFusedOnly\":false,\"opacity\":{\"alerts\":0.8,\"local\":0.6,\"localStations\":0.8,\"national\":0.6}}";
        // The settings are encoded as one Base64 line, and its '+', '/' or '=' characters are
        // URL encoded for the query string.
        String digest = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        this.loadUrl("https://radar.weather.gov/?settings=v1_" + Uri.encode(digest));
    }

    @Override
    public final boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        // A null URL has already returned false; any URL not beginning with the radar settings
        // prefix is opened through an ACTION_VIEW intent and returns true.
        if (!url.startsWith("https://radar.weather.gov/?settings")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scriptsEnabled) {
            String maxWidth = "document.getElementsByClassName('cmi-radar-menu-container')[0].style.maxWidth='450px';";
            this.loadUrl("javascript:(function(){ console.log('setElementMaxWidth');" + maxWidth + "})();");
        }

        this.hideElementsByClass("banner");
        if (scriptsEnabled) {
            String top = "document.getElementsByClassName('main fullscreen')[0].style.top='0px';";
            this.loadUrl("javascript:(function(){ console.log('changeElementTop');" + top + "})();");
        }
        if (scriptsEnabled) {
            String height = "document.getElementsByClassName('content-message')[0].style.height='0px';";
            this.loadUrl("javascript:(function(){ console.log('changeBottomNavigationHeight:ytm-pivot-bar-renderer');" + height + "})();");
        }
        if (scriptsEnabled) {
            String padding = "document.getElementsByClassName('content-message')[0].style.padding='0px 0px 0px 0px';";
            this.loadUrl("javascript:(function(){ console.log('changePaddingToZero');" + padding + "})();");
        }
        this.hideElementsByClass("cmi-radar-menu");
    }
}
