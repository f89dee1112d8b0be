/*
 * Content-loading progress bar subclass that adds no behaviour of its own.
 */
package com.fenvaro.common.component.widgets;

import androidx.core.widget.ContentLoadingProgressBar;

public class MyLoadingProgressBar extends ContentLoadingProgressBar {

    protected MyLoadingProgressBar() {
        super(null, null);
    }
}
