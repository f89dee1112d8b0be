/*
 * Click listener whose only state is the type chosen at construction; onClick branches on it into
 * three cases: 0, 1 and everything else.
 */
package app.ui.widget;

import android.view.View;

import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;
import com.weather.lib_common_api.ui.guide.GuideActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;

    public SwitchClickListener(int i) {
        this.type = i;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        // Clicks only read static fields of the target screens; nothing else happens.
        switch (this.type) {
            case 0:
                return;
            // Negative values and any value above 1 fall to the default branch.
            case 1:
                int i = SettingSelectDialogActivity.DEFAULT_CODE;
                return;
            default:
                int i2 = GuideActivity.DEFAULT_CODE;
                return;
        }
    }
}
