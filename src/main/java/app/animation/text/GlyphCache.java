package app.animation.text;

import collection.SizedCache;

public final class GlyphCache {

    /**
     * Holds at most twenty entries, shared by every caller through the single instance.
     */
    public final SizedCache cache = new SizedCache(20);

    public static final GlyphCache instance = new GlyphCache();
}
