package emoji;

/**
 * One emoji of the metadata: its flatbuffer item and whether the system font has it
 * ({@link #glyphState} 0 not checked yet, 1 missing, 2 present).
 */
public final class EmojiGlyph {
    public final MetadataItem item;
    public int glyphState;

    public EmojiGlyph(MetadataItem item) {
        this.item = item;
    }

    public MetadataItem metadataItem() {
        return item;
    }
}
