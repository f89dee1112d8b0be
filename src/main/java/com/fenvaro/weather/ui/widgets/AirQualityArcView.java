/*
 * Draws an air-quality gauge: a faint 280-degree background track starting at 130 degrees, and
 * over it a gradient-coloured arc that grows in proportion to aqiValue out of maxValue. setData
 * stores the value and description, builds the colour stops and starts the inherited animator.
 * onDraw scales both the arc and the shown number by animatedFraction. It also writes the number
 * and the description into two externally assigned text views when they are set.
 */
package com.fenvaro.weather.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.fenvaro.common.component.uihelper.aqi.CpAqiIndexValueHolder;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;

import app.util.WeatherUtils;

/**
 * 空气质量环形图
 */
public class AirQualityArcView extends BaseView {

    /**
     * Colour-stop offsets for the sweep gradient, filled by setData: the first six fall inside the
     * drawn 280-degree span and the last closes the circle at 1.0.
     */
    public final float[] gradientPositions = new float[7];
    public final float startAngle = 130f;                  //绘制弧线开始的角度。
    public final float sweepAngle = 280f;                  // 扫过的角度。
    public final Paint textPaint;
    public final Paint labelPaint;
    public final Paint arcPaint;
    /**
     * Stays null until setData runs; until then onDraw draws the value arc in the paint's plain
     * colour instead of the gradient.
     */
    public int[] gradientColors = null;
    /**
     * Assigned from outside; when null, onDraw skips writing the number into it.
     */
    public MyMarqueeText valueView;
    public MyMarqueeText descriptionView;
    public String description;

    public int aqiValue;
    /**
     * Scale for the arc; left at zero it becomes 500 on the first draw with a positive value, so a
     * value of 100 fills a fifth of the sweep.
     */
    public int maxValue;


    public AirQualityArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔并设置相关属性
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(WeatherUtils.dpToPx(11));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(WeatherUtils.spToPx(getContext(), 24));
        textPaint.setStrokeWidth(WeatherUtils.dpToPx(1));
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(WeatherUtils.dpToPx(12));
        labelPaint.setColor(getResources().getColor(R.color.white_B3FFFFFF));
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setAntiAlias(true);
    }

    public final int resolveColor(@ColorRes int colorRes) {
        return getResources().getColor(colorRes);
    }

    /**
     * Must run before the arc can show gradient colours; each call rebuilds the colours and stops
     * and starts the inherited animator.
     */
    public final void setData(int aqiValue, String description) {
        this.aqiValue = aqiValue;
        this.description = description;

        // Seven colours for seven stops; the last repeats the first band's colour across the
        // undrawn gap after the arc's end.
        gradientColors = new int[]{
                resolveColor(CpAqiIndexValueHolder.getAqiColor(50)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(100)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(150)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(200)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(250)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(350)),
                resolveColor(CpAqiIndexValueHolder.getAqiColor(50)),
        };

        float red5Percent = 0.08f;
        float orange10Percent = 0.1f;
        float yellow10Percent = 0.1f;
        float green10Percent = 0.1f;
        float blue10Percent = 0.1f;

        // Fraction of the full circle the gauge covers: (360 - (130 - 90) * 2) / 360 = 280 / 360 ≈
        // 0.778, which equals sweepAngle / 360.
        float angle = (360f - (startAngle - 90f) * 2) / 360.0f;

        // Cumulative band widths scaled into the gauge span: 0.08, 0.18, 0.28, 0.38 and 0.48 of
        // 0.778 give about 0.062, 0.140, 0.218, 0.296 and 0.373.
        gradientPositions[0] = angle * red5Percent;
        gradientPositions[1] = angle * (red5Percent + orange10Percent);
        gradientPositions[2] = angle * (red5Percent + orange10Percent + yellow10Percent);
        gradientPositions[3] = angle * (red5Percent + orange10Percent + yellow10Percent + green10Percent);
        gradientPositions[4] = angle * (red5Percent + orange10Percent + yellow10Percent + green10Percent + blue10Percent);

        // The sixth colour runs from 0.373 to the gauge end, then the last stop finishes the
        // gradient at 1.0.
        gradientPositions[5] = angle;
        gradientPositions[6] = 1.0f;
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制渐变弧线
        arcPaint.setShader(null);
        arcPaint.setColor(getResources().getColor(R.color.white_80FFFFFF));// 设置画笔的颜色
        // Alpha 26 of 255, about 10%, overrides the colour's own alpha and leaves a faint track.
        arcPaint.setAlpha(26);// 设置透明度
        float strokeHalfWidth = arcPaint.getStrokeWidth() / 2;  // 获取画笔的线宽的一半
        // Inset by half the stroke width so the thick round-capped stroke stays inside the view
        // bounds.
        RectF oval = new RectF(strokeHalfWidth, strokeHalfWidth, getWidth() - strokeHalfWidth, getHeight() - strokeHalfWidth);
        // 绘制背景环
        canvas.drawArc(oval, startAngle, sweepAngle, false, arcPaint);
        // Zero or negative values draw only the background track.
        if (aqiValue > 0) {
            // 获取颜色值和位置信息
            if (gradientColors != null) {
                // The gradient begins at 0 degrees in the canvas frame; because the canvas is
                // rotated by startAngle before drawing, stop 0 lines up with the arc's start.
                SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, gradientColors, gradientPositions);
                arcPaint.setShader(sweepGradient);
            }
            arcPaint.setAlpha((int) (255 * 1f));// 设置透明度
            if (maxValue == 0) {
                maxValue = 500;
            }

            canvas.save();
            // Example: aqiValue 100, maxValue 500 and animatedFraction 1 give 100 / 500 * 280 = 56
            // degrees.
            float sweepAngle = 1.0f * aqiValue / maxValue * this.sweepAngle * animatedFraction;
            // 根据阿拉伯语进行旋转
            if (!isRtl) {
                float centerX = getWidth() / 2f;
                float centerY = getHeight() / 2f;
                canvas.rotate(startAngle, centerX, centerY);
                canvas.drawArc(oval, 0, sweepAngle, false, arcPaint);
            } else {
                // In RTL the canvas is mirrored horizontally and then rotated to startAngle, so the
                // arc grows from the far end of the background arc (50 degrees on screen) back
                // toward the start while still using the gradient's coloured range.
                canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f); // 反转阿拉伯语
                canvas.rotate(startAngle, getWidth() / 2f, getHeight() / 2f);
                canvas.drawArc(oval, 0, sweepAngle, false, arcPaint);
            }
            canvas.restore();
        }

        // 绘制标签
        int num = (int) (aqiValue * animatedFraction);
        // The shown number is aqiValue scaled by animatedFraction and truncated toward zero.
        String text = String.valueOf(num);
        if (valueView != null){
            // Only an exact -1 shows "--": aqiValue -1 gives -1 at fraction 1 but 0 at fraction
            // 0.5.
            if (num == -1) {
                valueView.setText("--");
            } else {
                valueView.setText(text);
            }
        }

        // The description is written only when both the text and its view are set.
        if (description != null && descriptionView != null){
            descriptionView.setText(description);
        }
    }

}
