/*
 * Puts a weather icon for a numeric weather code into an image view, with the source picked by the
 * loader's fixed kind. Kind 0 takes a bundled image resource from WeatherDataUtil. Any other kind
 * maps codes 0 to 14 to a webp file under the given style's unzip folder and hands that file to
 * Glide. The boolean result tells the caller whether an image was set or a load was started, and
 * it is false when the code has no file name or the file is absent.
 */
package app.weather.icon;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.storage.FileUtil;
import icon.IconLoader;

import com.bumptech.glide.Glide;
import com.fenvaro.weather.utils.WeatherDataUtil;
import util.StringUtils;

import java.io.File;

public final class WeatherIconLoader extends IconLoader {

    /**
     * The kind passed here is fixed for the loader's lifetime and picks the branch for every
     * loadIcon call: 0 for bundled resources, any other value for the style's unpacked files.
     */
    public WeatherIconLoader(int i) {
        this.kind = i;
    }

    @Override
    public final boolean loadIcon(final AppCompatImageView iv, final int style, final int code) {
        final int kind = this.kind;
        switch (kind) {
            // No range check is made on the code here; the view gets whatever resource
            // WeatherDataUtil returns for it, and true is always returned.
            case 0:
                iv.setImageResource(WeatherDataUtil.getWeatherIcon(code));
                return true;
            default:
                // Icon taken from the unpacked files of the selected style
                boolean loaded = false;
                final char[] temp = FileUtil.HEX_DIGITS;
                String str = FileUtil.getStylePath(style) + "/unzip/";
                String fileName = null;
                String path = null;
                // Only codes 0 to 14 have a file name; any other code leaves fileName and path
                // null, so the method returns false without touching the view.
                switch (code) {
                    default:
                        break;
                    case 0:
                        fileName = "ic_weather_code_00_unknown";
                        break;
                    case 1:
                        fileName = "ic_weather_code_01_sunny_day";
                        break;
                    case 2:
                        fileName = "ic_weather_code_02_sunny_night";
                        break;
                    case 3:
                        fileName = "ic_weather_code_03_partly_cloudy_day";
                        break;
                    case 4:
                        fileName = "ic_weather_code_04_partly_cloudy_night";
                        break;
                    case 5:
                        fileName = "ic_weather_code_05_overcast";
                        break;
                    case 6:
                        fileName = "ic_weather_code_06_rainy";
                        break;
                    case 7:
                        fileName = "ic_weather_code_07_thundery_rainy";
                        break;
                    case 8:
                        fileName = "ic_weather_code_08_snowy";
                        break;
                    case 9:
                        fileName = "ic_weather_code_09_thundery_snowy";
                        break;
                    case 10:
                        fileName = "ic_weather_code_10_haily";
                        break;
                    case 11:
                        fileName = "ic_weather_code_11_foggy";
                        break;
                    case 12:
                        fileName = "ic_weather_code_12_hot";
                        break;
                    case 13:
                        fileName = "ic_weather_code_13_cold";
                        break;
                    case 14:
                        fileName = "ic_weather_code_14_windy";
                        break;
                }
                if (fileName != null) {
                    String fileName2 = fileName.concat(".webp");
                    // For example, code 6 with style path P gives P + "/unzip/" + separator +
                    // "ic_weather_code_06_rainy.webp".
                    path = StringUtils.concat(new StringBuilder(str), File.separator, fileName2);
                }
                if (!TextUtils.isEmpty(path)) {
                    File f = new File(path);
                    // If the file is missing, false is returned and the view keeps whatever image
                    // it already had.
                    if (f.exists()) {
                        try {
                            // Glide loads the file asynchronously, so setting loaded to true
                            // afterwards means the request was issued, not that the image is
                            // already shown.
                            Glide.with(iv)
                                    .as(Drawable.class)
                                    .load(f)
                                    .into(iv);
                            loaded = true;
                        } catch (Throwable e) {
                            Log.e("NormalPathBuilder", "err:" + e.getMessage());
                            loaded = true;
                            return loaded;
                        }
                    }
                }
                return loaded;
        }
    }

    /**
     * Read once at the start of loadIcon to choose between the resource branch and the file
     * branch.
     */
    public final int kind;
}
