package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Marquee text used where layouts place an edit-style text (search result rows).
 */
public class MyMarqueeTextCompatiblEditText extends MyMarqueeText {

    public MyMarqueeTextCompatiblEditText(Context context) {
        super(context);
    }

    public MyMarqueeTextCompatiblEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
