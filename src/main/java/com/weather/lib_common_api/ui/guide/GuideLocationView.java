package com.weather.lib_common_api.ui.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.work.impl.model.l_2;

import com.fenvaro.weather.R;

import app.ui.widget.ActionClickListener;

/**
 * The guide's "allow location" page: a line of text and the allow button. The button hands this
 * view's pending request to the activity's GuideLocationHelper (ActionClickListener kind 9); the
 * locating states come back through {@link #showState}.
 */
public class GuideLocationView extends LinearLayout {
    /** Kind of the pending request (androidx.work.impl.model.l_2) that reports back to this view. */
    public static final int REQUEST_KIND = 9;

    public final TextView tvTips;
    public final AppCompatButton btnAllow;

    public GuideLocationView(Context context) {
        this(context, null);
    }

    public GuideLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setText(R.string.w_guide_location_tips);
        addView(tvTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnAllow = new AppCompatButton(context);
        btnAllow.setText(R.string.w_guide_location_allow);
        addView(btnAllow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnAllow.setOnClickListener(new ActionClickListener(REQUEST_KIND, this, new l_2(REQUEST_KIND, this, btnAllow)));
    }

    /**
     * One locating state (WeatherLocator: 0 idle, 1 locating, 2 found and looking up the city, 3
     * city added, 4 failed; null when cleared). The button stays disabled while a request runs; a
     * located city ends the guide, a failure lets the user try again.
     */
    public void showState(Integer state) {
        int value = state == null ? 0 : state;
        switch (value) {
            case 1:
            case 2:
                tvTips.setText(R.string.co_locating);
                btnAllow.setEnabled(false);
                break;
            case 3:
                tvTips.setText(R.string.co_locating_success);
                btnAllow.setEnabled(false);
                // The success text stays up for a moment before the guide goes on.
                postDelayed(() -> ((GuideLocationActivity) getContext()).finishGuide(), 1500L);
                break;
            case 4:
                tvTips.setText(R.string.co_locating_failure);
                btnAllow.setEnabled(true);
                break;
            default:
                btnAllow.setEnabled(true);
                break;
        }
    }
}
