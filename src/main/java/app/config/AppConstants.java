/*
 * Creates four static constants once, when the class is first initialized: a BackgroundTask built
 * with 10 and three ActionDispatcher instances built with 25, 26 and 27.
 */
package app.config;

import app.melreno.BackgroundTask;

import app.weather.widget.ActionDispatcher;

public abstract class AppConstants {
    public static final BackgroundTask primaryStyle;

    static {
        // Static blocks run in source order, so each constant is assigned right after its
        // declaration, before other code reads it.
        BackgroundTask task = new BackgroundTask(10);
        primaryStyle = task;
    }

    public static final ActionDispatcher secondaryStyle;

    static {
        ActionDispatcher dispatcher = new ActionDispatcher(25);
        secondaryStyle = dispatcher;
    }

    public static final ActionDispatcher tertiaryStyle;

    static {
        ActionDispatcher dispatcher = new ActionDispatcher(26);
        tertiaryStyle = dispatcher;
    }

    public static final ActionDispatcher quaternaryStyle;

    static {
        ActionDispatcher dispatcher = new ActionDispatcher(27);
        quaternaryStyle = dispatcher;
    }
}
