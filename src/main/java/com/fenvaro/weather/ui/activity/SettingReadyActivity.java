/*
 * Builds a settings screen of three slider panels tied to the sunscreen, umbrella and coast cache
 * keys, and keeps their values, on/off states and order in the WeatherUtils cache.
 * createViewBinding inflates the layout and checks every required view. initData then restores
 * each slider and its label from cached values, styles it through updateSeekBarStyle, and re-adds
 * the panels in the order held by the key string "setting_ready_data_sort", such as "213". The
 * static helpers updateItemState and moveItem take the activity as a parameter, apply a toggle or
 * a reorder, and write back to the same keys. onDestroy posts a change notification.
 */
package com.fenvaro.weather.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.model.w_2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CommonSortSettingAdapter;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.MyNestScrollView;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;
import com.fenvaro.weather.utils.WeatherDataUtil;

import app.util.WeatherUtils;
import app.binding.ScrollContentBinding;

import app.task.DragSwipeCallback;
import app.task.SeekBarScrollListener;
import app.task.SettingSliderCallback;
import app.task.SettingUmbrellaClickListener;

import java.util.List;
import java.util.Locale;

import app.city.CityInfo2;

import app.bubble.BubbleConfigBuilder;

import sort.SortItem2;

import app.common.DelayedTask;

public class SettingReadyActivity extends BaseActivity<ScrollContentBinding> {

    public static final int DEFAULT_VALUE = 0;
    public e4 umbrellaBinding;
    public CityInfo2 sunscreenBinding;
    public w_2 coastBinding;
    public CommonSortSettingAdapter sortAdapter;
    public DragSwipeCallback dragHelper;
    /**
     * Set in initData from the default locale, and copied into each slider config before apply()
     * so all three sliders share the same direction.
     */
    public boolean isRtl;

    public final SeekBarScrollListener scrollChangeListener = new SeekBarScrollListener(this);

    public final y_2 layoutReadyTask = new y_2((Object) this, 3);

    @Override
    public final ViewBinding createViewBinding() {
        // The layout is inflated without a parent. Each panel's children are checked before the
        // next top-level view, so a missing view ends the method at the first failing check, in
        // nesting order.
        View root = getLayoutInflater().inflate(R.layout.activity_setting_ready, null, false);
        // Each lookup keeps its id so a missing view can be reported by resource name
        int id = R.id.include_temperature;
        View temperatureView = kotlin.collections.y_2.f(id, root);
        if (temperatureView != null) {
            w_2 temperatureHolder = null;
            int childId = R.id.seekbar_temperature;
            BubbleSeekBar temperatureSeekBar = (BubbleSeekBar) kotlin.collections.y_2.f(childId, temperatureView);
            if (temperatureSeekBar != null) {
                childId = R.id.tv_temperature_max_level;
                TextView temperatureMaxLevel = (TextView) kotlin.collections.y_2.f(childId, temperatureView);
                if (temperatureMaxLevel != null) {
                    childId = R.id.tv_temperature_setting;
                    // This text view is only checked for presence and is not passed to the holder.
                    // The same holds further down for the rain icon, the rain and UV max-level
                    // labels, and the banner ad view.
                    if ((TextView) kotlin.collections.y_2.f(childId, temperatureView) != null) {
                        temperatureHolder = new w_2((LinearLayout) temperatureView, temperatureSeekBar,
                                temperatureMaxLevel, 22, false);
                    }
                }
            }
            // The holder is still null when any child check failed, and childId still holds the id
            // that failed. For example, a found seek bar with no max-level label reports
            // R.id.tv_temperature_max_level. The name is resolved through the panel's own
            // resources.
            if (temperatureHolder == null) {
                String resourceName = temperatureView.getResources().getResourceName(childId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            id = R.id.include_umbrella;
            View umbrellaView = kotlin.collections.y_2.f(id, root);
            if (umbrellaView != null) {
                e4 umbrellaHolder = null;
                childId = R.id.cb_rain_select;
                AppCompatCheckBox rainCheckBox = (AppCompatCheckBox) kotlin.collections.y_2.f(childId, umbrellaView);
                if (rainCheckBox != null) {
                    childId = R.id.cb_snow_select;
                    AppCompatCheckBox snowCheckBox = (AppCompatCheckBox) kotlin.collections.y_2.f(childId, umbrellaView);
                    if (snowCheckBox != null) {
                        childId = R.id.iv_rain_icon;
                        if ((AppCompatImageView) kotlin.collections.y_2.f(childId, umbrellaView) != null) {
                            childId = R.id.ll_rain;
                            LinearLayout rainLayout = (LinearLayout) kotlin.collections.y_2.f(childId, umbrellaView);
                            if (rainLayout != null) {
                                childId = R.id.ll_snow;
                                LinearLayout snowLayout = (LinearLayout) kotlin.collections.y_2.f(childId, umbrellaView);
                                if (snowLayout != null) {
                                    childId = R.id.seekbar_rain;
                                    BubbleSeekBar rainSeekBar = (BubbleSeekBar) kotlin.collections.y_2.f(childId,
                                            umbrellaView);
                                    if (rainSeekBar != null) {
                                        childId = R.id.tv_rain_max_level;
                                        if ((TextView) kotlin.collections.y_2.f(childId, umbrellaView) != null) {
                                            childId = R.id.tv_rain_setting;
                                            TextView rainSettingText = (TextView) kotlin.collections.y_2.f(childId,
                                                    umbrellaView);
                                            if (rainSettingText != null) {
                                                umbrellaHolder = new e4((LinearLayout) umbrellaView, rainCheckBox,
                                                        snowCheckBox, rainLayout, snowLayout, rainSeekBar,
                                                        rainSettingText, 8);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (umbrellaHolder == null) {
                    String resourceName = umbrellaView.getResources().getResourceName(childId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                id = R.id.include_uv;
                View uvView = kotlin.collections.y_2.f(id, root);
                if (uvView != null) {
                    CityInfo2 uvHolder = null;
                    childId = R.id.seekbar_uv;
                    BubbleSeekBar uvSeekBar = (BubbleSeekBar) kotlin.collections.y_2.f(childId, uvView);
                    if (uvSeekBar != null) {
                        childId = R.id.tv_uv_max_level;
                        if ((TextView) kotlin.collections.y_2.f(childId, uvView) != null) {
                            childId = R.id.tv_uv_setting;
                            TextView uvSettingText = (TextView) kotlin.collections.y_2.f(childId, uvView);
                            if (uvSettingText != null) {
                                uvHolder = new CityInfo2((LinearLayout) uvView, 22, uvSeekBar, uvSettingText);
                            }
                        }
                    }
                    if (uvHolder == null) {
                        String resourceName = uvView.getResources().getResourceName(childId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    id = R.id.ll_content_layout;
                    LinearLayout contentLayout = (LinearLayout) kotlin.collections.y_2.f(id, root);
                    if (contentLayout != null) {
                        id = R.id.rv_setting_sort;
                        RecyclerView sortList = (RecyclerView) kotlin.collections.y_2.f(id, root);
                        if (sortList != null) {
                            id = R.id.scrollview_layout;
                            MyNestScrollView scrollView = (MyNestScrollView) kotlin.collections.y_2.f(id, root);
                            if (scrollView != null) {
                                id = R.id.small_horizon_banner_ad;
                                if ((SmallHorizonBannerAdView) kotlin.collections.y_2.f(id, root) != null) {
                                    id = R.id.title_bar;
                                    LocalCommonNormalTitleView titleBar = (LocalCommonNormalTitleView) kotlin.collections.y_2.f(id,
                                            root);
                                    if (titleBar != null) {
                                        id = R.id.tv_title;
                                        TextView titleText = (TextView) kotlin.collections.y_2.f(id, root);
                                        if (titleText != null) {
                                            return new ScrollContentBinding((ConstraintLayout) root, temperatureHolder,
                                                    umbrellaHolder, uvHolder, contentLayout, sortList, scrollView,
                                                    titleBar, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a top-level view under root is missing, since failures inside the
        // three panels throw earlier. id keeps the last id tried, so a missing title text reports
        // R.id.tv_title.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        binding.scrollView.bindTitleViews(binding.toolbar, binding.tvToolbarTitle);
        sunscreenBinding = binding.headerPanel;
        // The cached level is shown both as slider progress and as a label, e.g. 6 gives progress
        // 6 and the text "Lv6".
        int sunscreenValue = WeatherUtils.getCachedInt(WeatherUtils.application, 6, "setting_sunscreen_prob");
        BubbleConfigBuilder sunscreenConfig = ((BubbleSeekBar) sunscreenBinding.primary).getConfigBuilder();
        sunscreenConfig.rtl = isRtl;
        sunscreenConfig.apply();
        ((BubbleSeekBar) sunscreenBinding.primary).setProgress(sunscreenValue);
        ((TextView) sunscreenBinding.secondary).setText("Lv" + sunscreenValue);

        // The cached toggle decides both whether the slider is enabled and which colours it gets.
        updateSeekBarStyle((BubbleSeekBar) sunscreenBinding.primary, WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_sunscreen", true));

        ((BubbleSeekBar) sunscreenBinding.primary).setOnProgressChangedListener(new SettingSliderCallback(this, 0));
        umbrellaBinding = binding.toolbarView;
        // Same pattern as the first panel, with a percent label: 50 shows as "50%".
        int umbrellaValue = WeatherUtils.getCachedInt(WeatherUtils.application, 50, "setting_umbrella_prob");
        BubbleConfigBuilder umbrellaConfig = ((BubbleSeekBar) umbrellaBinding.p).getConfigBuilder();
        umbrellaConfig.rtl = isRtl;
        umbrellaConfig.apply();
        ((BubbleSeekBar) umbrellaBinding.p).setProgress(umbrellaValue);
        ((TextView) umbrellaBinding.d_3).setText(umbrellaValue + "%");
        ((AppCompatCheckBox) umbrellaBinding.g).setChecked(WeatherUtils.isUmbrellaWithRain());
        ((AppCompatCheckBox) umbrellaBinding.i).setChecked(WeatherUtils.isUmbrellaWithSnow());
        // The slider is live while rain or snow is selected, and becomes inactive only when both
        // are cleared.
        updateSeekBarStyle((BubbleSeekBar) umbrellaBinding.p, WeatherUtils.isUmbrellaWithRain() || WeatherUtils.isUmbrellaWithSnow());
        ((BubbleSeekBar) umbrellaBinding.p).setOnProgressChangedListener(new SettingSliderCallback(this, 1));
        ((LinearLayout) umbrellaBinding.j).setOnClickListener(new SettingUmbrellaClickListener(this, 0));
        ((LinearLayout) umbrellaBinding.o).setOnClickListener(new SettingUmbrellaClickListener(this, 1));
        coastBinding = binding.dataPanel;
        float coastValue = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_coast_prob", 15f);
        BubbleConfigBuilder coastConfig = ((BubbleSeekBar) coastBinding.f).getConfigBuilder();
        coastConfig.rtl = isRtl;
        // The range runs from 0 to 21 passed through convertTemperature, the same conversion used
        // for the stored value and the label, so the bounds, progress and text share one unit.
        // min, max and progress are set before apply() so the new range takes effect.
        coastConfig.max = WeatherUtils.convertTemperature(21.0);
        coastConfig.progress = coastConfig.min = WeatherUtils.convertTemperature(0.0);
        coastConfig.apply();
        ((BubbleSeekBar) coastBinding.f).setProgress(WeatherUtils.convertTemperature((double) coastValue));
        // A unit code of 0 selects "C" and any other code selects "F". The label is formatted with
        // Locale.US so digits stay ASCII whatever the device locale, e.g. a converted 15 with code
        // 0 reads "15°C".
        String unit = WeatherUtils.getTemperatureUnit() == 0 ? "C" : "F";
        ((TextView) coastBinding.g).setText(String.format(Locale.US, "%d°" + unit, WeatherUtils.convertTemperature((double) coastValue)));
        updateSeekBarStyle((BubbleSeekBar) coastBinding.f, WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_coast", true));
        ((BubbleSeekBar) coastBinding.f).setOnProgressChangedListener(new SettingSliderCallback(this, 2));
        // Clearing the layout first means it ends up holding only the panels named in the stored
        // order, in that order.
        binding.contentLayout.removeAllViews();
        String sort = WeatherUtils.getCachedString(WeatherUtils.application, "setting_ready_data_sort", "123");
        // A null string or one shorter than three characters falls back to "123". Longer strings
        // are kept and read to the end.
        if (sort == null || sort.length() < 3) {
            sort = "123";
        }

        // Each character picks one panel: "1" is the sunscreen panel, "2" the umbrella panel and
        // "3" the coast panel. Other characters are skipped. Example: "213" puts umbrella, then
        // sunscreen, then coast from top to bottom.
        for (int i = 0; i < sort.length(); i++) {
            String s = String.valueOf(sort.charAt(i));
            if ("1".equals(s)) {
                binding.contentLayout.addView((LinearLayout) sunscreenBinding.root);
            } else if ("2".equals(s)) {
                binding.contentLayout.addView((LinearLayout) umbrellaBinding.f);
            } else if ("3".equals(s)) {
                binding.contentLayout.addView((LinearLayout) coastBinding.d);
            }
        }
        binding.scrollView.setOnOutScrollChangeListener(new SeekBarScrollListener(this));
        // View.postDelayed runs the task on the main thread about 200 ms later, after initData has
        // returned.
        binding.scrollView.postDelayed(new DelayedTask(this, 21), 200L);
    }

    /**
     * Sets the slider's enabled state and recolours it. The changed config fields reach the widget
     * only through apply(). In both states the background and track use the translucent white.
     */
    public final void updateSeekBarStyle(BubbleSeekBar seekBar, boolean isToggleOn) {
        seekBar.setEnabled(isToggleOn);
        // When on, the second track, thumb, thumb text and bubble all turn gold.
        if (isToggleOn) {
            BubbleConfigBuilder configBuilder = seekBar.getConfigBuilder();
            configBuilder.backgroundColor = configBuilder.trackColor = getResources().getColor(R.color.white_14FFFFFF);
            int activeColor = getResources().getColor(R.color.gold_FA9E2B);
            configBuilder.secondTrackColor = activeColor;
            configBuilder.thumbColor = activeColor;
            configBuilder.thumbTextColor = activeColor;
            configBuilder.bubbleColor = activeColor;
            configBuilder.apply();
        } else {
            // When off, those four colours take the same translucent white as the track, so the
            // whole slider is drawn in one colour.
            BubbleConfigBuilder configBuilder = seekBar.getConfigBuilder();
            configBuilder.backgroundColor = configBuilder.trackColor = getResources().getColor(R.color.white_14FFFFFF);
            int inactiveColor = getResources().getColor(R.color.white_14FFFFFF);
            configBuilder.secondTrackColor = inactiveColor;
            configBuilder.thumbColor = inactiveColor;
            configBuilder.thumbTextColor = inactiveColor;
            configBuilder.bubbleColor = inactiveColor;
            configBuilder.apply();
        }
    }

    /**
     * index is the position of the first item whose status is 1, or the list size when no
     * item has it. Example: flags [0,0,1] give 2, and an empty list gives 0.
     */
    public final void updateDefaultIndex(List<SortItem2> categoryList) {
        int index = categoryList.size();
        for (int i = 0; i < categoryList.size(); i++) {
            SortItem2 sortItem2 = categoryList.get(i);
            if (sortItem2.status == 1) {
                index = i;
                break;
            }
        }
        // When no drag helper is set, the computed index is not used. Otherwise it is stored as
        // the helper's limitPosition.
        if (dragHelper != null) {
            dragHelper.limitPosition = index;
        }
    }

    /** Stores the panels' order as their keys, e.g. "213"; a repeated key is written once. */
    public final void saveSortOrder(List<SortItem2> sortedList) {
        String newSort = "";
        for (SortItem2 item : sortedList) {
            if (!newSort.contains(item.key)) {
                newSort += item.key;
            }
        }
        // Overwrites the key that initData reads. A result shorter than three characters, such as
        // one from a two-item list, makes the next initData fall back to "123".
        WeatherUtils.putCachedString(WeatherUtils.application, "setting_ready_data_sort", newSort);
    }

    /**
     * Applies a toggle to the panel with the given key: it writes that panel's cache flag and
     * restyles its slider. Keys other than "1", "2" and "3" change nothing.
     */
    public static void updateItemState(SettingReadyActivity settingReadyActivity, SortItem2 newData, boolean newToggle) {
        switch (newData.key) {
            case "1":
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_bring_sunscreen", newToggle);
                settingReadyActivity.updateSeekBarStyle((BubbleSeekBar) settingReadyActivity.sunscreenBinding.primary, newToggle);
                break;
            case "2":
                // Turning the umbrella off clears both check boxes and all three umbrella flags
                // together, so the next initData finds neither rain nor snow and disables the
                // slider.
                if (!newToggle) {
                    ((AppCompatCheckBox)settingReadyActivity.umbrellaBinding.g).setChecked(false);
                    ((AppCompatCheckBox)settingReadyActivity.umbrellaBinding.i).setChecked(false);
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_rain", false);
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_snow", false);
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", false);
                } else {
                    // Turning it on checks and stores rain only. The snow box and its flag keep
                    // whatever they held.
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true);
                    ((AppCompatCheckBox)settingReadyActivity.umbrellaBinding.g).setChecked(true);
                    WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_umbrella_with_rain", true);
                }
                settingReadyActivity.updateSeekBarStyle((BubbleSeekBar) settingReadyActivity.umbrellaBinding.p, newToggle);
                break;
            case "3":
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "setting_bring_coast", newToggle);
                settingReadyActivity.updateSeekBarStyle((BubbleSeekBar) settingReadyActivity.coastBinding.f, newToggle);
                break;
        }
    }

    /**
     * Saves the adapter's current list as the order string, then moves the child at index size to
     * index position. Example: panels [A,B,C] with size 0 and position 2 become [B,C,A], because
     * the removal shifts later children down before the insertion.
     */
    public static void moveItem(SettingReadyActivity settingReadyActivity, int size, int position) {
        List<SortItem2> sortedList = settingReadyActivity.sortAdapter.getData();
        // An empty adapter list skips both the save and the view move.
        if (!sortedList.isEmpty()) {
            String newSort = "";
            for (SortItem2 item : sortedList) {
                if (!newSort.contains(item.key)) {
                    newSort += item.key;
                }
            }
            WeatherUtils.putCachedString(WeatherUtils.application, "setting_ready_data_sort", newSort);
            View view = settingReadyActivity.binding.contentLayout.getChildAt(size);
            if (view != null) {
                settingReadyActivity.binding.contentLayout.removeView(view);
            }
            settingReadyActivity.binding.contentLayout.addView(view, position);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not any setting changed while the screen was open.
        WeatherDataUtil.postNotification("setting ready change");
    }
}
