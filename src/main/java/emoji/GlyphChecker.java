package emoji;

import android.text.TextPaint;

/**
 * Tells whether the system font can draw an emoji, by asking {@link #textPaint} (stands in for
 * emoji2's DefaultGlyphChecker). {@link #STRING_BUILDER} is a per-thread scratch buffer.
 */
public final class GlyphChecker {
    public static final ThreadLocal<StringBuilder> STRING_BUILDER = new ThreadLocal<>();
    public final TextPaint textPaint = new TextPaint();
}
