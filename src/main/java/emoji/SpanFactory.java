package emoji;

/**
 * Makes the spans that replace emoji (stands in for emoji2's EmojiCompat.SpanFactory, which is not
 * on the class path).
 */
public class SpanFactory {
}
