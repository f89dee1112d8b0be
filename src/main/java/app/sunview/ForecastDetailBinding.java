/*
 * Holds the views of a forecast detail row, the same shape as the plain forecast row plus a fourth
 * TextView; getRoot returns the outer LinearLayout.
 */
package app.sunview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ForecastDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout row;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView extraText;

    /**
     * The four TextViews bind by position as title, value, unit and extra; since they share one
     * type, a misordered call still compiles.
     */
    public ForecastDetailBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.row = linearLayout2;
        this.titleText = textView;
        this.valueText = textView2;
        this.unitText = textView3;
        this.extraText = textView4;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
