package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionBinding implements ViewBinding {
    public final LinearLayout optionLayoutA;
    public final LinearLayout optionLayoutB;
    public final AppCompatRadioButton radioButtonA;
    public final AppCompatRadioButton radioButtonB;
    public final TextView descriptionText;
    public final ConstraintLayout rootView;

    /**
     * Pairs bind by position. The first LinearLayout and first radio button form the A side, and
     * the second of each forms the B side, so swapping a pair compiles but crosses the options.
     */
    public RadioOptionBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, AppCompatRadioButton radioButton, AppCompatRadioButton radioButton2,
            TextView textView) {
        this.rootView = constraintLayout;
        this.optionLayoutA = linearLayout;
        this.optionLayoutB = linearLayout2;
        this.radioButtonA = radioButton;
        this.radioButtonB = radioButton2;
        this.descriptionText = textView;
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
