/*
 * A quick-settings row made of an icon, a name and a two-option switch, inflated from its own
 * layout. The constructor checks the icon, the switch and the name in that order, and throws a
 * NullPointerException naming the first id whose lookup returned null. The setters reach the
 * children through the binding: f is the icon, g the switch and i the name.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.work.impl.model.n_2;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

import callbacks.OnSwitchClickListener;

/**
 * 快速设置页面自定义item
 */
public class QuickSettingItemView extends LinearLayout {

    /**
     * Assigned only when all three children were found; otherwise the constructor throws before
     * finishing.
     */
    public final n_2 binding;

    public QuickSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated detached, then added as a child, so the row's root sits inside this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_quick_setting_switch, this, false);
        addView(view);
        // missingId is updated before each lookup so the exception below reports the id that
        // failed.
        int missingId = R.id.iv_setting_icon;
        AppCompatImageView iconView = (AppCompatImageView) y_2.f(missingId, view);
        if (iconView != null) {
            missingId = R.id.switch_change_btn;
            CustomTwoSelectSwitchButton switchButton = (CustomTwoSelectSwitchButton) y_2.f(missingId, view);
            if (switchButton != null) {
                missingId = R.id.tv_setting_name;
                TextView nameView = (TextView) y_2.f(missingId, view);
                if (nameView != null) {
                    binding = new n_2((LinearLayout) view, iconView, switchButton, nameView, 10);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // For example, if switch_change_btn is absent, construction stops here with that resource
        // name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //开关的样式设置
    public final void setSwitchContent(String text1, String text2, boolean select) {
        ((CustomTwoSelectSwitchButton) binding.g).setSelect(select);
        ((CustomTwoSelectSwitchButton) binding.g).setStartText(text1);
        ((CustomTwoSelectSwitchButton) binding.g).setEndText(text2);
    }

    //左边的icon
    public final void setIconAndText(int iconResId, int textResId) {
        ((TextView) binding.i).setText(textResId);
        ((AppCompatImageView) binding.f).setImageResource(iconResId);
    }

    //开关的监听
    public void setOnItemSwitchChangeListener(OnSwitchClickListener listener) {
        ((CustomTwoSelectSwitchButton) binding.g).setIOnSwitchClickListener(listener);
    }
}
