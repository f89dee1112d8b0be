/*
 * Lifecycle observer that drives the exit dialog whose state lives in PricingPhaseParser's static
 * fields. A delivered list loads the dialog's data and shows it, and resume shows it again while
 * data is still pending. Destroy saves counters, clears that shared state and then tells the ad
 * manager the app is exiting. The activity field must be set before the list or resume callbacks
 * fire.
 */
package ads;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.airquality.PricingPhaseParser;

import com.fenvaro.weather.base.application.BaseApplication;

import java.util.ArrayList;

import callbacks.ListCallback;

public final class ExitAdLifecycleObserver implements ListCallback, LifecycleObserver {
    /**
     * Checked on start: when true, it sets the ad manager's appStarted flag once and then clears
     * itself.
     */
    public static boolean needsRefresh;

    public Activity activity;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        BaseApplication application = BaseApplication.instance;
        PricingPhaseParser.dialogVisible = false;
        SharedPreferences prefs = PricingPhaseParser.prefs;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The count is saved before the in-memory value is reset below, so a count of 2 is
            // stored as 3 while the field becomes 0. Reversing the order would store 1.
            editor.putInt("exit_dialog_showed_count",
                    PricingPhaseParser.exitDialogShowedCount + 1);
            editor.putInt("PLAY_ICON_INDEX", PricingPhaseParser.newCount);
            editor.apply();
        }
        // Pending exit data and its callback are dropped, so a later session starts without
        // leftover dialog state.
        PricingPhaseParser.adLoaded = false;
        PricingPhaseParser.adRequested = false;
        PricingPhaseParser.exitAllowed = false;
        PricingPhaseParser.pendingExit = false;
        PricingPhaseParser.pendingData = null;
        PricingPhaseParser.pendingCallback = null;
        PricingPhaseParser.selectedIndex = 0;
        PricingPhaseParser.lastResult = null;
        PricingPhaseParser.exitDialogShowedCount = 0;
        AdManager.getInstance(application).onAppExit();
    }

    @Override
    public final void onListReady(ArrayList list) {
        PricingPhaseParser.loadData(list);
        PricingPhaseParser.showExitDialog(this.activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        Activity activity = this.activity;
        // The dialog comes back on resume only while pendingData is still set, and destroy clears
        // it.
        if (PricingPhaseParser.pendingData != null) {
            PricingPhaseParser.showExitDialog(activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        if (needsRefresh) {
            AdManager manager = AdManager.getInstance(BaseApplication.instance);
            manager.appStarted = true;
            needsRefresh = false;
        }
    }
}
