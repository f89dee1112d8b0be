/*
 * Plain mutable holder for guide configuration: grid counts, labels, option maps and paired
 * ranges, with no logic of its own; all fields start at Java defaults.
 */
package app.guide;

import java.util.HashMap;

import kotlin.Pair;

public final class GuideSettings {
    public boolean enabled;
    public String tag;
    public int rows;
    public int columns;
    public int spanCount;
    public String label;
    public HashMap options;
    public HashMap extras;
    public Pair sizeRange;
    public Pair paddingRange;
    public Pair marginRange;

    public GuideSettings() {}
}
