/*
 * Base class for a bit range inside a packed flags integer, described by a start offset and a
 * width. Its factories build one-bit boolean fields laid out back to back.
 */
package metadata;

public abstract class FlagField {
    public final int offset;
    public final int width;

    public FlagField(int offset, int bitWidth) {
        this.offset = offset;
        this.width = bitWidth;
    }

    public static BooleanFlagField nextField(FlagField prevField) {
        // The new field starts right after the previous one; for example, a field at offset 2 with
        // width 2 yields a field at offset 4.
        int offset = prevField.offset + prevField.width;
        return new BooleanFlagField(offset, 1);
    }

    public static BooleanFlagField firstField() {
        return new BooleanFlagField(0, 1);
    }
}
