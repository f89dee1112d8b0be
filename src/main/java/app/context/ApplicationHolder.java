/*
 * Holds a fixed reference to the BaseApplication passed at construction, for code that needs the
 * application object.
 */
package app.context;

import com.fenvaro.weather.base.application.BaseApplication;

public final class ApplicationHolder {
    public final BaseApplication application;

    public ApplicationHolder(BaseApplication application) {
        this.application = application;
    }
}
