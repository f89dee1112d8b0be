/*
 * Shows the moon for one place and moment. onCreate looks up every required view and wraps them in
 * a binding, reading the time, zone id, latitude and longitude that newIntent stores as extras. It
 * clamps the coordinates, starts the moon view and the looping star animation, and fills the rise,
 * set, week and phase fields once through updateMoonInfo. The time zone is kept in a static field
 * shared by every instance. onDestroy clears the static CalendarPicker listener and the
 * MoonTaskHolder singleton set up around this activity.
 */
package com.fenvaro.jpweatherinfo.moon_phase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.y_2;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;

import app.fragment.internal.ViewPagerCallbackDispatcher;
import app.map.listeners.AnimationUpdateListener;

import app.res.ids.StringResourceIds;

import com.fenvaro.jpweatherinfo.bean.CityInfo;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import ads.AdManager;

import app.sunview.MoonPhasePageBinding;

import j9.EdgeToEdgeHelper;

import app.weather.handlers.InfoListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import moonphase.ui.CalendarPicker;
import moonphase.ui.MoonPhaseActionListener;
import moonphase.ui.MoonPhaseButtonListener;
import moonphase.ui.MoonPhaseDataHolder;
import moonphase.ui.MoonPhaseInsetsListener;
import moonphase.ui.MoonPhaseRunnable;

import m5.MoonTaskHolder;
import m5.MoonTaskState;

import astronomy.MoonCalculator;

public class MoonPhaseActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this instance: onCreate only falls back to the device default when it
     * is null, so an intent without a zone reuses the zone left by an earlier instance.
     */
    public static TimeZone currentTimeZone;
    public MoonPhasePageBinding binding;
    public CityInfo cityInfo;
    /**
     * Uses a fixed US locale while the time and weekday formats use the default locale; onCreate
     * gives all three the same time zone before any formatting happens.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * 24-hour pattern, used for the moonrise and moonset texts in updateMoonInfo.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
    public final MoonCalculator moonCalculator = new MoonCalculator();
    /**
     * Gets its items from MoonCalculator.weekItems on each updateMoonInfo call; it is attached to
     * the RecyclerView only on the first call with a non-empty list.
     */
    public final InfoListAdapter weekAdapter = new InfoListAdapter(1);
    /**
     * Built in the constructor; onDestroy reads its views to release a banner ad placed there.
     */
    public final CalendarPicker moonPhaseState;
    /**
     * Starts at -1 so the first updateMoonInfo call always writes the phase name, unless the
     * calculator itself reports -1.
     */
    public int lastPhase;

    /**
     * Runs before onCreate, so the picker and lastPhase are ready before any view exists.
     */
    public MoonPhaseActivity() {
        CalendarPicker picker = new CalendarPicker();
        picker.adShown = false;
        // Full month name then year, in the device locale.
        picker.dateFormat = new SimpleDateFormat("MMMM-yyyy", Locale.getDefault());
        picker.formatHolder = new y_2(6);
        picker.timestamps = new ArrayList<>();
        picker.pageChangeListener = new ViewPagerCallbackDispatcher(picker, 2);
        moonPhaseState = picker;
        lastPhase = -1;
    }

    /**
     * The extra keys must match what onCreate reads. A null zone is stored as a null extra, and
     * onCreate then keeps the static zone or the device default.
     */
    public static Intent newIntent(Context context, double lat, double longitude, long time, TimeZone timeZone) {
        Intent intent = new Intent(context, MoonPhaseActivity.class);
        intent.putExtra("key_time", time);
        intent.putExtra("key_zone", timeZone == null ? null : timeZone.getID());
        intent.putExtra("key_lat", lat);
        intent.putExtra("key_lon", longitude);
        return intent;
    }

    /**
     * MoonCalculator.prepare is given the city and time, then calculate fills riseTime, setTime,
     * weekItems and phase on the calculator instance, which the steps below read back.
     */
    public final void updateMoonInfo(long timeMs) {
        CityInfo oldCity = cityInfo;
        MoonCalculator calculator = moonCalculator;
        MoonCalculator.prepare(oldCity, timeMs);
        cityInfo = oldCity;
        calculator.calculate(this, oldCity);
        // A rise or set time of 0 means there is no event that day, so "-:-" is shown instead of a
        // formatted 00:00-style epoch value.
        // descriptionText is tv_moon_rise and temperatureText is tv_moon_set (see the binding above).
        binding.descriptionText.setText(calculator.riseTime == 0 ? "-:-" : timeFormat.format(calculator.riseTime));
        binding.temperatureText.setText(calculator.setTime == 0 ? "-:-" : timeFormat.format(calculator.setTime));
        ArrayList weekItems = calculator.weekItems;
        // First use: set the items and attach the layout manager and adapter. Later calls swap the
        // list and notify each position with payload 1, so rows are rebound in place instead of
        // the whole list being reset.
        if (weekAdapter.items == null || weekAdapter.items.isEmpty()) {
            weekAdapter.items = weekItems;
            binding.forecastList.setLayoutManager(new LinearLayoutManager(this));
            binding.forecastList.setAdapter(weekAdapter);
        } else {
            weekAdapter.items = weekItems;
            for (int i = 0; i < weekItems.size(); i++) {
                weekAdapter.notifyItemChanged(i, 1);
            }
        }
        // The phase text is written only when the phase changes. For example, 5 followed by 5
        // writes nothing; 5 followed by 6 writes the waning gibbous string.
        int phase = calculator.phase;
        if (lastPhase != phase) {
            lastPhase = phase;
            int phaseNameResId;
            switch (phase) {
                case 1:
                    phaseNameResId = StringResourceIds.co_moon_phase_new_moon;
                    break;
                case 2:
                    phaseNameResId = StringResourceIds.co_moon_phase_waxing_crescent;
                    break;
                case 3:
                    phaseNameResId = StringResourceIds.co_moon_phase_1st_quarter;
                    break;
                case 4:
                    phaseNameResId = StringResourceIds.co_moon_phase_waxing_gibbous;
                    break;
                case 5:
                    phaseNameResId = StringResourceIds.co_moon_phase_full_moon;
                    break;
                case 6:
                    phaseNameResId = StringResourceIds.co_moon_phase_waning_gibbous;
                    break;
                case 7:
                    phaseNameResId = StringResourceIds.co_moon_phase_last_quarter;
                    break;
                case 8:
                    phaseNameResId = StringResourceIds.co_moon_phase_waning_crescent;
                    break;
                // Any value outside 1 to 8 shows the generic moon phase string.
                default:
                    phaseNameResId = StringResourceIds.co_moon_phase;
                    break;
            }
            binding.subtitleText.setText(phaseNameResId);
        }
    }

    @Override
    public final void onBackPressed() {
        // While the layout held in the toolbar's f field is visible, back only hides it and the
        // activity stays open; a second press then leaves.
        if (((LinearLayout) binding.toolbar.f).getVisibility() == View.VISIBLE) {
            ((LinearLayout) binding.toolbar.f).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden because the inflated layout supplies its own title bar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        System.currentTimeMillis();
        // Content is laid out behind the system bars; MoonPhaseInsetsListener pads it back.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Inflated without a parent; it becomes the content view only after binding succeeds.
        View view = getLayoutInflater().inflate(R.layout.base_cp_activity_moon_phase, null, false);
        int id = R.id.div_calendar;
        // Views under div_calendar are looked up inside calendarRoot, so a missing one there is
        // reported through calendarRoot's resources.
        View calendarRoot = kotlin.collections.y_2.f(id, view);
        // Bind the layout's views, failing on the first one that is missing.
        bound: {
            missingId: {
                // With calendarRoot absent, id still holds div_calendar, so the thrown message
                // names that view.
                if (calendarRoot == null) break missingId;
                int calendarId = R.id.iv_close;
                missingCalendarId: {
                    ImageView closeButton = (ImageView) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (closeButton == null) break missingCalendarId;
                    calendarId = R.id.ll_ads;
                    LinearLayout adsLayout = (LinearLayout) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (adsLayout == null) break missingCalendarId;
                    calendarId = R.id.rv_week_list;
                    RecyclerView weekList = (RecyclerView) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (weekList == null) break missingCalendarId;
                    calendarId = R.id.tv_date_month;
                    TextView monthText = (TextView) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (monthText == null) break missingCalendarId;
                    calendarId = R.id.tv_date_year;
                    TextView yearText = (TextView) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (yearText == null) break missingCalendarId;
                    calendarId = R.id.viewpage_date_select;
                    ViewPager2 datePager = (ViewPager2) kotlin.collections.y_2.f(calendarId, calendarRoot);
                    if (datePager == null) break missingCalendarId;
                    // Groups the calendar's close button, ads layout, week list, month and year
                    // texts and date pager.
                    e4 calendarBinding = new e4((LinearLayout) calendarRoot, closeButton, adsLayout, weekList,
                            monthText, yearText, datePager);

                    id = R.id.div_function_layout;
                    LinearLayout functionLayout = (LinearLayout) kotlin.collections.y_2.f(id, view);
                    if (functionLayout == null) break missingId;
                    id = R.id.div_moon;
                    MoonPhaseLayout moonLayout = (MoonPhaseLayout) kotlin.collections.y_2.f(id, view);
                    if (moonLayout == null) break missingId;
                    id = R.id.div_moonset_time_layout;
                    // Checked for presence only; this view is not kept in the binding.
                    if ((LinearLayout) kotlin.collections.y_2.f(id, view) == null) break missingId;
                    id = R.id.ic_reset;
                    ImageView resetButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (resetButton == null) break missingId;
                    id = R.id.iv_auto_scroll;
                    ImageView autoScrollButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (autoScrollButton == null) break missingId;
                    id = R.id.iv_back;
                    ImageView backButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (backButton == null) break missingId;
                    id = R.id.iv_menu_more;
                    ImageView menuMoreButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (menuMoreButton == null) break missingId;
                    id = R.id.iv_moon_fun_list;
                    ImageView moonFunListButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (moonFunListButton == null) break missingId;
                    id = R.id.iv_next_full_moon;
                    ImageView nextFullMoonButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (nextFullMoonButton == null) break missingId;
                    id = R.id.iv_next_new_moon;
                    ImageView nextNewMoonButton = (ImageView) kotlin.collections.y_2.f(id, view);
                    if (nextNewMoonButton == null) break missingId;
                    id = R.id.rv_moon_info;
                    RecyclerView moonInfoList = (RecyclerView) kotlin.collections.y_2.f(id, view);
                    if (moonInfoList == null) break missingId;
                    id = R.id.starts_twink_view;
                    StarsTwinkledView twinkleView = (StarsTwinkledView) kotlin.collections.y_2.f(id, view);
                    if (twinkleView == null) break missingId;
                    id = R.id.title_bar;
                    ConstraintLayout titleBar = (ConstraintLayout) kotlin.collections.y_2.f(id, view);
                    if (titleBar == null) break missingId;
                    id = R.id.tv_day;
                    TextView dayText = (TextView) kotlin.collections.y_2.f(id, view);
                    if (dayText == null) break missingId;
                    id = R.id.tv_moon_phase;
                    AppCompatTextView moonPhaseText = (AppCompatTextView) kotlin.collections.y_2.f(id, view);
                    if (moonPhaseText == null) break missingId;
                    id = R.id.tv_moon_rise;
                    TextView moonRiseText = (TextView) kotlin.collections.y_2.f(id, view);
                    if (moonRiseText == null) break missingId;
                    id = R.id.tv_moon_set;
                    TextView moonSetText = (TextView) kotlin.collections.y_2.f(id, view);
                    if (moonSetText == null) break missingId;
                    id = R.id.view_menu_more_holder;
                    View menuMoreHolder = kotlin.collections.y_2.f(id, view);
                    if (menuMoreHolder == null) break missingId;
                    ConstraintLayout root = (ConstraintLayout) view;
                    // Mended: the auto-scroll button was passed second, which put every button after it one field
                    // off (back opened the menu, the function list stepped to the full moon); it fills the last slot.
                    binding = new MoonPhasePageBinding(root, calendarBinding, functionLayout, moonLayout,
                            resetButton, backButton, menuMoreButton, moonFunListButton,
                            nextFullMoonButton, nextNewMoonButton, autoScrollButton, moonInfoList, twinkleView, titleBar,
                            dayText, moonPhaseText, moonRiseText, moonSetText, menuMoreHolder);
                    // Leaves the whole block, so neither throw below runs once every view is
                    // found.
                    break bound;
                }
                // calendarId holds the last id tried, so the message names the first missing
                // calendar view.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(calendarRoot.getResources().getResourceName(calendarId)));
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }
        // Supplies the padding the content needs after being laid out behind the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView,
                new MoonPhaseInsetsListener(this));

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Passing false asks for light status bar content, which suits the dark sky background.
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(false);
        // The extra edge-to-edge step runs only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeHelper.applyEdgeToEdge(getWindow());
        }
        setContentView(binding.rootView);

        cityInfo = new CityInfo();
        // Without a time extra the current moment is used.
        long time = getIntent().getLongExtra("key_time", System.currentTimeMillis());
        String zoneId = getIntent().getStringExtra("key_zone");
        // An unknown zone id still yields a non-null zone from TimeZone.getTimeZone, so the
        // default fallback below applies only when the static field is still null.
        if (zoneId != null) {
            currentTimeZone = TimeZone.getTimeZone(zoneId);
        }
        if (currentTimeZone == null) {
            currentTimeZone = TimeZone.getDefault();
        }
        cityInfo.mTimeZone = currentTimeZone;
        dateFormat.setTimeZone(currentTimeZone);
        weekdayFormat.setTimeZone(currentTimeZone);
        timeFormat.setTimeZone(currentTimeZone);
        // Without the extras these fixed coordinates are used.
        cityInfo.mLatitude = getIntent().getDoubleExtra("key_lat", 51.15);
        cityInfo.mLongitude = getIntent().getDoubleExtra("key_lon", -1.81);
        // Values are clamped to valid ranges rather than rejected. For example, longitude 200.0
        // becomes 180.0 and latitude -95.0 becomes -90.0.
        if (cityInfo.mLongitude < -180.0) {
            cityInfo.mLongitude = -180.0;
        } else if (cityInfo.mLongitude > 180.0) {
            cityInfo.mLongitude = 180.0;
        }
        if (cityInfo.mLatitude < -90.0) {
            cityInfo.mLatitude = -90.0;
        } else if (cityInfo.mLatitude > 90.0) {
            cityInfo.mLatitude = 90.0;
        }
        binding.moonPhaseLayout.setBackground(true);
        // The moon view receives the starting time before its day-change listener is set, and
        // updateMoonInfo is then called directly so the texts match that starting time.
        binding.moonPhaseLayout.setMoonTime(time, true, true);
        StarsTwinkledView starsView = binding.starsView;
        // Star twinkling runs on the view's own animator: linear, a 4000 ms cycle, repeating
        // without end.
        LinearInterpolator animation = new LinearInterpolator();
        ValueAnimator animator = starsView.animator;
        animator.setInterpolator(animation);
        animator.addUpdateListener(new AnimationUpdateListener(starsView, 7));
        animator.setDuration(4000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // The listener receives this activity.
        binding.moonPhaseLayout.setMoonDayChangeListener(new MoonPhaseDataHolder(this));
        updateMoonInfo(time);
        // A static field that holds this activity through the listener; onDestroy sets it back to
        // null.
        CalendarPicker.insetsListener = new MoonPhaseInsetsListener(this);
        // Each listener class takes an index that selects its action, so the pairs (class, index)
        // are what tell these handlers apart.
        binding.cloudIcon.setOnClickListener(new MoonPhaseActionListener(this, 0));
        binding.moonIcon.setOnClickListener(new MoonPhaseButtonListener(this, 0));
        binding.windIcon.setOnClickListener(new MoonPhaseButtonListener(this, 1));
        binding.humidityIcon.setOnClickListener(new MoonPhaseButtonListener(this, 2));
        binding.pressureIcon.setOnClickListener(new MoonPhaseActionListener(this, 1));
        binding.sunIcon.setOnClickListener(new MoonPhaseButtonListener(this, 3));
        binding.titleText.setOnClickListener(new MoonPhaseActionListener(this, 2));
        binding.rainIcon.setOnClickListener(new MoonPhaseActionListener(this, 3));
        (new Handler()).postDelayed(new MoonPhaseRunnable(this, 0), 1000L);
        System.currentTimeMillis();
    }

    @Override
    public final void onDestroy() {
        // Drops the static reference set in onCreate so it no longer points at this activity.
        CalendarPicker.insetsListener = null;
        // Only the first child of the picker's ads container is checked, and only while
        // AdManager.instance exists; a banner ad there is destroyed before the activity goes away.
        if (moonPhaseState.views != null && ((LinearLayout) moonPhaseState.views.i).getChildCount() > 0) {
            if (AdManager.instance != null) {
                View view = ((LinearLayout) moonPhaseState.views.i).getChildAt(0);
                if (view != null && view instanceof SmallHorizonBannerAdView) {
                    ((SmallHorizonBannerAdView) view).destroyAd();
                }
            }
        }
        // Every field of the shared task state is nulled so the singleton keeps no listener,
        // callback, data, result or owner from this activity.
        MoonTaskState taskState = MoonTaskHolder.INSTANCE;
        taskState.listener = null;
        taskState.callback = null;
        taskState.data = null;
        taskState.result = null;
        taskState.owner = null;
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the moon view's animation is cancelled when the activity stops; the star animator
        // started in onCreate is left as it is.
        binding.moonPhaseLayout.cancelAnimation();
    }
}
