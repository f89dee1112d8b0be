/*
 * Shows weather icons in an image view using the user's chosen icon style. A numeric icon goes to
 * the icon set for the style stored under theme_setting_icon_type, falling back to icon set 0 when
 * that set reports failure. A named image is loaded with Glide, preferring the unzipped file for
 * that style on disk and otherwise the bundled app asset of the same name.
 */
package com.fenvaro.weather.ui.widgets.icons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.constants.Constants;

import app.util.WeatherUtils;

import text.StringUtils;

import app.storage.FileUtil;

import app.weather.icon.WeatherIconLoader;

import app.city.CityInfo2;

public class WeatherIConImageView extends AppCompatImageView {

    public String assetsFileName;

    public WeatherIConImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWeatherIcon(int i) {
        // Style id defaults to 0 when nothing is stored; the fallback keeps this id but uses set
        // 0's loader.
        int iconType = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "theme_setting_icon_type");
        if (!Constants.cache.getIconSet(iconType).loadIcon(this, iconType, i)) {
            Constants.cache.getIconSet(0).loadIcon(this, iconType, i);
        }
    }

    public void setAssetsFileName(String name) {
        if (name == null)
            return;

        assetsFileName = name;

        int iconType = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "theme_setting_icon_type");

        // Names ending in .json are stored but load nothing here.
        if (!assetsFileName.endsWith(".json")) {
            CityInfo2 manager = Constants.cache;
            if (manager.pathResolver == null) {
                manager.pathResolver = new WeatherIconLoader(13);
            }
            String path = StringUtils.build(new StringBuilder(FileUtil.getStylePath(iconType) + "/unzip/"), File.separator, name);
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                Glide.with(this).load(path).into(this);
            } else {
                String url = "file:///android_asset/" + name;
                Glide.with(this).load(url).into(this);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }
}
