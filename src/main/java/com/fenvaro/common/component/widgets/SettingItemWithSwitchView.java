/*
 * Settings row that offers setters for its title, text size and switch state.
 */
package com.fenvaro.common.component.widgets;

import android.widget.LinearLayout;

public class SettingItemWithSwitchView extends LinearLayout {

    public void setTitle(String title) {
        throw null;
    }

    public void setTextSize(int textSize) {
        throw null;
    }

    public void setSwitchState(boolean switchState) {
        throw null;
    }

    protected SettingItemWithSwitchView() {
        super(null);
    }
}
