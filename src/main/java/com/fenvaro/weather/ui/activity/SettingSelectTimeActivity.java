/*
 * Lets the user pick a time of day on wheel pickers, starting from the value stored under the
 * daily weather push preference key when there is one. createViewBinding inflates the layout and
 * checks its required views. initViews fills the hour and minute wheels, and in 12-hour mode the
 * AM/PM wheel, and records the starting hour and minute text. initData styles the window and
 * attaches click listeners to the buttons and the root view. Every listener is built with this
 * activity, and hourText, minuteText and selectedTime are public fields.
 */
package com.fenvaro.weather.ui.activity;

import app.binding.WheelPickerBinding;
import app.weather.cache.CityDataStore;
import app.core.IconLoader;
import app.radar.web.ViewClickHandler;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import app.task.SettingSelectTimeClickListener;
import app.util.WeatherUtils;
import app.widget.task.CallbackAdapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenvaro.common.component.widgets.view.WheelView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import java.util.ArrayList;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class SettingSelectTimeActivity extends BaseActivity<WheelPickerBinding> {
    public static final int DEFAULT_ZERO = 0;
    /**
     * Starting hour as text: the stored hour string as saved (compared against 12 as a 0–23
     * value), or "20" or "8" when nothing is stored; it is not converted to 12-hour form.
     */
    public String hourText;
    /**
     * Starting minute as text: the stored string as saved, or "00".
     */
    public String minuteText;
    public String selectedTime;
    /**
     * Registered while the activity is being constructed, which AndroidX requires before the
     * activity reaches the started state; results go to a CityDataStore built with this activity.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new CityDataStore(this, 23));

    /**
     * This single instance is attached to the hour, minute and AM/PM wheels, so it gets events
     * from all three.
     */
    public final CallbackAdapter wheelListener = new CallbackAdapter(this, 23);

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_time, null, false);
        // 逐个查找布局中必需的视图，缺失时抛出异常
        int id = R.id.am_pm_wheel_view;
        // A null result skips the rest of the chain, and id still holds the failing view's id, so
        // the exception names the first missing view.
        WheelView amPmWheelView = (WheelView) y_2.f(id, view);
        if (amPmWheelView != null) {
            id = R.id.btn_cancel;
            Button cancelButton = (Button) y_2.f(id, view);
            if (cancelButton != null) {
                id = R.id.btn_ok;
                Button okButton = (Button) y_2.f(id, view);
                if (okButton != null) {
                    id = R.id.hour_wheel_view;
                    WheelView hourWheelView = (WheelView) y_2.f(id, view);
                    if (hourWheelView != null) {
                        id = R.id.iv_remind_icon;
                        ImageView remindIcon = (ImageView) y_2.f(id, view);
                        if (remindIcon != null) {
                            id = R.id.ll_dont_remind;
                            LinearLayout dontRemindLayout = (LinearLayout) y_2.f(id, view);
                            if (dontRemindLayout != null) {
                                id = R.id.minu_wheel_view;
                                WheelView minuteWheelView = (WheelView) y_2.f(id, view);
                                if (minuteWheelView != null) {
                                    id = R.id.tv_dont_remind;
                                    TextView dontRemindText = (TextView) y_2.f(id, view);
                                    if (dontRemindText != null) {
                                        id = R.id.tv_title;
                                        // The title view is only checked for presence; it is not
                                        // passed to the binding.
                                        if ((AppCompatTextView) y_2.f(id, view) != null) {
                                            return new WheelPickerBinding((RelativeLayout) view, amPmWheelView,
                                                    cancelButton, okButton, hourWheelView, remindIcon,
                                                    dontRemindLayout, minuteWheelView, dontRemindText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void initViews() {
        boolean is24HourFormat = WeatherUtils.isTimeFormat24(); // true 表示 24 小时制，false 表示 12 小时制
        // With nothing stored, the hour is 20 on a 24-hour clock, or 8 together with the PM index
        // below.
        int defaultHour = is24HourFormat ? 20 : 8;
        int defaultMinute = 0; // 默认 00分钟
        int defaultAmPmIndex = 1; // 默认为 PM
        int minuteIndex = 0;
        if (!TextUtils.isEmpty(IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null))) {
            String time = IconLoader.getPreferences().getString("key_data_daily_weather_push_hh_mm", null);
            // For "21:05", s holds "21" and "05". split never returns null, so only a value
            // without a colon fails this check, and returning leaves every wheel unfilled.
            String[] s = time.split(":");
            if (s == null || s.length < 2) {
                Log.e("SettingSelectTimeAc", "time set err");
                return;
            }
            hourText = s[0];
            minuteText = s[1];
            // parseInt throws NumberFormatException on a non-numeric part; "05" parses to 5.
            defaultHour = Integer.parseInt(hourText);
            defaultMinute = Integer.parseInt(minuteText);
            defaultAmPmIndex = defaultHour >= 12 ? 1 : 0; // 根据小时数判断 AM/PM

            // In 12-hour mode, "21:05" gives hour 9, minute 5 and index 1 (PM). "00:30" keeps hour
            // 0, and 12 becomes 0.
            if (!is24HourFormat) {
                // 转换为12小时制中的小时数
                if (defaultHour >= 12) {
                    defaultHour -= 12;
                }
            }
        } else {
            if (is24HourFormat) {
                hourText = "20";
            } else {
                hourText = "8";
            }
            minuteText = "00";
        }

        int maxCount;
        int offset = defaultHour;
        ArrayList<String> hours = new ArrayList<>();
        // Labels run from 0 to 23, or from 0 to 11, so each label's position equals its value and
        // setSelection(offset) selects the hour directly.
        maxCount = is24HourFormat ? 24 : 12;
        for (int i = 0; i < maxCount; i++) {
            hours.add(i + "");
        }
        binding.wheelSecond.setOffset(1);
        binding.wheelSecond.setItems(hours);
        binding.wheelSecond.setSelection(offset);
        binding.wheelSecond.setOnWheelViewListener(wheelListener);

        ArrayList<String> minus = new ArrayList<>();
        // Labels run from "00" to "59", zero-padded below 10, so each index equals its minute and
        // defaultMinute selects it directly.
        for (int i = minuteIndex; i < 60; i++) {
            if (i < 10) {
                minus.add("0" + i);
            } else {
                minus.add(i + "");
            }
        }
        binding.wheelThird.setOffset(1);
        binding.wheelThird.setItems(minus);
        binding.wheelThird.setSelection(defaultMinute);
        binding.wheelThird.setOnWheelViewListener(wheelListener);


        // Filled and shown only in 12-hour mode; index 0 is AM and 1 is PM, matching
        // defaultAmPmIndex.
        if (!WeatherUtils.isTimeFormat24()) {
            binding.wheelFirst.setVisibility(View.VISIBLE);

            ArrayList<String> amList = new ArrayList<>();
            amList.add("AM");
            amList.add("PM");
            binding.wheelFirst.setOffset(1);
            binding.wheelFirst.setItems(amList);
            binding.wheelFirst.setSelection(defaultAmPmIndex);
            binding.wheelFirst.setOnWheelViewListener(wheelListener);
        }
    }


    @Override
    public final void initData() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_80000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        binding.imageView.setBackgroundResource(R.mipmap.ic_not_reminded);
        binding.titleText.setAlpha(0.3f);
        // Posted to the hour wheel's queue, so it runs on the UI thread after initData returns.
        binding.wheelSecond.post(new d_2(this, 10));
        // One listener class serves three views, told apart by index: 0 for confirm, 1 for cancel
        // and 2 for linearLayout.
        binding.confirmButton.setOnClickListener(new SettingSelectTimeClickListener(this, 0));
        binding.rootView.setOnClickListener(new ViewClickHandler(this, 11));
        binding.cancelButton.setOnClickListener(new SettingSelectTimeClickListener(this, 1));
        binding.linearLayout.setOnClickListener(new SettingSelectTimeClickListener(this, 2));
    }
}
