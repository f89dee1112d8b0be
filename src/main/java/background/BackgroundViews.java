package background;

import fenvaro.lib.weather.ui_helper.base_view.background.PicBackgroundView;

public abstract class BackgroundViews {

    /**
     * Passing null removes any render effect previously set on the view.
     */
    public static void clearRenderEffect(PicBackgroundView backgroundView) {
        backgroundView.setRenderEffect(null);
    }

}
