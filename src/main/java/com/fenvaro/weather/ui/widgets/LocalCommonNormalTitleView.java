/*
 * A title bar with a back button, a title and an optional end image, built from an inflated
 * layout. The constructor finds the three views, throws if any is absent, and applies the title
 * and end-image attributes. By default, tapping back calls onBackPressed on the Activity that
 * y_2.h returns for the context. Setters then change the title or replace either click handler.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;

import binding.CityTipsBinding;

import kotlin.collections.y_2;

/**
 * 本地共有的正常标题视图。
 */
public class LocalCommonNormalTitleView extends ConstraintLayout {
    public final CityTipsBinding binding;
    /**
     * Fallback for both resource attributes; only an ID above it counts as set.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * Zero when no attribute set is given or the title attribute is absent.
     */
    public final int titleRes;

    public LocalCommonNormalTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated unattached and then added, so the layout root becomes this view's child.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_local_common_title, this, false);
        this.addView(rootView);
        // Tracks the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.bar_title;
        MyMarqueeText titleView = (MyMarqueeText) y_2.f(missingId, rootView);
        if (titleView != null) {
            missingId = R.id.iv_back;
            AppCompatImageView backView = (AppCompatImageView) y_2.f(missingId, rootView);
            if (backView != null) {
                missingId = R.id.iv_end;
                AppCompatImageView endView = (AppCompatImageView) y_2.f(missingId, rootView);
                if (endView != null) {
                    // binding.titleView, backView and endView are cast back to these view types
                    // wherever they are read.
                    binding = new CityTipsBinding((ConstraintLayout) rootView, titleView, backView, endView, 11);

                    if (attrs != null) {
                        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LocalCommonNormalTitleView);
                        titleRes = typedArray.getResourceId(R.styleable.LocalCommonNormalTitleView_title,
                                DEFAULT_VALUE);
                        int endImgSrc = typedArray.getResourceId(R.styleable.LocalCommonNormalTitleView_end_img, DEFAULT_VALUE);
                        // Without an end image the view keeps whatever visibility the layout gives
                        // it.
                        if (endImgSrc > DEFAULT_VALUE) {
                            ((AppCompatImageView)binding.endView).setImageResource(endImgSrc);
                            // The end button shows only on the screens that give it an image.
                            ((AppCompatImageView)binding.endView).setVisibility(VISIBLE);
                        }
                        // Recycled after the last attribute read.
                        typedArray.recycle();
                    } else {
                        titleRes = 0;
                    }

                    // The title resource is applied only here; setTitle can replace it later.
                    if (titleRes > DEFAULT_VALUE) {
                        ((MyMarqueeText)binding.titleView).setText(getContext().getString(titleRes));
                    }

                    ((AppCompatImageView)binding.backView).setOnClickListener(v -> {
                        // Back goes back from the screen that shows this title bar.
                        android.app.Activity activity = y_2.h(getContext());
                        // Back does nothing when no Activity is found for the context.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    });
                    return;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setTitle(String title) {
        ((MyMarqueeText)binding.titleView).setText(title);
    }

    /**
     * Replaces the default back handling rather than adding to it.
     */
    public void setOnBackListener(OnClickListener listener) {
        ((AppCompatImageView)binding.backView).setOnClickListener(listener);
    }

    /**
     * The listener only takes effect when the end view is visible, which end_img or a caller using
     * getEndView arranges.
     */
    public void setOnEndImageClickListener(OnClickListener listener) {
        ((AppCompatImageView)binding.endView).setOnClickListener(listener);
    }

    public TextView getTitleView() {
        return (MyMarqueeText)binding.titleView;
    }

    public ImageView getEndView() {
        return (AppCompatImageView)binding.endView;
    }

    public void setUpdateTextSize(int sizeSp) {
        ((MyMarqueeText)binding.titleView).setTextSize(18.0F);
    }
}
