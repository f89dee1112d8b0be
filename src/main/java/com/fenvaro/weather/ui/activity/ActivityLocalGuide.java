/*
 * Sets up the onboarding guide screen that GuideActivity runs. It picks the next screen by whether
 * any cities are stored and builds one GuideSettings object for the guide. It also supplies four
 * guide pages and writes cached flags, one when the screen is created and one when the guide ends.
 */
package com.fenvaro.weather.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;
import com.weather.lib_common_api.ui.guide.GuideActivity;

import j9.EdgeToEdgeHelper;

import app.guide.GuideSettings;
import app.guide.ItemGuideBean;

import app.util.WeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

public class ActivityLocalGuide extends GuideActivity {

    @Override
    public final Class getNextActivityClass() {
        // The guide leads to MainActivity when cities already exist, and to the location launch
        // screen otherwise.
        if (WeatherUtils.isExistCities()) {
            return MainActivity.class;
        }
        return LaunchLocationNewActivity.class;
    }

    @Override
    public final GuideSettings getGuideSettings() {
        GuideSettings buildGuideSettings = new GuideSettings();

        // sizeRange, marginRange, rows, spanCount, enabled and extras are all assigned again
        // further down, so for those fields only the later values reach the returned settings.
        buildGuideSettings.sizeRange = new Pair(Color.parseColor("#33006ED5"), Color.parseColor("#FF006ED5"));
        buildGuideSettings.marginRange = new Pair(Color.BLACK, Color.BLACK);
        buildGuideSettings.rows = android.R.color.white;
        buildGuideSettings.spanCount = android.R.color.holo_blue_light;
        buildGuideSettings.tag = "location/locating.json";
        buildGuideSettings.label = "location/locating_success.json";
        buildGuideSettings.enabled = true;
        buildGuideSettings.extras = new HashMap<>();
        buildGuideSettings.options = new HashMap<>();

        // Text colours for the native ad views
        HashMap textColors = new HashMap();
        // Keys are view ids and values are colour resource ids, not resolved colours. This map
        // becomes the settings' extras below.
        textColors.put(R.id.ads_text_view, R.color.white);
        textColors.put(R.id.ads_headline_text_view, R.color.white);
        textColors.put(R.id.ads_body_text_view, R.color.white);
        // paddingRange and columns are set only in this second block.
        buildGuideSettings.paddingRange = new Pair(22.0f, 16.0f);
        buildGuideSettings.marginRange = new Pair(-1, -1);
        buildGuideSettings.rows = R.color.black;
        buildGuideSettings.sizeRange = new Pair(Color.parseColor("#4CFFFFFF"), Color.parseColor("#FFFFFF"));
        buildGuideSettings.columns = R.drawable.selector_btn_gold_r30;
        buildGuideSettings.spanCount = R.color.tract_color;
        buildGuideSettings.enabled = false;
        buildGuideSettings.extras = textColors;

        return buildGuideSettings;
    }

    @Override
    public final ArrayList getGuideItems() {
        ArrayList<ItemGuideBean> itemGuideBeans = new ArrayList<>();
        // The third constructor argument is true for pages one and four and false for pages two
        // and three.
        itemGuideBeans.add(new ItemGuideBean(R.drawable.img_guide_pg1, R.string.w_launch_guide_title_20_1, true));
        itemGuideBeans.add(new ItemGuideBean(R.drawable.img_guide_pg2, R.string.w_launch_guide_title_20_2, false));
        itemGuideBeans.add(new ItemGuideBean(R.drawable.img_guide_pg3, R.string.w_launch_guide_title_20_3, false));
        itemGuideBeans.add(new ItemGuideBean(R.drawable.img_guide_pg4, R.string.w_launch_guide_title_20_4, true));

        return itemGuideBeans;
    }

    @Override
    public final void onGuideFinished() {
        // The guide's end is recorded in the cached is_exist_cities flag.
        WeatherUtils.putCachedBoolean(WeatherUtils.application, "is_exist_cities", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch-guide flag is cleared as soon as the screen is created, before the user
        // reaches the end of the guide.
        WeatherUtils.putCachedBoolean(WeatherUtils.application, "KEY_APP_LAUNCH_GUIDE_SHOW", false);
        // Edge-to-edge drawing is applied only on Android 10 (API 29) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeHelper.applyEdgeToEdge(getWindow());
        }
    }
}
