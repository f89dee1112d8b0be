/*
 * Radar card container that registers itself in ViewTypes.radarCard under its cityId while
 * attached and unregisters on detach. It also offers a depth-first search for the first WebView in
 * a view tree. Only ids above DEFAULT_STATE take part, so a card whose cityId is still 0 is never
 * registered. Detaching also removes any pending posts of hideTask from mainHandler.
 */
package com.fenvaro.common.component.uihelper.radarview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import radar.RadarHideTask;

import app.base.resources.ViewTypes;

public class CpBaseRadarCardFacade extends LinearLayout {

    public final static int DEFAULT_STATE = 0;
    public int cityId;
    public WebView webView;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the view.
     */
    public final Handler mainHandler = new Handler();
    public final RadarHideTask hideTask = new RadarHideTask(this,1);

    public CpBaseRadarCardFacade(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first WebView in child order, searching a nested group fully before looking at
     * later siblings. Returns null for an empty tree or when no WebView is found. viewGroup must
     * not be null.
     */
    public static WebView findWebView(ViewGroup viewGroup) {
        if (viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof WebView) {
                    return (WebView) viewGroup.getChildAt(i);
                } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    @Nullable WebView webView = findWebView((ViewGroup) viewGroup.getChildAt(i));
                    if (webView != null) {
                        return webView;
                    }
                }
            }
        }
        return null;
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cityId must be set before attach for the card to register. Detach uses the same test.
        if (cityId > DEFAULT_STATE) {
            ViewTypes.radarCard.register(cityId, this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cityId > DEFAULT_STATE) {
            ViewTypes.radarCard.unregister(this);
        }
        // Removes any pending hideTask so it cannot run after the view has left the window.
        mainHandler.removeCallbacks(hideTask);
    }
}
