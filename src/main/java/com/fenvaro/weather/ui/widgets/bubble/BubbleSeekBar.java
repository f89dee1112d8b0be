/*
 * Turns touches into a clamped progress value and draws it as a track, a thick progress line,
 * optional marks and texts and a thumb. Settings live in public fields: getConfigBuilder copies
 * them into a builder, and after they change initConfig must run before initBubble, because
 * initBubble's text width depends on the float flag that initConfig sets. A drag moves thumbX and
 * computeProgress maps it back to progressValue. Otherwise onDraw and onLayout derive thumbX from
 * progressValue, except while an adjust animation runs. The bubble is a TooltipView added to the
 * WindowManager at window coordinates, and every bubble method returns early while hideBubble is
 * set.
 */
package com.fenvaro.weather.ui.widgets.bubble;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.bubble.AdsHelper;
import app.bubble.BubbleAnimatorListener;
import app.bubble.BubbleConfigBuilder;
import app.bubble.BubbleTask;
import app.bubble.ProgressListener;
import app.bubble.TooltipView;
import app.map.listeners.AnimationUpdateListener;

/**
 * Seek bar between minValue and maxValue: a track, the progress part of it up to the thumb, optional
 * section marks and texts, and an optional bubble above the thumb shown in its own window while
 * dragging. Settings are changed through getConfigBuilder() and its apply().
 */
public class BubbleSeekBar extends View {

    /** Read by BubbleTask before it shows the bubble; no bubble kind is marked yet. */
    public static int initMarker = -1;

    /**
     * initConfig keeps minValue strictly below maxValue, and both it and setProgress clamp
     * progressValue into that range.
     */
    public float minValue;
    public float maxValue;
    public float progressValue;

    /**
     * floatMode or isFloat turns on showFloatProgress in initConfig, which switches value texts to
     * one decimal.
     */
    public boolean floatMode;
    public boolean showSectionText;
    public boolean showSectionMarks;
    /**
     * The number of equal steps the range is split into; marks and section texts run from index 0
     * to sectionCount inclusive. initConfig replaces values of zero or below with 10, so the step
     * divisions stay defined.
     */
    public int sectionCount;
    public int trackSize;
    public int thumbRadius;
    public int sectionTextSize;
    public int sectionTextColor;
    public int thumbColor;
    public int bubbleTextSize;
    public int bubbleTextColor;
    public boolean touchToSeek;
    public boolean alwaysShowBubble;
    public boolean showThumbText;
    public int barPadding;
    public int thumbPadding;
    public int animDuration;
    public long bubbleAnimDuration;
    public boolean autoHide;
    public boolean hideBubble;
    /**
     * Half the side of the square hit box around the thumb. It also insets the track ends, sets
     * half the view's base height, and is the thumb's drawn radius while dragging.
     */
    public int touchRadius;
    /**
     * mirrored() flips the direction when exactly one of rtl and reverse is set; with both set
     * they cancel out.
     */
    public boolean reverse;
    public int startFrom;
    public int maxTrackHeight;
    public boolean isFloat;
    public boolean linear;
    public boolean autoScroll;
    public long sectionAnimDuration;
    public int sectionHeight;
    public int sectionWidth;
    public int bubbleHeight;

    public boolean rtl;
    public int trackColor;
    public int secondTrackColor;
    public int backgroundColor;
    public int thumbTextColor;
    public int bubbleColor;

    /**
     * Set by startAdjustAnimation; while true, onDraw and onLayout leave thumbX to the animation
     * instead of recomputing it from progressValue.
     */
    public boolean animating;
    public boolean animationDone = true;
    public boolean bubbleShown;
    public boolean showFloatProgress;
    /**
     * Appended to every value text: section texts, thumb text and bubble text.
     */
    public String suffix = "";

    public ProgressListener progressListener;

    /**
     * Window flags below make the bubble neither focusable nor touchable, so touches reach the
     * seek bar under it; refreshBubble sets x and y.
     */
    public final WindowManager windowManager;
    public final TooltipView bubbleView;
    public final WindowManager.LayoutParams bubbleLayoutParams;
    public int bubbleRadius;
    /**
     * thumbX is in this view's coordinates; bubbleX is in window coordinates and includes
     * windowLocation.
     */
    public float thumbX;
    public float bubbleX;

    /** Section texts by section index; null until onDraw builds them for the current settings. */
    public SparseArray<String> cachedData;

    /**
     * Shared by onMeasure, onDraw and initBubble; each sets the style, width, color or text size
     * it needs before use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view's position in its window, refreshed by onLayout, refreshBubble and
     * onContainerScrolled.
     */
    private final int[] windowLocation = new int[2];
    private boolean dragging;
    /**
     * Gap between the touch and the thumb centre at ACTION_DOWN, so a thumb grabbed off-centre
     * does not jump; a tap on the track uses 0 and the thumb jumps under the finger.
     */
    private float dragOffset;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolved first because four of the colors below default to it.
        int accent = resolveAccent(context);
        minValue = 0.0f;
        maxValue = 100.0f;
        progressValue = minValue;
        trackSize = AdsHelper.resolveInt(2);
        maxTrackHeight = AdsHelper.resolveInt(4);
        thumbRadius = AdsHelper.resolveInt(7);
        touchRadius = thumbRadius * 2;
        sectionCount = 10;
        // 14sp converted to pixels for the current display density.
        sectionTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        bubbleTextSize = sectionTextSize;
        trackColor = Color.LTGRAY;
        backgroundColor = Color.LTGRAY;
        secondTrackColor = accent;
        thumbColor = accent;
        thumbTextColor = accent;
        bubbleColor = accent;
        sectionTextColor = Color.GRAY;
        bubbleTextColor = Color.WHITE;
        barPadding = AdsHelper.resolveInt(4);
        thumbPadding = 0;
        animDuration = 200;
        bubbleAnimDuration = 200L;
        sectionAnimDuration = 200L;
        // The settings screen shows the value in its own text, so the bubble is off unless
        // configured.
        hideBubble = true;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        bubbleView = new TooltipView(this, context);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        bubbleLayoutParams = params;
        // initConfig runs before initBubble because formatValue reads showFloatProgress. Width is
        // still 0 here, so calculateThumbX's length clamps to 0 and thumbX is the track's left end
        // until onLayout recomputes it.
        initConfig();
        initBubble();
    }

    private static int resolveAccent(Context context) {
        TypedValue value = new TypedValue();
        // The theme attribute is used only if it resolves to a color int; a reference or any other
        // type falls through to the fixed fallback.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFFFA9E2B;
    }

    /** A builder holding the current settings; change its fields and call apply(). */
    public BubbleConfigBuilder getConfigBuilder() {
        // A snapshot of the current fields; editing the builder changes nothing here until its
        // apply() is called.
        BubbleConfigBuilder builder = new BubbleConfigBuilder();
        builder.seekBar = this;
        builder.min = minValue;
        builder.max = maxValue;
        builder.progress = progressValue;
        builder.floatMode = floatMode;
        builder.showSectionText = showSectionText;
        builder.showSectionMarks = showSectionMarks;
        builder.sectionCount = sectionCount;
        builder.trackSize = trackSize;
        builder.thumbRadius = thumbRadius;
        builder.sectionTextSize = sectionTextSize;
        builder.sectionTextColor = sectionTextColor;
        builder.thumbColor = thumbColor;
        builder.bubbleTextSize = bubbleTextSize;
        builder.bubbleTextColor = bubbleTextColor;
        builder.touchToSeek = touchToSeek;
        builder.alwaysShowBubble = alwaysShowBubble;
        builder.showThumbText = showThumbText;
        builder.barPadding = barPadding;
        builder.thumbPadding = thumbPadding;
        builder.animDuration = animDuration;
        builder.bubbleAnimDuration = bubbleAnimDuration;
        builder.autoHide = autoHide;
        builder.hideBubble = hideBubble;
        builder.touchRadius = touchRadius;
        builder.reverse = reverse;
        builder.startFrom = startFrom;
        builder.maxTrackHeight = maxTrackHeight;
        builder.isFloat = isFloat;
        builder.linear = linear;
        builder.autoScroll = autoScroll;
        builder.sectionAnimDuration = sectionAnimDuration;
        builder.sectionHeight = sectionHeight;
        builder.sectionWidth = sectionWidth;
        builder.bubbleHeight = bubbleHeight;
        builder.rtl = rtl;
        builder.trackColor = trackColor;
        builder.secondTrackColor = secondTrackColor;
        builder.backgroundColor = backgroundColor;
        builder.thumbTextColor = thumbTextColor;
        builder.bubbleColor = bubbleColor;
        return builder;
    }

    /** Brings the settings into range after they were changed: min below max, progress inside. */
    public void initConfig() {
        // Equal ends get a 100-wide range, e.g. 5 and 5 become 5 and 105. Checked before the swap,
        // so the swap only ever sees distinct values.
        if (minValue == maxValue) {
            maxValue = minValue + 100.0f;
        }
        // Reversed ends are swapped, e.g. min 80 and max 20 become 20 and 80.
        if (minValue > maxValue) {
            float swap = maxValue;
            maxValue = minValue;
            minValue = swap;
        }
        // For example, progress 150 in 0..100 becomes 100, and -3 becomes 0.
        progressValue = Math.max(minValue, Math.min(maxValue, progressValue));
        if (sectionCount <= 0) {
            sectionCount = 10;
        }
        if (trackSize <= 0) {
            trackSize = AdsHelper.resolveInt(2);
        }
        // These checks enforce trackSize <= maxTrackHeight <= thumbRadius <= touchRadius in that
        // order, so the base track fits under the progress line, the line under the thumb, and the
        // thumb inside its hit box.
        if (maxTrackHeight < trackSize) {
            maxTrackHeight = trackSize + AdsHelper.resolveInt(2);
        }
        if (thumbRadius < maxTrackHeight) {
            thumbRadius = maxTrackHeight + AdsHelper.resolveInt(2);
        }
        if (touchRadius < thumbRadius) {
            touchRadius = thumbRadius * 2;
        }
        showFloatProgress = isFloat || floatMode;
        // Dropping the cache makes onDraw rebuild the section texts with the new range, section
        // count and format.
        cachedData = null;
        thumbX = calculateThumbX();
    }

    /** Sizes the bubble to hold the longest value text and lays it out again. */
    public void initBubble() {
        paint.setTextSize(bubbleTextSize);
        // Only the two ends of the range are measured, e.g. "0" and "100" for 0..100 in integer
        // mode.
        float widest = Math.max(paint.measureText(formatValue(minValue)), paint.measureText(formatValue(maxValue)));
        // The padding is the value AdsHelper.resolveInt(8) returns.
        bubbleRadius = (int) (widest / 2.0f) + AdsHelper.resolveInt(8);
        // measure(0, 0) passes UNSPECIFIED specs, so the bubble takes its content size;
        // calculateBubbleX and calculateBubbleY read that measured size.
        bubbleView.measure(0, 0);
        bubbleView.requestLayout();
    }

    private String formatValue(float value) {
        if (showFloatProgress) {
            // One decimal, e.g. 12.345 becomes round(123.45) = 123, then 12.3; a whole value
            // prints as "12.0".
            return String.valueOf(Math.round(value * 10.0f) / 10.0f) + suffix;
        }
        // Math.round on a float rounds half up, e.g. 12.5 gives "13".
        return String.valueOf(Math.round(value)) + suffix;
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public int getProgress() {
        // Half up, e.g. 49.5 reports 50.
        return Math.round(progressValue);
    }

    public float getProgressFloat() {
        return Math.round(progressValue * 10.0f) / 10.0f;
    }

    /** Moves the thumb to progress (kept between min and max) and reports it. */
    public void setProgress(float progress) {
        progressValue = Math.max(minValue, Math.min(maxValue, progress));
        thumbX = calculateThumbX();
        if (progressListener != null) {
            progressListener.onProgressChanged(getProgress());
            progressListener.onProgressUpdate(getProgress());
        }
        if (bubbleView.getParent() != null) {
            refreshBubble();
        }
        invalidate();
    }

    private float trackLeft() {
        // Inset by touchRadius plus thumbPadding, so the thumb fits entirely inside the view at
        // either end.
        return getPaddingLeft() + touchRadius + thumbPadding;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - touchRadius - thumbPadding;
    }

    private boolean mirrored() {
        return rtl != reverse;
    }

    private float trackCenterY() {
        // The track runs touchRadius below the top padding, matching the touchRadius * 2 base
        // height in onMeasure.
        return getPaddingTop() + touchRadius;
    }

    /** The thumb's x for progressValue. */
    public float calculateThumbX() {
        // Example: width 300, no padding, touchRadius 20 gives left 20, right 280, length 260.
        // Progress 25 in 0..100 is fraction 0.25, so x = 20 + 65 = 85; mirrored, it is 20 + 195 =
        // 215. Before layout the length clamps to 0.
        float left = trackLeft();
        float length = Math.max(0.0f, trackRight() - left);
        float fraction = (progressValue - minValue) / (maxValue - minValue);
        return mirrored() ? left + length * (1.0f - fraction) : left + length * fraction;
    }

    /** The progress at thumbX. */
    public float computeProgress() {
        // The inverse of calculateThumbX: with the numbers above, thumbX 85 gives fraction 0.25
        // and progress 25. A track of zero or negative length keeps the current progress.
        float left = trackLeft();
        float length = trackRight() - left;
        if (length <= 0.0f) {
            return progressValue;
        }
        float fraction = Math.max(0.0f, Math.min(1.0f, (thumbX - left) / length));
        if (mirrored()) {
            fraction = 1.0f - fraction;
        }
        return minValue + fraction * (maxValue - minValue);
    }

    /** The bubble window's x that centers the bubble over the thumb. */
    public float calculateBubbleX() {
        // Adds the view's window x, then subtracts half the bubble's measured width so the
        // bubble's centre sits over the thumb.
        return windowLocation[0] + thumbX - bubbleView.getMeasuredWidth() / 2.0f;
    }

    private float calculateBubbleY() {
        // Places the bubble's bottom edge at the top of the thumb's touch area.
        return windowLocation[1] + trackCenterY() - touchRadius - bubbleView.getMeasuredHeight();
    }

    /** Moves the bubble over the thumb and shows the current value in it. */
    public void refreshBubble() {
        if (hideBubble) {
            return;
        }
        getLocationInWindow(windowLocation);
        bubbleX = calculateBubbleX();
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative positions,
        // e.g. 84.6 becomes 85.
        bubbleLayoutParams.x = (int) (bubbleX + 0.5f);
        bubbleLayoutParams.y = (int) (calculateBubbleY() + 0.5f);
        bubbleView.setText(showFloatProgress ? String.valueOf(getProgressFloat()) + suffix : String.valueOf(getProgress()) + suffix);
        // The window is updated only when the bubble is attached; otherwise the params are kept
        // for when it is added.
        if (bubbleView.getParent() != null) {
            windowManager.updateViewLayout(bubbleView, bubbleLayoutParams);
        }
    }

    /** Fades the bubble in; BubbleAnimatorListener kind 2 adds it to the window as the fade starts. */
    public void showBubble() {
        // Skips a hidden bubble, one already attached, and a view with no window token yet, since
        // the bubble window needs that token.
        if (hideBubble || bubbleView.getParent() != null || getWindowToken() == null) {
            return;
        }
        bubbleLayoutParams.token = getWindowToken();
        refreshBubble();
        // Starting from alpha 0 makes the animation a fade-in.
        bubbleView.setAlpha(0.0f);
        bubbleView.setVisibility(VISIBLE);
        bubbleView.animate().alpha(1.0f).setDuration(bubbleAnimDuration)
                .setListener(new BubbleAnimatorListener(this, 2)).start();
    }

    /** Takes the bubble off the window. */
    public void dismissBubble() {
        // Stops a running fade before the bubble is taken off the window.
        bubbleView.animate().cancel();
        if (bubbleView.getParent() != null) {
            windowManager.removeViewImmediate(bubbleView);
        }
        bubbleShown = false;
    }

    /** Keeps the bubble over the thumb while the container scrolls. */
    public void onContainerScrolled() {
        // The location is refreshed even without a bubble, so a later show starts from the current
        // position.
        getLocationInWindow(windowLocation);
        if (bubbleView.getParent() != null) {
            refreshBubble();
        }
    }

    /** Animates the progress to the nearest section mark; the kind 1 listener settles it. */
    public void startAdjustAnimation() {
        // Example: 0..100 with 10 sections gives step 10. Progress 37 gives 3.7, rounded to 4, so
        // the target is 40; progress 35 gives 3.5, which also rounds up to 40.
        float step = (maxValue - minValue) / sectionCount;
        float target = minValue + Math.round((progressValue - minValue) / step) * step;
        // Clamped so float error in step * index cannot leave the range.
        target = Math.max(minValue, Math.min(maxValue, target));
        ValueAnimator animator = ValueAnimator.ofFloat(progressValue, target);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new AnimationUpdateListener(this, 8));
        animator.addListener(new BubbleAnimatorListener(this, 1));
        // Set before start so onDraw does not overwrite the animated thumbX.
        animating = true;
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The base height fits the touch area; a text row adds one line of section text plus
        // barPadding. The height spec is ignored, and the width comes from resolveSize of the
        // suggested minimum.
        int height = touchRadius * 2 + getPaddingTop() + getPaddingBottom();
        if (showSectionText || showThumbText) {
            paint.setTextSize(sectionTextSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            height += (int) Math.ceil(metrics.descent - metrics.ascent) + barPadding;
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can move or resize the view, so the window location and the resting thumb
        // position are refreshed.
        getLocationInWindow(windowLocation);
        if (!dragging && !animating) {
            thumbX = calculateThumbX();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        float centerY = trackCenterY();
        if (!dragging && !animating) {
            thumbX = calculateThumbX();
        }
        // The progress line grows from the left end, or from the right end when mirrored.
        float startX = mirrored() ? right : left;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackColor);
        canvas.drawLine(left, centerY, right, centerY, paint);
        // The progress line uses the thicker maxTrackHeight stroke over the base track's
        // trackSize.
        paint.setStrokeWidth(maxTrackHeight);
        paint.setColor(secondTrackColor);
        canvas.drawLine(startX, centerY, thumbX, centerY, paint);

        // A pixel step along the track, not the value step used for section texts.
        float step = (right - left) / sectionCount;
        if (showSectionMarks) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i <= sectionCount; i++) {
                float x = left + step * i;
                // Marks the thumb has passed take the progress color; when mirrored, passed means
                // to the right of the thumb.
                boolean passed = mirrored() ? x >= thumbX : x <= thumbX;
                paint.setColor(passed ? secondTrackColor : backgroundColor);
                canvas.drawCircle(x, centerY, maxTrackHeight, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sectionTextSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline sits barPadding below the touch area; ascent is negative, so subtracting it
        // puts the text's top on that line.
        float textY = centerY + touchRadius + barPadding - metrics.ascent;
        if (showSectionText) {
            if (cachedData == null) {
                cachedData = new SparseArray<>();
                // Example: 0..100 with 10 sections caches "0", "10", ..., "100" under keys 0 to
                // 10.
                float valueStep = (maxValue - minValue) / sectionCount;
                for (int i = 0; i <= sectionCount; i++) {
                    cachedData.put(i, formatValue(minValue + valueStep * i));
                }
            }
            paint.setColor(sectionTextColor);
            // Only the two ends are labelled, so the texts never overlap on a narrow bar.
            String first = cachedData.get(0);
            String last = cachedData.get(sectionCount);
            // When mirrored, the max text goes on the left and the min text on the right.
            canvas.drawText(mirrored() ? last : first, left, textY, paint);
            canvas.drawText(mirrored() ? first : last, right, textY, paint);
        }
        // The thumb text is hidden during a drag.
        if (showThumbText && !dragging) {
            paint.setColor(thumbTextColor);
            canvas.drawText(formatValue(progressValue), thumbX, textY, paint);
        }

        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, dragging ? touchRadius : thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touch events.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // The thumb hit box is a square of side 2 * touchRadius centred on the thumb; the
                // track hit only checks x.
                boolean onThumb = Math.abs(x - thumbX) <= touchRadius && Math.abs(y - trackCenterY()) <= touchRadius;
                boolean onTrack = x >= trackLeft() - touchRadius && x <= trackRight() + touchRadius;
                // Returning false from ACTION_DOWN means the rest of this gesture is not delivered
                // here.
                if (!onThumb && !(touchToSeek && onTrack)) {
                    return false;
                }
                dragging = true;
                dragOffset = onThumb ? thumbX - x : 0.0f;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // On the thumb, x + dragOffset equals thumbX, so only the clamp can move it; on
                // the track, the thumb jumps to the touch.
                moveThumb(x);
                if (!hideBubble) {
                    // Posted, so it runs after this event has been handled.
                    post(new BubbleTask(this, 3));
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    moveThumb(event.getX());
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // With marks, the settling is posted as BubbleTask kind 1. Without marks, the
                // bubble is hidden unless alwaysShowBubble is set, and the final value is reported
                // through onProgressUpdate.
                if (showSectionMarks) {
                    post(new BubbleTask(this, 1));
                } else {
                    if (bubbleView.getParent() != null && !alwaysShowBubble) {
                        post(new BubbleTask(this, 2));
                    }
                    if (progressListener != null) {
                        progressListener.onProgressUpdate(getProgress());
                    }
                }
                invalidate();
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        // The thumb is clamped to the track ends, then the progress is derived from its position.
        thumbX = Math.max(trackLeft(), Math.min(trackRight(), x + dragOffset));
        progressValue = computeProgress();
        if (bubbleView.getParent() != null) {
            refreshBubble();
        }
        invalidate();
        if (progressListener != null) {
            // During a drag only onProgressChanged fires; onProgressUpdate comes on release.
            progressListener.onProgressChanged(getProgress());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bubble window carries this view's window token, so it is removed before the view
        // leaves its window.
        dismissBubble();
        super.onDetachedFromWindow();
    }
}
