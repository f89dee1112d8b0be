/*
 * Pairs a drawable and a string resource for one tutorial page: the image the pager shows and the
 * text the step label shows.
 */
package app.widget.theme;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class TutorialStep {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int textRes;

    public TutorialStep(@DrawableRes int iconRes, @StringRes int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
