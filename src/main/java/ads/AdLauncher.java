/*
 * Static helpers that tie screen navigation to an interstitial ad. showAdThenRun decides whether
 * an action runs at once or waits until the ad finishes, and the start helpers wrap an Intent
 * launch in that logic. The static pendingShow flag is shared state that, when set, defers only
 * the next action.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ads.callback.WebLifecycle;

import app.util.ClickDebounce;
import app.util.WeatherUtils;

import com.fenvaro.weather.base.application.BaseApplication;

public abstract class AdLauncher {
    /**
     * One-shot switch: when true, the next showAdThenRun call waits for the ad before running its
     * action, and that call clears it.
     */
    public static boolean pendingShow = false;
    public static Boolean adShown = Boolean.FALSE;

    public static boolean showInterstitial(Activity activity, WebLifecycle callback, boolean forceShow) {
        // The boolean comes from the ad manager, and showAdThenRun reads it as whether an ad was
        // actually shown.
        return AdManager.getInstance(BaseApplication.instance)
                .showInterstitial(activity, "", forceShow, callback);
    }

    public static void showAdThenRun(final Activity activity,
                                      final AdCompleteCallback action) {
        // With no saved cities, no ad is requested and the action runs immediately.
        if (!WeatherUtils.isExistCities()) {
            action.onComplete();
            return;
        }

        // The flag is copied and then cleared, so it affects only this call, and the fixed copy
        // can be captured by the callback below.
        boolean usePending = pendingShow;
        if (usePending) {
            pendingShow = false;
        }

        // When the action is not deferred, it runs first and the ad is still requested afterward,
        // so navigation never waits on the ad.
        if (!usePending) {
            action.onComplete();
        }

        // A deferred action runs when the ad is gone.
        boolean shown = showInterstitial(activity, new WebLifecycle() {
            public void onStarted() {
            }

            public void onFinished() {
                if (usePending) action.onComplete();
            }
        }, false);

        // Run the action here if it was deferred to the ad but no ad was shown
        if (usePending && !shown) {
            action.onComplete();
        }
    }

    public static void startIntentWithAd(Context context, Intent intent) {
        // Rapid repeat taps are dropped, and the context must be an Activity or the cast in
        // showAdThenRun throws.
        if (ClickDebounce.isFastClick()) return;
        showAdThenRun((Activity) context, () -> context.startActivity(intent));
    }

    public static void startActivityWithAd(Context context, Class<?> toClass) {
        Intent intent = new Intent(context, toClass);
        startIntentWithAd(context, intent);
    }

    /**
     * Same as startActivityWithAd, but without the fast-click check.
     */
    public static void startActivityWithAdAndLog(Context context, Class<?> toClass) {
        "width ad".concat(toClass.getName());
        Intent intent = new Intent(context, toClass);
        showAdThenRun((Activity) context, () -> context.startActivity(intent));
    }

    public static void startActivityIfAllowed(Context context, Class<?> toClass) {
        if (ClickDebounce.isFastClick()) return;
        context.startActivity(new Intent(context, toClass));
    }
}
