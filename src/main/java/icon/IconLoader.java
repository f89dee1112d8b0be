package icon;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One weather icon style: sets the icon of a weather code on an image view and tells whether it
 * could (see app.weather.icon.WeatherIconLoader).
 */
public abstract class IconLoader {

    public abstract boolean loadIcon(AppCompatImageView iv, int style, int code);
}
