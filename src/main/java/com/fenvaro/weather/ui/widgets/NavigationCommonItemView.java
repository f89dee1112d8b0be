/*
 * A navigation row that inflates its own layout, checks that each required child is present, keeps
 * them in a BindingHolder, then applies an optional title text and icon background from XML
 * attributes. The ids are checked in the order cb_root, icon, title, end view and count view. The
 * first absent one ends construction with a NullPointerException that names its resource. The
 * getters hand out the children, and setNumTipsText shows or hides a numeric badge.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.BindingHolder;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;

import kotlin.collections.y_2;

public class NavigationCommonItemView extends ConstraintLayout {

    /**
     * Read by the getters as follows: secondary is the icon, tertiary the marquee title,
     * quaternary the end view and quinary the count badge.
     */
    public final BindingHolder binding;
    public final int textResId;
    public final int drawableResId;

    public NavigationCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // a child of this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_navigation_item, this, false);
        addView(view);
        // missingId always holds the id just passed to y_2.f, so when that result is null the
        // exception after the nested checks names the right id.
        int missingId = R.id.cb_root;
        // The root result is only null-checked; it is not stored in the binding.
        if ((LinearLayout) y_2.f(missingId, view) != null) {
            missingId = R.id.iv_common_icon;
            AppCompatImageView iconView = (AppCompatImageView) y_2.f(missingId, view);
            if (iconView != null) {
                missingId = R.id.tv_common_title;
                MyMarqueeText titleView = (MyMarqueeText) y_2.f(missingId, view);
                if (titleView != null) {
                    missingId = R.id.tv_end_view;
                    TextView endView = (TextView) y_2.f(missingId, view);
                    if (endView != null) {
                        missingId = R.id.tv_num;
                        TextView numView = (TextView) y_2.f(missingId, view);
                        if (numView != null) {
                            binding = new BindingHolder((ConstraintLayout) view, iconView, titleView, endView, numView, 18);
                            // Without attributes both resource ids are 0, and the later steps
                            // leave the layout's own text and icon unchanged.
                            if (null != attrs) {
                                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationCommonItemView);
                                // getResourceId returns the default 0 when the attribute is
                                // absent, and 0 is treated as no value by the checks below.
                                textResId = typedArray.getResourceId(R.styleable.NavigationCommonItemView_text, 0);
                                drawableResId = typedArray.getResourceId(R.styleable.NavigationCommonItemView_drawable, 0);
                                typedArray.recycle();
                            } else {
                                textResId = 0;
                                drawableResId = 0;
                            }
                            if (textResId > 0) {
                                String stringText = getContext().getString(textResId);
                                ((MyMarqueeText) binding.tertiary).setText(stringText);
                            }
                            // The drawable is applied as the icon's background, not as its image
                            // source.
                            if (drawableResId > 0)
                                getIconImageView().setBackgroundResource(drawableResId);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tv_end_view is absent,
        // missingId is still that id and the message names its resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AppCompatImageView getIconImageView() {
        return (AppCompatImageView) binding.secondary;
    }

    public TextView getTitleText() {
        return (MyMarqueeText) binding.tertiary;
    }

    public TextView getEndView() {
        return (TextView) binding.quaternary;
    }

    /**
     * For example, 3 shows the badge with the text 3. Zero or a negative count sets it to GONE, so
     * it takes no space.
     */
    public void setNumTipsText(int update_num) {
        if (update_num > 0) {
            ((TextView) binding.quinary).setVisibility(VISIBLE);
            ((TextView) binding.quinary).setText(String.valueOf(update_num));
        } else {
            ((TextView) binding.quinary).setVisibility(GONE);
        }
    }
}
