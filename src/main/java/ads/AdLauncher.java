package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.p0_2;

import app.manager.AdManager;
import app.util.ClickDebounce;
import app.util.WeatherUtils;
import app.widget.task.AdRequestCallback;

import com.fenvaro.weather.base.application.BaseApplication;

public abstract class AdLauncher {
    public static boolean pendingShow = false;
    public static Boolean adShown = Boolean.FALSE;

    public static boolean showInterstitial(Activity activity, p0_2 callback, boolean forceShow) {
        // Wraps the caller's callback in an ad request callback that carries the code 25.
        AdRequestCallback adCallback = new AdRequestCallback(callback, 25);

        return AdManager.getInstance(BaseApplication.instance)
                .showInterstitial(activity, "", forceShow, adCallback);
    }

    /**
     * Runs the action either before the ad or after it. When pendingShow is set, the action waits
     * for the ad callback and the flag is cleared, so only one call uses it.
     */
    public static void showAdThenRun(final Activity activity,
                                      final AdCompleteCallback action) {
        // With no saved cities, no ad is shown and the action runs at once.
        if (!WeatherUtils.isExistCities()) {
            action.onComplete();
            return;
        }

        boolean usePending = pendingShow;
        if (usePending) {
            pendingShow = false;
        }

        if (!usePending) {
            action.onComplete();
        }

        boolean shown = showInterstitial(activity, new p0_2(usePending, action), false);

        // Run the action here if it was deferred to the ad but no ad was shown
        if (usePending && !shown) {
            action.onComplete();
        }
    }

    public static void startIntentWithAd(Context context, Intent intent) {
        // Quick repeated taps are dropped so the target is not started twice.
        if (ClickDebounce.isFastClick()) return;
        showAdThenRun((Activity) context, new androidx.work.impl.model.c_2(context, 8, intent, false));
    }

    public static void startActivityWithAd(Context context, Class<?> toClass) {
        Intent intent = new Intent(context, toClass);
        startIntentWithAd(context, intent);
    }

    public static void startActivityWithAdAndLog(Context context, Class<?> toClass) {
        "width ad".concat(toClass.getName());
        Intent intent = new Intent(context, toClass);
        showAdThenRun((Activity) context, new androidx.work.impl.model.e(context, 8, intent, false));
    }

    /**
     * Starts the activity with no ad, but still drops quick repeated taps.
     */
    public static void startActivityIfAllowed(Context context, Class<?> toClass) {
        if (ClickDebounce.isFastClick()) return;
        context.startActivity(new Intent(context, toClass));
    }
}
