package app.task;

import android.widget.RadioGroup;

import com.fenvaro.weather.ui.activity.SettingSelectDialogActivity;

/**
 * Radio group change listener used by {@link SettingSelectDialogActivity}.
 * Forwards checked-item changes to the activity's dialog controller.
 */
public final class SettingRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingSelectDialogActivity activity;

    public SettingRadioCheckListener(SettingSelectDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        SettingSelectDialogActivity activity = this.activity;
        // Each check change is forwarded at once, before any confirm button is pressed.
        activity.dialogController.onItemClick(activity, checkedId);
    }
}
