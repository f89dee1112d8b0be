/*
 * Web view that loads the weather map centred on given coordinates. It hides page elements after
 * every draw and steps back through its own history on the back key.
 */
package alvavio;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

public final class JpMapWebView extends BaseH5WebView {
    public JpMapWebView(Context context) {
        super(context);
    }

    public final void loadMapContents(double longitude, double latitude, String elemId) {
        // Latitude comes before longitude in the fragment at zoom 4. For example, longitude 140.0
        // and latitude 38.0 give 4/38.0/140.0 followed by elemId.
        loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/" + elemId);
    }

    public final void loadWarningMap(double longitude, double latitude) {
        loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + latitude + "/" + longitude + "/&elem=root&contents=warning");
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // This runs on every redraw, so the hiding and width scripts are sent again each time the
        // view draws.
        super.onDraw(canvas);
        hideElementById("unitmap-adsarea", false);
        hideElementsByClass("area-toggle");
        if (scriptsEnabled) {
            loadUrl("javascript:(function(){ console.log('" + "setTitleDropDownFullWidth" + "');" +
                    "document.getElementsByClassName('area-dropdown')[0].style.maxWidth='700px';" +
                    "})();");
        }
        hideElementsByClass("ad-sp");
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history, the method returns false without calling super, leaving the key
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
