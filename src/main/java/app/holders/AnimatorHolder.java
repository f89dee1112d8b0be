package app.holders;

import android.content.res.ColorStateList;

/**
 * Look of the launcher splash (see BaseAnimLauncherActivity.getLaunchConfig): the app title, the
 * background drawable (0 keeps the layout's own) and the tint of the loading bar.
 */
public final class AnimatorHolder {
    public final Object title;
    public final int backgroundRes;
    public final Object tintList;

    public AnimatorHolder(String title, int backgroundRes, ColorStateList tintList) {
        this.title = title;
        this.backgroundRes = backgroundRes;
        this.tintList = tintList;
    }
}
