/*
 * Turns a click on one of the daily panel's buttons into a mode selection, ignoring the click
 * whenever AppState.isRapidRepeat() returns true.
 */
package airquality.ui;

import android.view.View;

import app.base.resources.AppState;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final AirQualityDailyPanel owner;

    public ModeClickListener(AirQualityDailyPanel airQualityDailyPanel, int mode) {
        this.mode = mode;
        this.owner = airQualityDailyPanel;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects 1, mode 1 selects 2, and any other value selects 6, so mode 5 would also
        // select 6.
        switch (this.mode) {
            case 0:
                if (!AppState.isRapidRepeat()) {
                    AirQualityDailyPanel.selectMode(this.owner, 1);
                    return;
                }
                return;
            case 1:
                if (!AppState.isRapidRepeat()) {
                    AirQualityDailyPanel.selectMode(this.owner, 2);
                    return;
                }
                return;
            default:
                if (!AppState.isRapidRepeat()) {
                    AirQualityDailyPanel.selectMode(this.owner, 6);
                    return;
                }
                return;
        }
    }
}
