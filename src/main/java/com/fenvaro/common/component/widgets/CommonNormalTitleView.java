/*
 * Title bar that inflates a shared layout, checks its required children and wraps them in a
 * BindingHolder that every other method reads through. The constructor then applies the optional
 * title, end image and back image resources from XML attributes. It also wires the back icon to
 * finish the hosting Activity, or to hide the bar when the context is not an Activity. The setters
 * and getters reach the title text, end text, end icon and their click listeners by casting fields
 * of the holder.
 */
package com.fenvaro.common.component.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;
import app.ids.LayoutIds;

import kotlin.collections.y_2;

import app.viewbinding.BindingHolder;

public class CommonNormalTitleView extends ConstraintLayout {

    /**
     * A resource id of 0 means the attribute was not given. Only ids above 0 are applied.
     */
    public static final int DEFAULT_VALUE = 0;

    public int titleResId;
    public final BindingHolder binding;

    public CommonNormalTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and added on the next line, so the inflated root
        // becomes this bar's only child.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_common_title, this ,false);
        addView(view);
        // viewId is updated before each call to y_2.f, so that a null result makes the exception
        // below name the view that was missing.
        int viewId = R.id.bar_title;
        MyMarqueeText titleText = (MyMarqueeText) y_2.f(viewId, view);
        if (titleText != null) {
            viewId = R.id.cl_bar_end_layout;
            if ((ConstraintLayout) y_2.f(viewId, view) != null) {
                viewId = R.id.iv_back;
                AppCompatImageView backImageView = (AppCompatImageView) y_2.f(viewId, view);
                if (backImageView != null) {
                    viewId = R.id.iv_end;
                    AppCompatImageView endImageView = (AppCompatImageView) y_2.f(viewId, view);
                    if (endImageView != null) {
                        viewId = R.id.tv_end_title;
                        TextView endTitleText = (TextView) y_2.f(viewId, view);
                        if (endTitleText != null) {
                            // The holder's fields are used as follows: secondary is the title,
                            // tertiary the back icon, quaternary the end icon and quinary the end
                            // text. Every accessor below relies on this mapping.
                            binding = new BindingHolder((ConstraintLayout) view, titleText, backImageView, endImageView, endTitleText, 10);
                            if (attrs != null) {
                                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonNormalTitleView);
                                titleResId = typedArray.getResourceId(R.styleable.CommonNormalTitleView_title, DEFAULT_VALUE);
                                int endImage = typedArray.getResourceId(R.styleable.CommonNormalTitleView_end_img, DEFAULT_VALUE);
                                int backImg = typedArray.getResourceId(R.styleable.CommonNormalTitleView_back_img, DEFAULT_VALUE);
                                // A zero id leaves the image the inflated layout already has.
                                if (endImage > 0) {
                                    ((AppCompatImageView) binding.quaternary).setImageResource(endImage);
                                }
                                if (backImg>0){
                                    ((AppCompatImageView) binding.tertiary).setImageResource(backImg);
                                }
                                typedArray.recycle();
                            }
                            // This also runs without attrs. In that case titleResId is still 0 and
                            // no title is set.
                            if (titleResId > 0) {
                                ((MyMarqueeText) binding.secondary).setText(getContext().getString(titleResId));
                            }
                            ((AppCompatImageView) binding.tertiary).setOnClickListener(v -> {
                                // getContext() can be a wrapper rather than the Activity itself.
                                // In that case the bar only hides.
                                if (getContext() instanceof Activity) {
                                    ((Activity) getContext()).finish();
                                } else {
                                    setVisibility(View.GONE);
                                }
                            });
                            // On success the constructor returns here and skips the missing-view
                            // exception below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when some call returned null. The message ends with the full resource name
        // of the last viewId tried.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AppCompatImageView getEndImagView(){
        return ((AppCompatImageView) binding.quaternary);
    }

    public void setUpdateTextSize(int textSize) {
        ((MyMarqueeText) binding.secondary).setTextSize(18.f);
    }

    public TextView getTitleView(){
        return ((MyMarqueeText) binding.secondary);
    }

    public void setTitle(String title) {
        ((MyMarqueeText) binding.secondary).setText(title);
    }

    public void setEndTitle(CharSequence value) {
        ((TextView) binding.quinary).setText(value);
    }

    /**
     * Replaces the default finish-or-hide listener set in the constructor.
     */
    public void setOnBackListener(View.OnClickListener onClickListener) {
        ((AppCompatImageView) binding.tertiary).setOnClickListener(onClickListener);
    }

    public void setOnEndImageClickListener(View.OnClickListener onClickListener) {
        ((AppCompatImageView) binding.quaternary).setOnClickListener(onClickListener);
    }
}
