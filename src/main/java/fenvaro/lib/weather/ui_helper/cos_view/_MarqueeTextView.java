package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line label that scrolls (marquee) when its text is longer than the view, without needing
 * focus.
 */
public class _MarqueeTextView extends AppCompatTextView {

    public _MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // the marquee of a TextView only runs while it reports focus
        return true;
    }
}
