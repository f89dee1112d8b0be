// Stand-in for the promotion SDK's Application base (net.fenvaro.android.xmlparser), which is not in the tree.
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import androidx.core.util.Pair;

import java.util.ArrayList;

/**
 * Application base of the promotion SDK: it holds the process's application, names the app's
 * widget/entry activities, the feedback and rate parameters, and looks up ad ids in the SDK's
 * native table.
 */
public abstract class AbstractApplication extends Application {
    private static AbstractApplication application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * Activities the SDK leaves out of its own flows (widget configuration and entry screens);
     * the SDK itself adds none.
     */
    public ArrayList getWidgets() {
        return new ArrayList();
    }

    /**
     * Feedback parameters: first the package or channel name, second the feedback mail address.
     */
    public abstract Pair<String, String> getFeedbackInfo();

    /**
     * Parameters of the rate dialog: first the store package name (may be ""), second the mail
     * address. The exit flow throws when the first is null or the second empty.
     */
    public abstract Pair<String, String> rateParams();

    /**
     * Whether ads may be shown at all; ads stay on unless a subclass turns them off.
     */
    public boolean shouldShowAds() {
        return true;
    }

    /**
     * Looks up one entry (an ad unit id or a setting) of the SDK's native table by group and key.
     * Without the native library there is no table, and nothing is found.
     */
    public String get(int group, int key) {
        try {
            String value = lookup(group, key);
            return value == null ? "" : value;
        } catch (UnsatisfiedLinkError e) {
            return "";
        }
    }

    private native String lookup(int group, int key);
}
