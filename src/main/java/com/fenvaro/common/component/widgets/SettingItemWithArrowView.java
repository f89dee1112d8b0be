/*
 * Settings row with an arrow. It offers setters for its title, end content and text size, and a
 * getter for its title view.
 */
package com.fenvaro.common.component.widgets;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingItemWithArrowView extends LinearLayout {

    public void setTitle(String title) {
        throw null;
    }

    public void setEndContent(String endContent) {
        throw null;
    }

    public void setTextSize(int textSize) {
        throw null;
    }

    public TextView getTitleView() {
        throw null;
    }

    protected SettingItemWithArrowView() {
        super(null);
    }
}
