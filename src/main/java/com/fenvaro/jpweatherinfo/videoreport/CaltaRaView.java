/*
 * A web view that strips a video channel page down on each redraw while hideElementsEnabled is
 * set. It hides headers, tabs and menus by class, zeroes the app padding, the player top and the
 * bottom bar height, and then notifies the draw listener. The constructor takes the attribute-set
 * path of the base class, so it sets scriptsEnabled, dialogShown and the settings itself.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

import app.caltara.VideoDrawListener;

public class CaltaRaView extends BaseH5WebView {
    public boolean hideElementsEnabled;

    public CaltaRaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scriptsEnabled = true;
        dialogShown = false;
        initSettings();
        System.currentTimeMillis();
        // Text zoom is pinned at 100 percent.
        this.getSettings().setTextZoom(100);
    }

    public final void hideExtraElements() {
        // A class string with spaces, such as 'scbrr-tabs cbox', matches only elements carrying
        // every listed class.
        this.hideElementsByClass("c4-tabbed-header-modern-banner");
        this.hideElementsByClass("c4-tabbed-header-modern-profile-section");
        this.hideElementsByClass("single-column-browse-results-tabs cbox");
        this.hideElementsByClass("single-column-browse-results-tab-bar cbox");
        this.hideElementsByClass("c4-tabbed-header-banner");
        this.hideElementsByClass("c4-tabbed-header-channel cbox");

        this.hideElementsByClass("mobile-topbar-header cbox");
        this.hideElementsByClass("pivot-bar-item-tab pivot-w2w");
        this.hideElementsByClass("pivot-bar-item-tab pivot-shorts");
        this.hideElementsByClass("pivot-bar-item-tab pivot-library");
        this.hideElementsByClass("scbrr-tabs cbox");
        this.hideElementsByClass("section");

        if (scriptsEnabled) {
            String top = "document.getElementById('app').style.paddingTop='0px';";
            this.loadUrl("javascript:(function(){ console.log('changePadding:app');" + top + "})();");
        }
        if (scriptsEnabled) {
            String top = "document.getElementById('player-container-id').style.top='0px';";
            this.loadUrl("javascript:(function(){ console.log('changePadding:player-container-id');" + top + "})();");
        }

        if (scriptsEnabled) {
            // Only the first ytm-pivot-bar-renderer is changed; if none exists, the script throws
            // in the page and the Java side is unaffected.
            String height = "document.getElementsByTagName('ytm-pivot-bar-renderer')[0].style.height='0px';";
            this.loadUrl("javascript:(function(){ console.log('changeBottomNavigationHeight:ytm-pivot-bar-renderer');" + height + "})();");
        }
        this.hideElementsByClass("compact-media-item-menu");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hiding and the listener call both run on every redraw, but only while
        // hideElementsEnabled is true; a null listener is skipped.
        if (hideElementsEnabled) {
            hideExtraElements();

            if (drawListener != null) {
                drawListener.onDraw();
            }
        }
    }

    public VideoDrawListener drawListener;

    public void setDrawListener(VideoDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public static final int STATE_IDLE = 0;

}
