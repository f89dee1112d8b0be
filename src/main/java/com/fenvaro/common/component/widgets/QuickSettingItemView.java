/*
 * Settings row that exposes its switch button, icon and title views. It also has a setter that
 * takes the listener for switch changes.
 */
package com.fenvaro.common.component.widgets;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.OnSwitchClickListener;

public class QuickSettingItemView extends LinearLayout {


    public CustomTwoSelectSwitchButton getSwitchButton(){
        throw null;
    }
    public ImageView getIconView(){
        throw null;
    }
    public TextView getTitleTextView(){
       throw null;
    }

    public void setOnItemSwitchChangeListener(OnSwitchClickListener onItemSwitchChangeListener) {
        throw null;
    }

    protected QuickSettingItemView() {
        super(null);
    }
}
