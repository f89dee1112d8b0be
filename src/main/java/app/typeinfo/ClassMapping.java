/*
 * Immutable triple of two classes and a Glide ResourceTranscoder, stored as given with no checks
 * or behavior of its own.
 */
package app.typeinfo;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ClassMapping {

    public final Class key;
    public final Class value;
    public final ResourceTranscoder handler;

    public ClassMapping(Class key, Class value, ResourceTranscoder handler) {
        this.key = key;
        this.value = value;
        this.handler = handler;
    }
}
