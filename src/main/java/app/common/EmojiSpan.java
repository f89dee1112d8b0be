package app.common;

import android.text.style.ReplacementSpan;

import emoji.EmojiGlyph;

/**
 * A span that draws one emoji in place of its characters (stands in for emoji2's EmojiSpan, which
 * is not on the class path).
 */
public abstract class EmojiSpan extends ReplacementSpan {
    public final EmojiGlyph glyph;

    public EmojiSpan(EmojiGlyph glyph) {
        this.glyph = glyph;
    }
}
