package com.fenvaro.jpweatherinfo.typhoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.a_2;

public class JapanTyphoon extends BaseTyphoonView {
    public double latitude;
    public double longitude;

    public JapanTyphoon(Context context) {
        super(context);
    }

    @Override
    public final void loadPage() {
        double lati = latitude;
        double lon = longitude;
        // Shifts the view up by -a_2.c(1, 50.0F) only for FrameLayout or LinearLayout parents;
        // other parent types keep their margin.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) this.getLayoutParams()).topMargin = (int) -a_2.c(1, 50.0F);
        } else if (this.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) this.getLayoutParams()).topMargin = (int) -a_2.c(1, 50.0F);
        }
        // This map URL puts longitude before latitude, the reverse of the radar page.
        this.loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lon + "/" + lati + "/&elem=root&typhoon=all&contents=typhoon");
    }

    @Override
    public final boolean handleUrl(String url) {
        // Only these three exact URLs trigger the dialog; any other URL returns false.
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
