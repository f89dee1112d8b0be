package components;

import android.widget.CompoundButton;

import com.fenvaro.weather.ui.widgets.SettingItemWithSwitchView;

/**
 * Recolors a settings row's switch whenever it is turned on or off.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingItemWithSwitchView view;

    public SwitchCheckedListener(SettingItemWithSwitchView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.updateTintColors(isChecked);
    }
}
