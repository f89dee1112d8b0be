/*
 * Page indicator that draws one dot per page, centred in a row of equal slots, and brightens the
 * dots of the current and next page according to the scroll offset.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

public class _WidgetTutorialNavigatorView extends _ViewPagerNavigatorViewCopy {
    public Paint paint;

    public _WidgetTutorialNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
        }
        System.nanoTime();
        // Uses at least 20 slots, with parity matched to pageCount so the dots stay centred. For
        // example, 5 pages give 20, bumped to 21, with offset 8, so the dots sit in slots 8 to 12.
        int i = Math.max(pageCount, 20);
        if (i % 2 != pageCount % 2) {
            i++;
        }
        float h = getHeight();
        float w = getWidth() / (float) i;
        float f = Math.min(h, w);
        int offset = (i - pageCount) / 2;
        paint.setStrokeWidth(f / 8.0f);
        int index = 0;
        while (true) {
            if (index < pageCount) {
                float cx = w / 2.0f + (index + offset) * w;
                float cy = h / 2.0f;
                float sizeScale = 0.2f;
                // With current page 2 at offset 0.25, dot 2 gets a scale of 0.8 and dot 3 a scale
                // of 0.4; all other dots stay at 0.2.
                if (currentPage == index || currentPage == index - 1) {
                    sizeScale = 0.2f + ((currentPage == index ? 1.0f - pageOffset : pageOffset) * 0.8f);
                }
                paint.setStyle(Paint.Style.FILL);
                // The scale only sets the colour, blending from half-transparent white toward
                // opaque white; every dot keeps radius f/2.
                paint.setColor(ColorUtils.blendARGB(Integer.MAX_VALUE, -1, sizeScale));
                canvas.drawCircle(cx, cy, f / 2.0f, paint);
                index++;
            } else {
                return;
            }
        }
    }
}
