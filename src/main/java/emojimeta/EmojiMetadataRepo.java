package emojimeta;

/**
 * The emoji metadata repository an emoji processor reads glyphs from (stands in for emoji2's
 * MetadataRepo, which is not on the class path).
 */
public final class EmojiMetadataRepo {
}
