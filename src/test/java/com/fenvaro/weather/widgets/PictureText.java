/*
 * A Robolectric canvas shadow that lets a test read back the text drawn into a picture. Each
 * drawText overload first does the legacy canvas shadow's usual work, then writes the drawn string
 * into the bitmap's description, prefixed with "text:". A test then checks the rendered text by
 * searching that description.
 */
package com.fenvaro.weather.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/**
 * Reads the words of a picture back (legacy graphics): a Canvas drawing on a bitmap also writes the text it
 * draws into the bitmap's description ({@code shadowOf(bitmap).getDescription()}). Use with
 * {@code @Config(shadows = PictureText.class)}.
 */
@Implements(Canvas.class)
public class PictureText extends ShadowLegacyCanvas {

    @Implementation
    @Override
    protected void drawText(String text, float x, float y, Paint paint) {
        super.drawText(text, x, y, paint);
        write(text);
    }

    @Implementation
    @Override
    protected void drawText(String text, int start, int end, float x, float y, Paint paint) {
        super.drawText(text, start, end, x, y, paint);
        // Only the start..end slice is written, so drawing "Tokyo Osaka" with start 0 and end 5
        // records "text:Tokyo".
        write(text.substring(start, end));
    }

    @Implementation
    @Override
    protected void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        super.drawText(text, start, end, x, y, paint);
        write(text.subSequence(start, end).toString());
    }

    @Implementation
    @Override
    protected void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
        super.drawText(text, index, count, x, y, paint);
        write(new String(text, index, count));
    }

    private void write(String text) {
        // The bitmap is read by reflection from the parent shadow's private targetBitmap field. A
        // canvas with no bitmap yields null, and nothing is written.
        Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
        if (target != null) {
            appendDescription("text:" + text);
        }
    }
}
