/*
 * Holds the views of one forecast row layout for direct access; getRoot returns the outer
 * LinearLayout.
 */
package app.sunview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ForecastBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout row;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;

    /**
     * Arguments bind by position, and the three TextViews share a type, so swapping title, value
     * or unit at a call site compiles but mislabels them.
     */
    public ForecastBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.row = linearLayout2;
        this.titleText = textView;
        this.valueText = textView2;
        this.unitText = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
