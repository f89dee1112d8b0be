/*
 * Holds the NONE constant, zero, in an abstract class.
 */
package app.ui.widgets;

import java.util.Properties;

public abstract class Constants {
    public static final int NONE;

    static {
        NONE = 0;
        new Properties();
    }
}
