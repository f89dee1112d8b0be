/*
 * Singleton standing for Kotlin's Unit value, which prints as kotlin.Unit.
 */
package kotlin.support;

public final class UnitObject {
    public static final UnitObject instance = new UnitObject();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
