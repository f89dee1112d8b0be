/*
 * The base for a selectable setting. Subclasses fill the options list in loadOptions, report the
 * stored choice through getDefaultValue and apply a pick in onSelect. Each option pairs a value
 * with either a string resource title or a literal name. getOptionValue turns list positions into
 * those values.
 */
package app.settings2;

import com.fenvaro.weather.base.ui.activity.BaseActivity;

import java.util.ArrayList;

import app.widget.task.AdRequestCallback;
import app.dialog.DialogOption;

public abstract class SettingItem {
    public AdRequestCallback selectionListener;
    public final ArrayList<DialogOption> options = new ArrayList<>();

    public final void addOption(int titleResId, int optionId) {
        DialogOption option = new DialogOption();
        option.titleResId = titleResId;
        option.value = optionId;
        options.add(option);
    }

    public final void addNamedOption(int optionId, String name) {
        DialogOption option = new DialogOption();
        option.title = name;
        option.value = optionId;
        options.add(option);
    }
    public final int getOptionValue(int position) {
        // Out-of-range positions, including negative ones, return -1.
        return position >= 0 && position < options.size() ? ((DialogOption) options.get(position)).value : -1;
    }

    public abstract int getDefaultValue();

    public abstract int getTitleResId();

    public abstract void loadOptions();

    public abstract void onSelect(BaseActivity baseActivity, int i2);

    public void onItemClick(BaseActivity lifecycleOwner, int i2) {
    }
}
