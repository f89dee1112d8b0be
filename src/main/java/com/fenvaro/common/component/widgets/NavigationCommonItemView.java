/*
 * Constraint layout item that exposes accessors for its title text, icon and end view. It also has
 * a setter for a count tip that branches on whether the count is above zero.
 */
package com.fenvaro.common.component.widgets;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class NavigationCommonItemView extends ConstraintLayout {


    public TextView getTitleText(){
        throw null;
    }
    public AppCompatImageView getIconImageView(){
        throw null;
    }

    public void setNumTipsText(int mCurrentSelection) {
        if (mCurrentSelection > 0) {
            throw null;
        } else {
            throw null;
        }
    }

    public TextView getEndView() {
        throw null;
    }

    protected NavigationCommonItemView() {
        super(null);
    }
}
