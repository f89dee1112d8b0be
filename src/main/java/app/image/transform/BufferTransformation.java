/*
 * Implements Transformation with a kind switch; the shared IDENTITY instance uses kind 0, while
 * other kinds read the decoder data behind a frame drawable and return it as a byte array
 * resource.
 */
package app.image.transform;

import bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import frames.FrameDrawable;
import frames.FrameLoader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;

import util.ArraySlice;
import util.ByteBufferUtil;

/**
 * Kind 0 returns the input unchanged; any other kind turns the decoder's buffer into a byte resource.
 */
public final class BufferTransformation implements Transformation {

    /**
     * One shared instance serves every pass-through use, so callers need not allocate kind 0.
     */
    public static final BufferTransformation IDENTITY = new BufferTransformation(0);

    public final int kind;

    public BufferTransformation(int i) {
        this.kind = i;
    }

    @Override
    public final Resource transform(Resource input, Options options) {
        switch (kind) {
            case 0:
                return input;
            default:
                {
                    // The input must hold a FrameDrawable whose frame loader is a FrameLoader,
                    // otherwise the casts throw ClassCastException.
                    ByteBuffer buffer = ((FrameLoader) ((FrameDrawable) input.get()).state.frameLoader).decoder.data.asReadOnlyBuffer();
                    AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
                    ArraySlice slice;
                    // Backing arrays are borrowed only from writable heap buffers; any other
                    // buffer leaves slice null and falls to the copy branch.
                    if (!buffer.isReadOnly() && buffer.hasArray()) {
                        slice = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                    } else {
                        slice = null;
                    }
                    byte[] bytes;
                    // Use the backing array directly when it covers the whole buffer, otherwise copy.
                    if (slice != null && slice.offset == 0 && slice.limit == ((byte[]) slice.array).length) {
                        bytes = buffer.array();
                    } else {
                        // Rewinding the view to 0 makes the copy span the whole buffer up to its
                        // limit, so a limit of 100 yields a 100-byte array.
                        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
                        bytes = new byte[readOnly.limit()];
                        ((Buffer) readOnly).position(0);
                        readOnly.get(bytes);
                    }
                    return new BytesResource(bytes);
                }
        }
    }
}
