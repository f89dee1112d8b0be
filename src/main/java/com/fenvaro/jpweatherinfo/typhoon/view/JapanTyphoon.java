/*
 * Shows the jma.go.jp typhoon map centered on the stored coordinates, first pulling the view up by
 * a 50dp negative top margin. handleUrl turns three exact site URLs into the open-in-app dialog,
 * and onDraw hides the map's ads area and header on every redraw.
 */
package com.fenvaro.jpweatherinfo.typhoon.view;

import android.util.TypedValue;
import android.content.res.Resources;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.LinearLayout;


public class JapanTyphoon extends BaseTyphoonView {
    public double latitude;
    public double longitude;

    public JapanTyphoon(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        // At density 2.0 the 50dp shift becomes -100 px after the int cast; if the view has no
        // layout params yet, neither instanceof matches and only the URL loads. With latitude 35.0
        // and longitude 139.0 the fragment becomes #4/35.0/139.0/.
        double lati = latitude;
        double lon = longitude;
        // Shifts the view up by -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, Resources.getSystem().getDisplayMetrics()) only for FrameLayout or LinearLayout parents;
        // other parent types keep their margin.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) this.getLayoutParams()).topMargin = (int) -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, Resources.getSystem().getDisplayMetrics());
        } else if (this.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) this.getLayoutParams()).topMargin = (int) -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, Resources.getSystem().getDisplayMetrics());
        }
        // This map URL puts latitude before longitude, as the radar page does.
        this.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lati + "/" + lon + "/&elem=root&typhoon=all&contents=typhoon");
    }

    @Override
    public final boolean handleUrl(String url) {
        // Matches only these three exact strings, so a variant with a query string or another path
        // returns false.
        if (url != null && (url.equals("https://www.jma.go.jp/jma/index.html")
                || url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html") || url.equals("https://www.jma.go.jp/"))) {
            showOpenInAppDialog(url);
            return true;
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.hideElementById("unitmap-adsarea", false);
        this.hideElementById("unitmap-header", false);
    }
}
