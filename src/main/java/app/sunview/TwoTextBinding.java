/*
 * Binds two TextViews with no container; getRoot returns the first one itself, so the first
 * constructor argument serves as the binding's root view.
 */
package app.sunview;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(TextView textView, TextView textView2) {
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.firstText;
    }
}
