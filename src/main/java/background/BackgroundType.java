/*
 * Defines the fixed set of background categories, each identified by an integer id. VALUES lists
 * all ten in id order, and RANDOM points at one of them. Equality and hashing depend only on the
 * id.
 */
package background;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.base.resources.BackgroundIds;

public final class BackgroundType {
    public static final List VALUES;
    public static final BackgroundType RANDOM;

    public final int id;

    static {
        // RANDOM is assigned inside the list literal, so it is the same instance as VALUES.get(1)
        // rather than a separate copy.
        VALUES = Arrays.asList(
                new BackgroundType(0, BackgroundIds.background_list_featured),
                RANDOM = new BackgroundType(1, BackgroundIds.background_list_random),
                new BackgroundType(2, BackgroundIds.background_list_color),
                new BackgroundType(3, BackgroundIds.background_list_animals),
                new BackgroundType(4, BackgroundIds.background_list_flowers),
                new BackgroundType(5, BackgroundIds.background_list_food),
                new BackgroundType(6, BackgroundIds.background_list_ocean),
                new BackgroundType(7, BackgroundIds.background_list_rural),
                new BackgroundType(8, BackgroundIds.background_list_vehicles),
                new BackgroundType(9, BackgroundIds.background_list_universe)
        );
    }

    /**
     * typeNameId is accepted but not stored, so two instances built with the same id and different
     * name IDs are indistinguishable.
     */
    public BackgroundType(int id, int typeNameId) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared, not instanceof, so an object of any other class never
        // counts as equal.
        if (o == null || BackgroundType.class != o.getClass()) {
            return false;
        }

        BackgroundType that = (BackgroundType) o;
        // Only id is compared; for example, new BackgroundType(1, 0).equals(RANDOM) is true.
        return id == that.id;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }
}
