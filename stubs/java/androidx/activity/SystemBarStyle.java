// Stand-in for androidx.activity.SystemBarStyle (activity 1.8+; the build keeps activity 1.2.4): auto() only.
package androidx.activity;

/** The scrim colours of a system bar; auto() picks light or dark by the configuration's night mode. */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;

    private SystemBarStyle(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public static SystemBarStyle auto(int lightScrim, int darkScrim) {
        return new SystemBarStyle(lightScrim, darkScrim);
    }

    /** The scrim for the given resources: darkScrim in night mode, else lightScrim. */
    public int getScrim(android.content.res.Resources resources) {
        int night = resources.getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return night == android.content.res.Configuration.UI_MODE_NIGHT_YES ? darkScrim : lightScrim;
    }
}
