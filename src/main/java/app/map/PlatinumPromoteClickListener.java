/*
 * Drives the two buttons of the promotion screen: kind 0 opens the store listing for the
 * activity's platinumPkgName and closes the screen, and any other kind just closes it.
 */
package app.map;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.base.resources.AppState;
import fenvaro.lib.weather.ui_helper.activity.PlatinumPromoteActivity;

public final class PlatinumPromoteClickListener implements View.OnClickListener {

    public final int kind;
    public final PlatinumPromoteActivity activity;

    public PlatinumPromoteClickListener(PlatinumPromoteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Both actions run only when AppState.isRapidRepeat returns false.
                if (!AppState.isRapidRepeat()) {
                    PlatinumPromoteActivity platinumPromoteActivity = activity;
                    Uri uri = Uri.parse("market://details?id=" + platinumPromoteActivity.platinumPkgName);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // When the com.android.vending package has a launch intent, the view intent is
                    // pinned to that package; otherwise any app that handles the market scheme may
                    // open it.
                    if (platinumPromoteActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
                        intent.setPackage("com.android.vending");
                    }
                    platinumPromoteActivity.startActivity(intent);
                    platinumPromoteActivity.finish();
                    break;
                }
                break;
            default:
                if (!AppState.isRapidRepeat()) {
                    activity.finish();
                }
                break;
        }
    }
}
