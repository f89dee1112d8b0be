/*
 * Base view that gives subclasses a default animator of null and a default animation duration of
 * 1000, both of which they may override.
 */
package com.fenvaro.common.component.widgets;

import android.animation.ValueAnimator;
import android.view.View;

public class BaseView extends View {

    public ValueAnimator getValueAnimator() {
        return null;
    }

    public int getAnimDuration() {
        return 1000;
    }

    protected BaseView() {
        super(null);
    }
}
