/*
 * A ConstraintLayout that takes over each ACTION_UP, so children see a press end in ACTION_CANCEL
 * and never register a click, while moves still reach them.
 */
package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class _CantClickLayout extends ConstraintLayout {
    public _CantClickLayout(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
