/*
 * Inflates the typhoon card layout into this view and checks that its typhoon image is present.
 * When the image is missing, the constructor throws NullPointerException naming the resource. The
 * card has no behavior beyond this check.
 */
package com.fenvaro.jpweatherinfo.japan.typhoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

public class CpJpTyphoonCard extends LinearLayout {
    public CpJpTyphoonCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated unattached, then added once by the next line.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_typhoon_card, this, false);
        addView(view);
        int id = R.id.iv_typhoon;
        ImageView iv_typhoon = (ImageView) y_2.f(id, view);
        if (iv_typhoon != null) {
            ConstraintLayout div_typhoon_root = (ConstraintLayout) view;
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
