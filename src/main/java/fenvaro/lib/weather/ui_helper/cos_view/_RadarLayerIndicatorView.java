/*
 * Draws a dark capsule split into three equal slots, with a yellow capsule one slot wide marking
 * the selected slot. The highlight's position comes from layerOffset, counted in slots, and its
 * opacity from alphaFraction. onDraw only reads these fields, and the constructor attaches
 * listeners to two 300 ms animators. setSelectedIndex chooses the animator: a move between two
 * slots starts selectAnimator, while a change from or to no selection starts fadeAnimator.
 * onSizeChanged rebuilds both shapes for the current size.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.d_2;

import radar.RadarAnimatorListener;

public class _RadarLayerIndicatorView extends View {


    /**
     * A negative value means no slot is selected, which is also the starting state.
     */
    public int currentIndex = -1;
    public float offset = 0f;

    public float ratio = 0f;
    public float layerOffset = 0f;

    /**
     * 0 hides the highlight and 1 draws it opaque.
     */
    public float alphaFraction = 0f;

    public final ValueAnimator selectAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final Path outlinePath = new Path();
    public final Path innerPath = new Path();

    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public _RadarLayerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setColor(0x99000000);
        outlinePaint.setStyle(Paint.Style.FILL);

        innerPaint.setColor(0xFFFFC020);
        innerPaint.setStyle(Paint.Style.FILL);

        selectAnimator.addUpdateListener(new RadarAnimatorListener(this,0));
        selectAnimator.addListener(new d_2(this, 6));

        selectAnimator.setDuration(300);

        fadeAnimator.addUpdateListener(new RadarAnimatorListener(this,1));

        fadeAnimator.setDuration(300);
    }

    public final void setSelectedIndex(int selectedIndex) {
        if (selectedIndex == currentIndex) {
            return;
        }
        // Nothing happens when both the old and the new index are negative.
        if (selectedIndex >= 0 || currentIndex >= 0) {
            if (selectedIndex < 0 || currentIndex < 0) {
                ValueAnimator fadeAnimator = _RadarLayerIndicatorView.this.fadeAnimator;

                this.currentIndex = selectedIndex;

                // When a selection appears, the slide is cancelled and the highlight jumps
                // straight to its slot, so only the fade is seen.
                if (selectedIndex >= 0) {
                    selectAnimator.cancel();
                    layerOffset = currentIndex;
                }
                fadeAnimator.start();
            } else {
                currentIndex = selectedIndex;
                selectAnimator.start();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(outlinePath, outlinePaint);


        innerPaint.setAlpha((int) (alphaFraction * 255));
        // Each slot is a third of the width; with w 300 and layerOffset 2, the 100 px highlight is
        // shifted to x 200..300.
        float singleWidth = getWidth() / 3f;
        canvas.save();
        {
            canvas.translate(singleWidth * layerOffset, 0f);
            canvas.drawPath(innerPath, innerPaint);
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float h2=h/2f;
        outlinePath.reset();
        // The ovals are h/2 wide and h tall, so each rounded end is a half-ellipse h/4 wide. The
        // left end runs from the top through the left side to the bottom, the line forms the
        // bottom edge, and close() draws the top edge.
        outlinePath.arcTo(0f, 0f, h2, h, -90f, -180f, true);
        outlinePath.lineTo(w - h2, h);
        outlinePath.arcTo(w - h2, 0f, w, h, 90f, -180f, false);
        outlinePath.close();

        float singleWidth = w / 3f;
        innerPath.reset();
        // Same capsule fitted into the first slot, from x 0 to singleWidth; the leading moveTo
        // starts the path on the top edge before the left arc.
        innerPath.moveTo(h2,0f);
        innerPath.arcTo(0f, 0f, h2, h, -90f, -180f, false);
        innerPath.lineTo(singleWidth - h2, h);
        innerPath.arcTo(singleWidth - h2, 0f, singleWidth, h, 90f, -180f, false);
        innerPath.close();
    }
}
