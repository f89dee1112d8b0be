/*
 * A settings row showing a title, a value text and an arrow image, inflated from its own layout.
 * The constructor checks the content, arrow and title ids in order, and throws a
 * NullPointerException naming the first missing one. It then reads an optional title resource and
 * a has_value flag from XML, where false limits the title width. setEndContent with a SettingItem
 * shows the title of the option whose value equals the item's getDefaultValue() result.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.settings2.SettingItem;
import app.util.WeatherUtils;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;

import kotlin.collections.y_2;

import app.city.CityInfo2;

import app.dialog.DialogOption;

public class SettingItemWithArrowView extends LinearLayout {

    /**
     * 0 when the attribute is absent or no attributes were given; only positive ids are applied to
     * the title.
     */
    public final int titleResId;

    /**
     * The methods read primary as the value text and secondary as the title.
     */
    public final CityInfo2 binding;

    public SettingItemWithArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_item_arrow, this, false);
        addView(view);
        int missingId = R.id.setting_content;
        MyMarqueeText contentView = (MyMarqueeText) y_2.f(missingId, view);
        if (contentView != null) {
            missingId = R.id.setting_more;
            // The arrow is only checked for presence and is not kept in the binding.
            if ((AppCompatImageView) y_2.f(missingId, view) != null) {
                missingId = R.id.setting_title;
                TextView titleView = (TextView) y_2.f(missingId, view);
                if (titleView != null) {
                    binding = new CityInfo2((LinearLayout) view, 23, contentView, titleView);
                    if (attrs != null) {
                        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemWithArrowView);
                        titleResId = typedArray.getResourceId(R.styleable.SettingItemWithArrowView_title, 0);
                        // Defaults to true, so only an explicit false limits the title.
                        boolean hasValue = typedArray.getBoolean(R.styleable.SettingItemWithArrowView_has_value, true);
                        typedArray.recycle();
                        // For example, 260 is passed through WeatherUtils.dpToPx and the result is
                        // truncated to whole pixels for setMaxWidth.
                        if (!hasValue) {
                            ((TextView) binding.secondary).setMaxWidth((int) WeatherUtils.dpToPx(260));
                        }
                    } else
                        titleResId = 0;

                    if (titleResId > 0) {
                        ((TextView) binding.secondary).setText(getContext().getString(titleResId));
                    }
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setEndContent(String content) {
        ((MyMarqueeText) binding.primary).setText(content);
    }

    public TextView getTitleView() {
        return (TextView) binding.secondary;
    }

    public void setTitle(String title) {
        ((TextView) binding.secondary).setText(title);
    }

    /**
     * The title and the value text get the same size; TextView.setTextSize(float) reads the value
     * in scaled pixels.
     */
    public void setTextSize(int size){
        ((TextView) binding.secondary).setTextSize(size);
        ((MyMarqueeText) binding.primary).setTextSize(size);
    }

    public void setEndContent(SettingItem settingItem) {
        // A null item leaves the current value text unchanged.
        if (settingItem == null)
            return;
        // Called before the loop reads settingItem.options.
        settingItem.loadOptions();
        //获取当前已经选择的对应值
        int currentValue = settingItem.getDefaultValue();
        // Stays null when no option matches, and is then passed on to setEndContent as is.
        String currentString = null;
        //显示当前选择的名字
        for (DialogOption option : settingItem.options) {
            // The first matching option wins because of the break.
            if (option.value == currentValue) {
                // TextUtils.isEmpty is true for both null and "", and in either case the title is
                // taken from the option's string resource through the application instance.
                currentString = TextUtils.isEmpty(option.title) ? WeatherApplication.instance.getResources().getString(option.titleResId) :
                        option.title;
                break;
            }
        }
        setEndContent(currentString);
    }
}
