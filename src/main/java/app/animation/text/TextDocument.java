/*
 * Mutable text layout and colour settings for one block of animated text, compared by a hash.
 */
package app.animation.text;

import com.airbnb.lottie.model.DocumentData;

public final class TextDocument {
    public String fontName;
    public String text;
    public float size;

    public DocumentData.Justification justification;
    public int tracking;
    public float lineHeight;

    public float baselineShift;

    public int fillColor;

    public int strokeColor;
    public float strokeWidth;
    public boolean strokeOverFill;

    @Override
    public final int hashCode() {
        // size is added as a float before truncation, so 12.5 contributes 12. baselineShift,
        // stroke fields and strokeOverFill never enter the hash.
        int result = (int) ((text.hashCode() + fontName.hashCode() * 31) * 31 + size) * 31;
        result = (justification.ordinal() + result) * 31 + tracking;
        long lineHeightBits = Float.floatToRawIntBits(lineHeight);
        return (result * 31 + (int) (lineHeightBits ^ lineHeightBits >>> 32)) * 31 + fillColor;
    }
}
