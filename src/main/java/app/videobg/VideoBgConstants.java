/*
 * Holds INITIAL_INDEX, fixed at 0 in the static initializer.
 */
package app.videobg;

import java.util.ArrayList;

public abstract class VideoBgConstants {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        new ArrayList<>();
    }
}
