/*
 * A two-option toggle drawn on one canvas: a rounded background, a rounded thumb covering one
 * half, and a label centred over each half. selectEnd records which half the thumb rests on.
 * isChecked marks a slide in progress, during which the thumb's left edge follows animatedFraction
 * toward the other half. The inherited animator is retuned to 200 ms linear; when it ends it flips
 * selectEnd and clears isChecked. Clicks go to a ViewClickHandler, and setSelect moves the thumb
 * instantly.
 */
package com.fenvaro.weather.ui.widgets;

import app.radar.web.ViewClickHandler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.weather.R;

import callbacks.OnSwitchClickListener;

import app.util.WeatherUtils;

/**
 * 自定义两个选择的开关按钮。
 */
public class CustomTwoSelectSwitchButton extends BaseView {

    public final Paint switchBgPaint;
    public final Paint textPaint;
    public final Paint thumbPaint;

    /**
     * True only while a slide runs; onAnimationEnd resets it.
     */
    public boolean isChecked;
    public float padding = 10;
    /**
     * False rests the thumb on the start half, true on the end half; the label colours follow it.
     */
    public boolean selectEnd = false;
    public float cornerRadius = 10;
    public String startText;
    public String endText;
    public OnSwitchClickListener onSwitchClickListener;

    public final RectF thumbRect = new RectF();
    /**
     * Built once from the size at the first draw and reused afterwards.
     */
    public RectF bgRect = null;
    public int selectTextColor = Color.WHITE;
    public int unSelectTextColor = Color.WHITE;

    public CustomTwoSelectSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化开关背景画笔
        switchBgPaint = new Paint();
        switchBgPaint.setStrokeWidth(1);
        switchBgPaint.setAntiAlias(true); //抗锯齿
        switchBgPaint.setStyle(Paint.Style.FILL);
        switchBgPaint.setColor(Color.BLACK);

        // 初始化拇指画笔
        thumbPaint = new Paint();
        thumbPaint.setStrokeWidth(1);
        thumbPaint.setAntiAlias(true); //抗锯齿
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.YELLOW);

        // 初始化文本画笔并设置文本样式
        textPaint = new Paint();
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true); //抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(WeatherUtils.spToPx(getContext(), 12));

        // The 2 dp default holds only without attrs; with attrs, rect_padding or 10 px replaces
        // it.
        padding = WeatherUtils.dpToPx(2);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTwoSelectSwitchButton);

            // 在构造函数中从XML属性中获取开始文本
            startText = typedArray.getString(R.styleable.CustomTwoSelectSwitchButton_start_text);

            // 在构造函数中从XML属性中获取结束文本
            endText = typedArray.getString(R.styleable.CustomTwoSelectSwitchButton_end_text);

            // 获取开关背景的颜色，并将其设置为开关背景画笔的颜色，默认为黑色
            switchBgPaint.setColor(typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_switch_bg_color, Color.BLACK));

            // 获取选中状态的背景颜色，并将其设置为拇指画笔的颜色，默认为白色
            thumbPaint.setColor(typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_select_bg_color, Color.WHITE));

            // 在构造函数中获取是否选中结束的状态
            selectEnd = typedArray.getBoolean(R.styleable.CustomTwoSelectSwitchButton_is_select_end, false);

            // 获取选中状态下文本的颜色
            selectTextColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_select_text_color, Color.WHITE);

            // 获取非选中状态下文本的颜色
            unSelectTextColor = typedArray.getColor(R.styleable.CustomTwoSelectSwitchButton_un_select_text_color, Color.WHITE);

            // 获取矩形圆角的半径
            cornerRadius = typedArray.getDimension(R.styleable.CustomTwoSelectSwitchButton_rect_radius, 10);

            // 获取矩形的边界填充
            padding = typedArray.getDimension(R.styleable.CustomTwoSelectSwitchButton_rect_padding, 10);
            // Recycled after every attribute above has been read; reading from it afterwards is
            // not allowed.
            typedArray.recycle();
        }

        // Flipping selectEnd at the end rather than at the click keeps the slide's starting side
        // fixed for the whole animation.
        getValueAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The slide has reached the other side: it becomes the rest side and the switch
                // takes clicks again.
                selectEnd = !selectEnd;
                isChecked = false;
                invalidate();
            }
        });
        // Replaces BaseView's one-second duration; linear so the thumb moves at constant speed.
        getValueAnimator().setDuration(200);
        getValueAnimator().setInterpolator(new LinearInterpolator());

        // The click handler gets this view; onSwitchClickListener is stored but not called
        // anywhere in this class.
        setOnClickListener(new ViewClickHandler(this, 25));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 构建矩形
        if (bgRect == null) {
            // Spans the whole view, so the background's rounded corners touch the edges.
            bgRect = new RectF(0, 0, getWidth(), getHeight());
        }

        // 绘制圆角矩形开关背景
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, switchBgPaint);

        // 计算拇指的大小和位置
        float thumbWidth = getWidth() / 2f - padding * 2;
        float thumbHeight = getHeight() - padding * 2;
        // 计算拇指 x 的左边位置
        float thumbTop = padding;
        float thumbLeft;
        float halfWidth = getWidth() / 2f;
        // Four cases: resting at the end, sliding end to start, sliding start to end, and resting
        // at the start.
        if (selectEnd) {
            if (isChecked) {
                // Moves from padding + halfWidth at fraction 0 to padding at fraction 1; with
                // width 200, padding 4 and fraction 0.5 the left edge is 54.
                thumbLeft = padding + halfWidth - animatedFraction * halfWidth;
            } else {
                thumbLeft = padding + halfWidth;
            }
        } else {
            if (isChecked) {
                // Mirror of the case above: 4 at fraction 0 and 104 at fraction 1 for width 200
                // and padding 4.
                thumbLeft = padding + halfWidth * animatedFraction;
            } else {
                thumbLeft = padding;
            }
        }

        // The thumb keeps the same padding on top and bottom as on the sides.
        thumbRect.set(thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + thumbHeight);

        // 绘制圆角矩形滑块
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);


        // 计算文本的起始位置
        float textItemWidth = getWidth() / 2f - padding * 2;

        // 绘制开始文本
        if (startText != null) {
            int width = measureTextWidth(textPaint, startText);
            // Centre of the start slot, padding + thumbWidth / 2, minus half the text width.
            float textStartX = textItemWidth / 2 + padding - width / 2f;
            // The label on the thumb's resting side uses selectTextColor; it changes only when
            // selectEnd flips at the end of a slide.
            textPaint.setColor(selectEnd ? unSelectTextColor : selectTextColor);
            Paint.FontMetrics fontMetrics1 = textPaint.getFontMetrics();
            float lineHeight1 = fontMetrics1.descent - fontMetrics1.ascent;
            // Puts the middle of the glyph box at the view's vertical centre; ascent -11 and
            // descent 3 give a baseline at height / 2 + 4.
            float baselineY1 = lineHeight1 / 2 - fontMetrics1.descent + getHeight() / 2f;
            canvas.drawText(startText, textStartX, baselineY1, textPaint);
        }

        // 绘制结束文本
        if (endText != null) {
            int width = measureTextWidth(textPaint, endText);
            // Same centring shifted by half the view width into the end slot.
            float textEndX = textItemWidth / 2 + (getWidth() / 2f + padding) - width / 2f;
            textPaint.setColor(selectEnd ? selectTextColor : unSelectTextColor);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float lineHeight = fontMetrics.descent - fontMetrics.ascent;
            float baselineY = lineHeight / 2 - fontMetrics.descent + getHeight() / 2f;
            canvas.drawText(endText, textEndX, baselineY, textPaint);
        }
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setIOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    /**
     * Moves the thumb with no animation and without calling onSwitchClickListener.
     */
    public void setSelect(boolean isSelect) {
        selectEnd = isSelect;
        invalidate();
    }

    /**
     * Like setEndText, this doesn't redraw; the text appears on the next draw.
     */
    public void setStartText(String startText) {
        this.startText = startText;
    }
}
