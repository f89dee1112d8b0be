package emoji;

import java.nio.ByteBuffer;

/**
 * One flatbuffer table of emoji metadata: the table starts at {@link #position} in
 * {@link #buffer}; {@link #offset} looks a field up through the table's vtable.
 */
public final class MetadataItem {
    public ByteBuffer buffer;
    public int position;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * Returns the field's offset from the table start, or 0 when the table has no such field.
     */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
