/*
 * Custom view that draws one string in white, anti-aliased, with its baseline a fixed gap above
 * the bottom edge. The text, text size and bottom gap come from XML attributes or from setText.
 * onMeasure sets the width from the summed glyph widths, and onDraw places the text against the
 * current height.
 */
package com.fenvaro.common.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvaro.weather.base.R;

import app.util.WeatherUtils;

public class BaseLineTextView extends View {

    public final Paint paint;
    public String text;
    public int paddingBottom;

    public BaseLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 80sp is the default size. It is used when there are no attributes or when
        // android:textSize is absent.
        float textSize = WeatherUtils.spToPx(getContext(),80);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseLineTextView);
            textSize = typedArray.getDimension(R.styleable.BaseLineTextView_android_textSize,textSize);
            text = typedArray.getString(R.styleable.BaseLineTextView_android_text);
            // Kept apart from the view's own padding. It only lifts the drawn baseline.
            paddingBottom = (int) typedArray.getDimension(R.styleable.BaseLineTextView_android_paddingBottom,0);
            typedArray.recycle();
        }
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public void setText(String text) {
        this.text = text;
        // The measured width depends on the text, so a new layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!TextUtils.isEmpty(text)) {
            // The y argument is the baseline: height minus dpToPx(2) minus paddingBottom. For
            // example, height 100, dpToPx(2) of 4 and paddingBottom 6 put the baseline at y 90.
            canvas.drawText(text, 0, getHeight() - WeatherUtils.dpToPx(2) - paddingBottom, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A null text falls back to a width of dpToPx(20). An empty string measures 0 wide,
        // because getTextWidth returns 0 for it.
        if (text != null) {
            int textWidth = (int) getTextWidth(paint, text);
            setMeasuredDimension(textWidth, heightMeasureSpec);
        } else {
            setMeasuredDimension((int) WeatherUtils.dpToPx(20), heightMeasureSpec);
        }
    }

    /**
     * Adds each character's advance rounded up, so the total is never below the sum of the raw
     * widths. For example, widths 10.2 and 7.5 give 11 + 8 = 19.
     */
    private int getTextWidth(Paint paint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
