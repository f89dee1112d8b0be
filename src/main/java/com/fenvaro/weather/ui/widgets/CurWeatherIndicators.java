/*
 * Shows a titled list of weather indicator rows. The constructor inflates the group layout, binds
 * its item container and title view, and applies an optional title resource. It throws if either
 * view is absent. setIndicators clears the container and adds one inflated row per non-null item,
 * filling in the row's icon, name and value.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;

import java.util.List;

import kotlin.collections.y_2;

import app.city.CityInfo2;

import indicator.WeatherIndicatorItem;

import app.util.WeatherUtils;

public class CurWeatherIndicators extends LinearLayout {
    public final CityInfo2 binding;

    public CurWeatherIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated unattached and then added, so the layout root becomes this view's child.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_weather_indicators_group, this, false);
        this.addView(rootView);
        // missingId always holds the last ID looked up, so the exception names the first view not
        // found.
        int missingId = R.id.ll_child_view;
        LinearLayout itemsContainer = (LinearLayout) y_2.f(missingId, rootView);
        if (itemsContainer != null) {
            missingId = R.id.tv_title;
            TextView titleView = (TextView) y_2.f(missingId, rootView);
            if (titleView != null) {
                // binding.primary is used as the item container and binding.secondary as the title
                // wherever they are read.
                binding = new CityInfo2((ConstraintLayout) rootView, 24, itemsContainer, titleView);

                if (attrs != null) {
                    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CurWeatherIndicators);
                    int title = typedArray.getResourceId(R.styleable.CurWeatherIndicators_title,
                            0);
                    typedArray.recycle();
                    // Zero means the attribute is absent, so the layout's own title text stays.
                    if (title > 0) {
                        ((TextView)binding.secondary).setText(title);
                    }
                }
                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setIndicators(List<WeatherIndicatorItem> items) {
        // When isListEmpty reports the list empty, the current rows are kept rather than cleared.
        if (WeatherUtils.isListEmpty(items)) return;
        ((LinearLayout)binding.primary).removeAllViews();
        int i = 0;
        for (WeatherIndicatorItem item : items) {
            // Null items are skipped without advancing i, so only rows actually added count toward
            // spacing.
            if (item == null) continue;
            // Inflated without a parent, so the row has no layout params until the container
            // assigns them.
            View childRootView = LayoutInflater.from(getContext()).inflate(R.layout.item_weather_indicators, null, false);

            ViewItems itemView = new ViewItems(childRootView);
            ((LinearLayout)binding.primary).addView(itemView.mRootView);
            itemView.iconView.setBackgroundResource(item.iconRes);
            itemView.itemNameView.setText(item.name);
            itemView.itemValueView.setText(item.value);
            // Every row after the first gets a dp_20 top margin; three rows get 0, dp_20 and
            // dp_20.
            if (i > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.mRootView.getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
                itemView.mRootView.setLayoutParams(params);
            }
            itemView.mRootView.setGravity(Gravity.CENTER_VERTICAL);
            i++;
        }
    }

    /**
     * Holds one row's views; the row's root must be a LinearLayout.
     */
    private static class ViewItems {
        public final LinearLayout mRootView;
        public final ImageView iconView;
        public final MyMarqueeText itemNameView;
        public final MyMarqueeText itemValueView;

        /**
         * Throws with the name of the first of the three IDs not found.
         */
        public ViewItems(View rootView) {
            int missingId = R.id.iv_icon;
            ImageView icon = (ImageView) y_2.f(missingId, rootView);
            if (icon != null) {
                missingId = R.id.tv_item_name;
                MyMarqueeText itemName = (MyMarqueeText) y_2.f(missingId, rootView);
                if (itemName != null) {
                    missingId = R.id.tv_item_value;
                    MyMarqueeText itemValue = (MyMarqueeText) y_2.f(missingId, rootView);
                    if (itemValue != null) {
                        mRootView = (LinearLayout) rootView;
                        iconView = icon;
                        itemNameView = itemName;
                        itemValueView = itemValue;
                        return;
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
