/*
 * Back handler for the quick setting launch screen: action code 0 and every other code both call
 * onBackPressed on the activity.
 */
package app.task;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenvaro.weather.ui.activity.LaunchQuickSettingActivity;

public final class QuickSettingBackClickListener implements View.OnClickListener {
    public final int action;
    public final LaunchQuickSettingActivity activity;

    public QuickSettingBackClickListener(LaunchQuickSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = this.activity;
        // Both branches act the same, so the action code passed in has no visible effect.
        switch (this.action) {
            case 0:
                int defaultFlag = LaunchQuickSettingActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                return;
            default:
                int defPos = LaunchQuickSettingActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                return;
        }
    }
}
