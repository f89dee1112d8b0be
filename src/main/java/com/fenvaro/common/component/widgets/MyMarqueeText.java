package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls (marquee) when it is too long, without needing focus.
 */
public class MyMarqueeText extends AppCompatTextView {

    public MyMarqueeText(Context context) {
        this(context, null);
    }

    public MyMarqueeText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyMarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** Marquee only runs in a focused view, so this view always reports focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
