/*
 * Builds the settings screen from a view binding whose required rows are checked at inflation,
 * then wires each row to a click listener and refreshes every row's shown value on each resume.
 * Rows that share a listener class are told apart by an integer code, and openSelectDialog opens
 * the select dialog for a given type and row with a shared-element transition. Two event-bus
 * channels are observed with this activity as lifecycle owner: one is handled by
 * ObserverDispatcher, the other enqueues a one-off notification worker for testing. The
 * notification state read on resume is kept in notificationAllowed, so the notification is
 * refreshed only when it turns on between resumes.
 */
package com.fenvaro.weather.ui.activity;

import app.core.IconLoader;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.settings2.DataSourceSetting;
import app.settings2.FontScaleSetting;
import app.settings2.GeneralSetting;
import app.settings2.SevereAlertSetting;
import app.task.NotifyTestLongClickListener;
import app.task.ObserverDispatcher;
import app.task.SettingClickListener;
import app.task.SettingSwitchListener;
import app.weather.detail.IndexedCallback;
import app.binding.SettingsBinding;
import app.util.ClickDebounce;
import app.util.WeatherUtils;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.SettingItemWithArrowView;
import com.fenvaro.weather.ui.widgets.SettingItemWithSwitchView;
import com.fenvaro.weather.utils.WeatherDataUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class SettingActivity extends BaseActivity<SettingsBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Notification-enabled state seen at the previous onResume; it starts true, so the first
     * resume never triggers a refresh, even when notifications are on.
     */
    public boolean notificationAllowed = true;

    /**
     * Resizes direct children only: nested views are not visited, and children of any other type
     * keep their size. Marquee labels get 13 in scaled-pixel units, while arrow and switch rows
     * get 15 through their own setTextSize, whose unit those view classes decide.
     */
    public static void setTextSizes(LinearLayout linearLayout) {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof MyMarqueeText) {
                ((MyMarqueeText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if (view instanceof SettingItemWithArrowView) {
                ((SettingItemWithArrowView) view).setTextSize(15);
            } else if (view instanceof SettingItemWithSwitchView) {
                ((SettingItemWithSwitchView) view).setTextSize(15);
            }
        }
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent, so the root's layout params come from the layout itself; the
        // root is cast to LinearLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Required views are looked up in turn; the first missing one leaves the block with its id
        int id;
        // Reaching the end of the block means every view was found; any break skips the return and
        // falls through to the throw after the block.
        lookup:
        {
            id = R.id.ct_title;
            LocalCommonNormalTitleView ctTitle = (LocalCommonNormalTitleView) y_2.f(id, view);
            if (ctTitle == null) {
                break lookup;
            }
            id = R.id.ll_display_layout;
            LinearLayout llDisplayLayout = (LinearLayout) y_2.f(id, view);
            if (llDisplayLayout == null) {
                break lookup;
            }
            id = R.id.ll_notication_layout;
            LinearLayout llNoticationLayout = (LinearLayout) y_2.f(id, view);
            if (llNoticationLayout == null) {
                break lookup;
            }
            id = R.id.ll_push_layout;
            LinearLayout llPushLayout = (LinearLayout) y_2.f(id, view);
            if (llPushLayout == null) {
                break lookup;
            }
            id = R.id.ll_unit_layout;
            LinearLayout llUnitLayout = (LinearLayout) y_2.f(id, view);
            if (llUnitLayout == null) {
                break lookup;
            }
            // The scroll view must be present but is not kept in the binding.
            id = R.id.scrollview_layout;
            if ((NestedScrollView) y_2.f(id, view) == null) {
                break lookup;
            }
            id = R.id.setting_display_check_for_update;
            SettingItemWithArrowView checkForUpdate = (SettingItemWithArrowView) y_2.f(id, view);
            if (checkForUpdate == null) {
                break lookup;
            }
            id = R.id.setting_display_datasource;
            SettingItemWithArrowView datasource = (SettingItemWithArrowView) y_2.f(id, view);
            if (datasource == null) {
                break lookup;
            }
            id = R.id.setting_display_font_size;
            SettingItemWithArrowView fontSize = (SettingItemWithArrowView) y_2.f(id, view);
            if (fontSize == null) {
                break lookup;
            }
            id = R.id.setting_display_privacy_policy;
            SettingItemWithArrowView privacyPolicy = (SettingItemWithArrowView) y_2.f(id, view);
            if (privacyPolicy == null) {
                break lookup;
            }
            id = R.id.setting_display_use_24_hour;
            SettingItemWithSwitchView use24Hour = (SettingItemWithSwitchView) y_2.f(id, view);
            if (use24Hour == null) {
                break lookup;
            }
            id = R.id.setting_notication_allow;
            SettingItemWithSwitchView noticationAllow = (SettingItemWithSwitchView) y_2.f(id, view);
            if (noticationAllow == null) {
                break lookup;
            }
            id = R.id.setting_notication_ready;
            SettingItemWithArrowView noticationReady = (SettingItemWithArrowView) y_2.f(id, view);
            if (noticationReady == null) {
                break lookup;
            }
            id = R.id.setting_notication_style;
            SettingItemWithArrowView noticationStyle = (SettingItemWithArrowView) y_2.f(id, view);
            if (noticationStyle == null) {
                break lookup;
            }
            id = R.id.setting_notication_tips;
            SettingItemWithArrowView noticationTips = (SettingItemWithArrowView) y_2.f(id, view);
            if (noticationTips == null) {
                break lookup;
            }
            id = R.id.setting_push_daily;
            SettingItemWithArrowView pushDaily = (SettingItemWithArrowView) y_2.f(id, view);
            if (pushDaily == null) {
                break lookup;
            }
            id = R.id.setting_push_severe_alters;
            SettingItemWithArrowView pushSevereAlters = (SettingItemWithArrowView) y_2.f(id, view);
            if (pushSevereAlters == null) {
                break lookup;
            }
            id = R.id.setting_push_temp_change;
            SettingItemWithArrowView pushTempChange = (SettingItemWithArrowView) y_2.f(id, view);
            if (pushTempChange == null) {
                break lookup;
            }
            id = R.id.setting_unit_date_format;
            SettingItemWithArrowView unitDateFormat = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitDateFormat == null) {
                break lookup;
            }
            id = R.id.setting_unit_precipitation;
            SettingItemWithArrowView unitPrecipitation = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitPrecipitation == null) {
                break lookup;
            }
            id = R.id.setting_unit_pressure;
            SettingItemWithArrowView unitPressure = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitPressure == null) {
                break lookup;
            }
            id = R.id.setting_unit_temperature;
            SettingItemWithArrowView unitTemperature = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitTemperature == null) {
                break lookup;
            }
            id = R.id.setting_unit_visibility;
            SettingItemWithArrowView unitVisibility = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitVisibility == null) {
                break lookup;
            }
            id = R.id.setting_unit_wind_speed;
            SettingItemWithArrowView unitWindSpeed = (SettingItemWithArrowView) y_2.f(id, view);
            if (unitWindSpeed == null) {
                break lookup;
            }
            // The banner ad view is also required but not passed to the binding.
            id = R.id.small_horizon_banner_ad;
            if ((SmallHorizonBannerAdView) y_2.f(id, view) == null) {
                break lookup;
            }
            // Argument order must match the SettingsBinding constructor; many arguments share a
            // type, so a swapped pair of same-typed rows would still compile but bind the wrong
            // row.
            return new SettingsBinding((LinearLayout) view, ctTitle,
                    llDisplayLayout, llNoticationLayout, llPushLayout, llUnitLayout,
                    checkForUpdate, datasource, fontSize, privacyPolicy, use24Hour,
                    noticationAllow, noticationReady, noticationStyle, noticationTips, pushDaily,
                    pushSevereAlters, pushTempChange, unitDateFormat, unitPrecipitation, unitPressure,
                    unitTemperature, unitVisibility, unitWindSpeed);
        }
        // id still holds the last id tried, so the message names the first missing view, e.g. the
        // full resource name of setting_push_daily if that row is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        // Each row gets a listener built with this activity and an integer, and within one
        // listener class the integer tells the rows apart, e.g. check for update is
        // SettingClickListener 1 and privacy policy is 2. The two classes number independently, so
        // SettingSwitchListener 0 here and SettingClickListener 0 on the temperature row are
        // separate codes.
        binding.settingNoticationAllow.setOnClickListener(new SettingSwitchListener(this, 0));
        binding.settingNoticationStyle.setOnClickListener(new SettingSwitchListener(this, 1));
        binding.settingNoticationReady.setOnClickListener(new SettingClickListener(this, 3));
        binding.settingNoticationTips.setOnClickListener(new SettingClickListener(this, 4));
        binding.settingPushTempChange.setOnClickListener(new SettingClickListener(this, 9));
        binding.settingPushSevereAlters.setOnClickListener(new SettingClickListener(this, 10));
        binding.settingPushDaily.setOnClickListener(new SettingClickListener(this, 11));
        // The test listeners sit on the title views only; code 0 goes to the temperature-change
        // row and 1 to the severe-alert row.
        binding.settingPushTempChange.getTitleView().setOnLongClickListener(new NotifyTestLongClickListener(0));
        binding.settingPushSevereAlters.getTitleView().setOnLongClickListener(new NotifyTestLongClickListener(1));
        // The test runs the worker once, forced past its thresholds and repeat check: 2 the severe
        // alert, 3 the temperature change.
        LiveEventBus.get("notify_test", Integer.class).observe(this, type -> WorkManager.getInstance(this).enqueue(
                new OneTimeWorkRequest.Builder(type == 2 ? _NotifyAlertWeatherWork.class : _NotifyTemperatureChangeWork.class)
                        .setInputData(new Data.Builder().putBoolean("DATA_IS_TEST", true).build()).build()));
        binding.settingUnitTemperature.setOnClickListener(new SettingClickListener(this, 0));
        binding.settingUnitWindSpeed.setOnClickListener(new SettingClickListener(this, 5));
        binding.settingUnitPrecipitation.setOnClickListener(new SettingClickListener(this, 6));
        binding.settingUnitVisibility.setOnClickListener(new SettingClickListener(this, 7));
        binding.settingUnitDateFormat.setOnClickListener(new SettingClickListener(this, 8));
        // Pressure, unlike the other unit rows, uses SettingSwitchListener, with code 2.
        binding.settingUnitPressure.setOnClickListener(new SettingSwitchListener(this, 2));

        binding.settingDisplayUse24Hour.setOnClickListener(new SettingClickListener(this, 12));
        binding.settingDisplayFontSize.setOnClickListener(new SettingClickListener(this, 13));

        // Data source uses SettingSwitchListener code 3, while the other two rows in this group
        // use SettingClickListener.
        binding.settingDisplayDatasource.setOnClickListener(new SettingSwitchListener(this, 3));
        binding.settingDisplayCheckForUpdate.setOnClickListener(new SettingClickListener(this, 1));
        binding.settingDisplayPrivacyPolicy.setOnClickListener(new SettingClickListener(this, 2));
    }

    @Override
    public final void observeRecreateEvent() {
        // Observed with this activity as lifecycle owner, so the subscription ends when the
        // activity is destroyed; ObserverDispatcher is given this activity and code 3.
        LiveEventBus.get("recreate_setting_activity")
                .observe(this, new ObserverDispatcher(this, 3));
    }

    public final void openSelectDialog(int type, SettingItemWithArrowView view) {
        // When ClickDebounce.isFastClick() reports true, the call returns before any pair or
        // intent is built, so nothing is started.
        if (ClickDebounce.isFastClick()) {
            return;
        }
        // The row and its title view are paired with transition names from string resources; the
        // dialog's views must carry the same names for the shared-element animation to match them.
        Pair[] pairs = new Pair[]{
                new Pair(view, getString(R.string.setting_transition_name_item)),
                new Pair(view.getTitleView(), getString(R.string.setting_transition_name_item_title))
        };

        Intent intent = new Intent(this, SettingSelectDialogActivity.class);
        // The caller's type goes through unchanged as the "type" extra.
        intent.putExtra("type", type);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
    }

    @Override
    public final void onResume() {
        super.onResume();

        System.currentTimeMillis();
        // Read again on every resume, so a change made while this screen was hidden shows up when
        // it returns.
        boolean enabled = IconLoader.isNotificationEnabled();
        if (enabled) {
            binding.settingNoticationStyle.setVisibility(View.VISIBLE);
        } else {
            binding.settingNoticationStyle.setVisibility(View.GONE);
        }
        binding.settingNoticationAllow.setSwitchState(enabled);

        boolean isShowNotication = notificationAllowed;
        // Refresh only on an off-to-on change: previous false and now true calls
        // updateNotification, while true-to-true, true-to-false and false-to-false do nothing.
        if (!isShowNotication) {
            if (enabled) {
                WeatherDataUtil.updateNotification();
            }
        }
        isShowNotication = enabled;
        // Stores the current state for the next resume's comparison.
        notificationAllowed = isShowNotication;

        // End contents are rebuilt on every resume, so a value changed in the select dialog shows
        // once this screen resumes. The GeneralSetting rows differ only by their integer, e.g. 3
        // for temperature change and 4 for the temperature unit.
        binding.settingPushTempChange.setEndContent(new GeneralSetting(3));
        binding.settingPushSevereAlters.setEndContent(new SevereAlertSetting());
        boolean is24Hour = WeatherUtils.isTimeFormat24();
        // The stored daily-push time defaults to null when none was saved; it is formatted with
        // the 24-hour flag read just above.
        binding.settingPushDaily.setEndContent(WeatherUtils.formatHourLabel(this, IconLoader.getPreferences()
                .getString("key_data_daily_weather_push_hh_mm", null), is24Hour));
        binding.settingUnitTemperature.setEndContent(new GeneralSetting(4));
        binding.settingUnitWindSpeed.setEndContent(new GeneralSetting(6));
        binding.settingUnitPrecipitation.setEndContent(new GeneralSetting(2));
        binding.settingUnitVisibility.setEndContent(new GeneralSetting(5));
        binding.settingUnitDateFormat.setEndContent(new GeneralSetting(0));
        binding.settingUnitPressure.setEndContent(new GeneralSetting(1));

        binding.settingDisplayFontSize.setEndContent(new FontScaleSetting());

        // The 24-hour switch is set from the current preference each time, not kept from the
        // previous resume.
        binding.settingDisplayUse24Hour.setSwitchState(WeatherUtils.isTimeFormat24());
        binding.settingDisplayDatasource.setEndContent(new DataSourceSetting());

        System.currentTimeMillis();
    }
}
