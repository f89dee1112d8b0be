/*
 * Reads a single bit from a packed flags integer as a Boolean, at the inherited offset.
 */
package metadata;

public final class BooleanFlagField extends FlagField {

    public BooleanFlagField(int offset, int bitWidth) {
        super(offset, bitWidth);
    }

    public final Boolean getFlag(int flags) {
        // Width is ignored here; for example, offset 3 tests flags & 8.
        int mask = 1 << offset;
        return (flags & mask) != 0;
    }
}
