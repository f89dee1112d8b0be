/*
 * Plain view subclass that adds no fields or behaviour of its own.
 */
package com.fenvaro.common.component.widgets;

import android.view.View;

public class NavigationBarAdapterHeightView extends View {

    protected NavigationBarAdapterHeightView() {
        super(null);
    }
}
