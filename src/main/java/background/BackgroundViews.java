/*
 * Removes any render effect from the given view by setting it to null.
 */
package background;

import android.view.View;

public abstract class BackgroundViews {

    public static void clearRenderEffect(View backgroundView) {
        backgroundView.setRenderEffect(null);
    }

}
