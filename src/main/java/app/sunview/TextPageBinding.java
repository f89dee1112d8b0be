/*
 * Holds a ConstraintLayout root with two text views; getRoot returns the root.
 */
package app.sunview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView primaryText;
    public final TextView secondaryText;

    /**
     * The AppCompatTextView argument becomes primaryText and the plain TextView becomes
     * secondaryText; an AppCompatTextView also fits the second slot, so two of them passed in
     * swapped order still compile.
     */
    public TextPageBinding(ConstraintLayout constraintLayout, AppCompatTextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
