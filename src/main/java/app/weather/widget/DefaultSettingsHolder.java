/*
 * Holds one shared ActionHandler, built once at class initialization, whose target is a kind-0
 * SettingsFormatter.
 */
package app.weather.widget;

import app.weather.handlers.ActionHandler;

public abstract class DefaultSettingsHolder {
    public static final ActionHandler defaultData;
    static {
        defaultData = new ActionHandler(18, false);
        defaultData.target = new SettingsFormatter(0);
    }
}
