package app.task;

import android.view.View;

import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

import app.binding.RadioGroupBinding;
import app.settings2.DataSourceSetting;

/**
 * Buttons on the setting-select dialog. Used by
 * {@link SettingSelectDialogActivity}.
 *
 * <p>Mode <code>0</code> passes the checked radio button id to the activity's
 * dialog controller and, unless the controller is a
 * {@link app.settings2.DataSourceSetting}, closes the activity. Other modes
 * close without saving.</p>
 */
public final class SettingSelectDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingSelectDialogActivity activity;

    public SettingSelectDialogClickListener(final SettingSelectDialogActivity activity,
                                            int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                this.activity.dialogController.onSelect(
                        this.activity,
                        ((RadioGroupBinding) this.activity.binding).radioGroup.getCheckedRadioButtonId());
                // A DataSourceSetting controller keeps the dialog open after a selection; every
                // other controller closes it.
                if (!(this.activity.dialogController instanceof DataSourceSetting)) {
                    this.activity.onBackPressed();
                }
                break;
            }
            default: {
                int code = SettingSelectDialogActivity.DEFAULT_CODE;
                this.activity.onBackPressed();
                break;
            }
        }
    }
}
