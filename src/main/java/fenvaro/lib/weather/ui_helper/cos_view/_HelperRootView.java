/*
 * ConstraintLayout that only adds a public layoutHelper field; nothing in this class sets or reads
 * it.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.RootLayoutHelper;

/**
 * 通用RootView
 */
public class _HelperRootView extends ConstraintLayout {

    public RootLayoutHelper layoutHelper;

    public _HelperRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
