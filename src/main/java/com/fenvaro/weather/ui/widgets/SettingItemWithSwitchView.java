/*
 * A settings row with a title and a SwitchCompat, inflated from its own layout. The constructor
 * checks the switch id, then the title id, and throws a NullPointerException naming the first one
 * missing. It applies an optional XML title resource and gives the switch a SwitchCheckedListener
 * built with this view. setSwitchState sets the checked state and then recolors the track and
 * thumb through updateTintColors: gold while checked, white otherwise.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.work.impl.model.w_2;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

import components.SwitchCheckedListener;

public class SettingItemWithSwitchView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read by the methods as follows: f is the switch and g is the title.
     */
    public final w_2 binding;

    public final int titleResId;

    public SettingItemWithSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_item_switch, this, false);
        addView(view);
        // missingId always holds the id being checked, so the exception below names the lookup
        // that returned null.
        int missingId = R.id.setting_swich;
        SwitchCompat switchView = (SwitchCompat) y_2.f(missingId, view);
        if (switchView != null) {
            missingId = R.id.setting_title;
            TextView titleView = (TextView) y_2.f(missingId, view);
            if (titleView != null) {
                binding = new w_2((LinearLayout) view, switchView, titleView, 24, false);
                if (attrs != null) {
                    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemWithSwitchView);
                    // A missing attribute yields 0, which the check below treats as no title.
                    titleResId = typedArray.getResourceId(R.styleable.SettingItemWithSwitchView_title, 0);
                    typedArray.recycle();
                } else
                    titleResId = 0;

                if (titleResId > 0) {
                    ((TextView) binding.g).setText(getContext().getString(titleResId));
                }
                ((SwitchCompat) binding.f).setOnCheckedChangeListener(new SwitchCheckedListener(this));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * The switch is updated first, and through the listener set in the constructor this may call
     * back before the tints are updated.
     */
    public void setSwitchState(boolean isChecked) {
        ((SwitchCompat) binding.f).setChecked(isChecked);
        updateTintColors(isChecked);
    }


    public void setTitle(String name) {
        ((TextView) binding.g).setText(name);
    }


    public void setTextSize(int size) {
        ((TextView) binding.g).setTextSize(size);
    }


    /**
     * Every call sets both the track and the thumb tint, so the colors follow the argument alone,
     * not the switch's actual state.
     */
    public final void updateTintColors(boolean isChecked) {
        if (isChecked) { // Checked state colors
            ((SwitchCompat) binding.f).setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.gold_33FA9E2B))); // Gold with 20% opacity
            ((SwitchCompat) binding.f).setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.gold_FA9E2B)));  // Gold color
        } else { // Unchecked state colors
            ((SwitchCompat) binding.f).setTrackTintList(ColorStateList.valueOf(getResources().getColor(R.color.white_26FFFFFF))); // #26FFFFFF
            ((SwitchCompat) binding.f).setThumbTintList(ColorStateList.valueOf(getResources().getColor(R.color.white_FFFFFF)));  // #FFFFFFFF
        }
    }
}
