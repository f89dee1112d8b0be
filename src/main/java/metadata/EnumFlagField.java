/*
 * Decodes an enum value packed into a bit range of a flags integer. The range width is derived
 * from the number of entries, and the decoded number is matched against each entry's getNumber().
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public final class EnumFlagField extends FlagField {

    public final Internal.EnumLite[] values;

    public EnumFlagField(int offset, Internal.EnumLite[] enumEntries) {
        super(offset, bitWidth(enumEntries));
        values = enumEntries;
    }

    // Number of bits needed to store the highest entry index.
    private static int bitWidth(Internal.EnumLite[] enumEntries) {
        if (enumEntries == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
        }

        // Width is the position of the highest set bit plus one. For example, 5 entries give
        // maxEntry 4 (binary 100), so the loop stops at i = 2 and returns 3.
        int maxEntry = enumEntries.length - 1;
        // A single entry would otherwise need zero bits, so it is forced to use one bit.
        if (maxEntry == 0) {
            return 1;
        }
        for (int i = Integer.SIZE - 1; i >= 0; i--) {
            int mask = 1 << i;
            if ((maxEntry & mask) != 0) {
                return 1 + i;
            }
        }
        throw new IllegalStateException("Empty enum: " + String.valueOf(enumEntries.getClass()));
    }

    public final Object getEnum(int flags) {
        // Example: offset 3 and width 2 give mask 0b11; with flags 0b11000, the masked value
        // 0b11000 is shifted right by 3, giving 3.
        int mask = (1 << width) - 1;
        int value = (flags & (mask << offset)) >> offset;
        for (Internal.EnumLite e : values) {
            // Entries are matched by getNumber(), not by array position. If no entry matches, the
            // method returns null.
            if (e.getNumber() == (value)) {
                return e;
            }
        }
        return null;
    }
}
