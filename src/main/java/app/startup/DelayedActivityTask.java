package app.startup;

import android.app.Activity;

import app.airquality.PricingPhaseParser;

/**
 * A start-up step the main screen posts a moment after the update check (StartupTask): kind 0
 * shows the promotion badge, the count of promoted apps not yet seen, on the activity.
 */
public final class DelayedActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PricingPhaseParser.updatePromotionBadge(activity);
    }
}
