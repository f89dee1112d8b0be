/*
 * Draws a horizontal bar split into five colored segments for the UV ranges 0-2, 3-5, 6-7, 8-10
 * and 11-12. Each range's minimum is drawn as a label above the start of its segment, and a "+"
 * sits at the right end. Each segment's width is the number of whole values in its range divided
 * by 13. The first segment's left end and the bar's right end are rounded with round stroke caps.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import app.util.WeatherUtils;

import com.fenvaro.weather.R;

import components.UvLevel;

import java.util.ArrayList;

/**
 * 紫外线指数view：
 * 不同颜色的线条表示不同指数范围，线条上方的文字标出各个范围的起始值
 */
public class UvLineIndexView extends BaseView {

    public final Paint textPaint;
    public final Paint linePaint = new Paint();
    /**
     * The segment widths only sum to the full bar because these ranges cover 0 through 12 with no
     * gaps, matching the hard-coded 13 in onDraw.
     */
    public final ArrayList<UvLevel> levels = new ArrayList<>();

    public UvLineIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(WeatherUtils.dpToPx(15));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setTextSize(WeatherUtils.dpToPx(12));
        textPaint.setColor(getResources().getColor(R.color.white_B3FFFFFF));
        textPaint.setAntiAlias(true);

        // Cleared before filling, so the list always holds exactly these five levels.
        levels.clear();
        levels.add(new UvLevel(0, 2, R.color.uv_level_0));
        levels.add(new UvLevel(3, 5, R.color.uv_level_1));
        levels.add(new UvLevel(6, 7, R.color.uv_level_2));
        levels.add(new UvLevel(8, 10, R.color.uv_level_3));
        levels.add(new UvLevel(11, 12, R.color.uv_level_4));

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<UvLevel> datas = levels;
        final int levelCount = datas.size();
        // Half of the 15 dp stroke, which is how far a round cap reaches past a line's end.
        float der_width = linePaint.getStrokeWidth() / 2;
        // Each segment is drawn one pixel past its stop, so it overlaps the next segment instead
        // of only touching it.
        float der_draw = 1;
        // Centers the stroke so its bottom edge sits on the view's bottom edge.
        float y = getHeight() - der_width;

        float der_y = WeatherUtils.dpToPx(3);

        //总共的绘制长度
        float all = getWidth();
        // Starting half a stroke in keeps the first round cap inside the left edge.
        float startX = 0 + der_width;
        for (int i = 0; i < levelCount; i++) {
            // Only the first segment gets a round cap; the rest use flat butt caps so their joins
            // stay square.
            if (i == 0) {
                //处理第一个圆角
                linePaint.setStrokeCap(Paint.Cap.ROUND);
            } else
                linePaint.setStrokeCap(Paint.Cap.BUTT);
            UvLevel temp = datas.get(i);
            linePaint.setColor(getResources().getColor(temp.colorResId));
            //各个等级所占的比重
            float proportion = (temp.max - temp.min + 1) * 1f / (12 + 1);
            //当前长度所占的宽度
            float width = all * proportion;
            // The proportions sum to 13/13, so after removing half a stroke at each end the last
            // segment stops at width minus der_width, leaving room for the final round cap.
            if (i == 0 || i == levelCount - 1) {
                //第一段和最后一段，需要刨除开始和结束两头的半径长度
                width -= der_width;
            }
            float stopX = startX + width;
            canvas.drawLine(startX, y, stopX + der_draw, y, linePaint);

            String text = String.valueOf(temp.min);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // Places the label baseline above the full stroke height, lowered by half the text
            // height.
            float der_text_y = getHeight() - (der_width * 2) - (rect.bottom - rect.top) / 2f;
            //各个等级文字应该显示的起始位置
            if (i == 0) {
                // The first label starts at x 0 instead of being centered, so it cannot run past
                // the left edge.
                canvas.drawText(text, 0, der_text_y, textPaint);
            } else {
                // The other labels are centered on their segment's start.
                canvas.drawText(text, startX - (rect.right - rect.left) / 2f, der_text_y, textPaint);
            }
            startX = stopX;

            //绘制+号在最后的曲线尾部
            if (i == levelCount - 1) {
                final String end_text = "+";
                textPaint.getTextBounds(end_text, 0, 1, rect);
                // The plus sign is right-aligned to the view's edge.
                canvas.drawText(end_text, getWidth() - (rect.right - rect.left), der_text_y, textPaint);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
                // A one-pixel line with a round cap rounds the bar's right end in the last
                // segment's color, which is still set on the paint.
                canvas.drawLine(stopX, y, stopX + der_draw, y, linePaint);
            }
        }
    }
}
