/*
 * Exposes one shared LRU cache, sized 20, through instance.
 */
package app.animation.text;

import androidx.collection.LruCache;

public final class GlyphCache {

    public final LruCache cache = new LruCache(20);

    public static final GlyphCache instance = new GlyphCache();
}
