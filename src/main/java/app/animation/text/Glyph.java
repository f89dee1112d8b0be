/*
 * Bundles a character's outline shapes with its size, font family and style as an immutable
 * record, keyed by character, style and font family.
 */
package app.animation.text;

import java.util.ArrayList;

public final class Glyph {

    public final ArrayList shapes;
    public final char character;
    public final double size;

    public final String fontFamily;
    public final String style;

    public Glyph(ArrayList shapes, char character, double size, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Size and shapes are left out of the hash. For example, the char 'A' (value 65) gives
     * fontFamily.hashCode() + (style.hashCode() + 2015) * 31.
     */
    public static int hashOf(char character, String style, String fontFamily) {
        int result = (style.hashCode() + character * 31) * 31;
        return fontFamily.hashCode() + result;
    }

    @Override
    public final int hashCode() {
        return hashOf(character, style, fontFamily);
    }
}
