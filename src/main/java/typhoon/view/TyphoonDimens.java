package typhoon.view;

import app.util.WeatherUtils;

public abstract class TyphoonDimens {
    /**
     * 5 dp converted to pixels once, when the class loads.
     */
    public static final int MARGIN = (int) WeatherUtils.dpToPx(5.0f);
}
