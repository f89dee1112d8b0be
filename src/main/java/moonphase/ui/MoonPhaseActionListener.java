/*
 * One click handler whose action code, fixed at construction, picks the behaviour on
 * MoonPhaseActivity: 0 goes back, 1 moves the moon view ahead, 2 opens the toolbar calendar
 * picker, and any other code shows an options popup. Action 1 cancels the animation, clicks
 * windIcon, and after 100 ms runs MoonPhaseRunnable mode 1, which moves to the next date whose
 * lunar day is 1. Action 2 waits for the preload cache that MoonPhaseRunnable mode 0 marks ready,
 * then points the picker's pager at the moon view's current time.
 */
package moonphase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.y_2;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdManager;
import app.res.StringRes;
import app.sunview.MoonPhasePageBinding;
import picker.PickerAdapter;
import preload.CacheHolder;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public final class MoonPhaseActionListener implements View.OnClickListener {
    public final int action;
    public final MoonPhaseActivity activity;

    public MoonPhaseActionListener(MoonPhaseActivity moonPhaseActivity, int action) {
        this.action = action;
        this.activity = moonPhaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MoonPhaseActivity moonPhaseActivity = this.activity;
        switch (this.action) {
            case 0:
                TimeZone timeZone = MoonPhaseActivity.currentTimeZone;
                moonPhaseActivity.onBackPressed();
                return;
            case 1:
                moonPhaseActivity.binding.moonPhaseLayout.cancelAnimation();
                moonPhaseActivity.binding.windIcon.performClick();
                moonPhaseActivity.binding.moonPhaseLayout.postDelayed(
                        new MoonPhaseRunnable(moonPhaseActivity, 1), 100L);
                return;
            case 2:
                TimeZone timeZone2 = MoonPhaseActivity.currentTimeZone;
                moonPhaseActivity.getClass();
                // Until the cache is marked ready the click does nothing, so the picker cannot
                // open before its setup has run.
                if (CacheHolder.instance.ready) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MoonPhasePageBinding moonPhasePageBinding = moonPhaseActivity.binding;
                    e4 calendarViews = moonPhasePageBinding.toolbar;
                    long lastTime = moonPhasePageBinding.moonPhaseLayout.getMoonLastTime();
                    CalendarPicker calendarPicker = moonPhaseActivity.moonPhaseState;
                    // Stored so that updateHeader and later popup picks reach the same header
                    // texts and pager.
                    calendarPicker.views = calendarViews;
                    ViewPager2 viewPager2 = (ViewPager2) calendarViews.p;
                    ViewPager2.OnPageChangeCallback callback = calendarPicker.pageChangeListener;
                    // Unregistering first keeps the callback from being added twice when the
                    // picker is opened again.
                    viewPager2.unregisterOnPageChangeCallback(callback);
                    viewPager2.registerOnPageChangeCallback(callback);
                    // findPageIndex runs before the adapter is set up because it builds the
                    // timestamp list if that list is empty, and the same list becomes the
                    // adapter's items.
                    int findPageIndex = calendarPicker.findPageIndex(lastTime);
                    calendarPicker.updateHeader(lastTime);
                    PickerAdapter pickerAdapter = calendarPicker.adapter;
                    // The adapter is made once and kept on the picker; later openings only hand it
                    // the current list.
                    if (pickerAdapter == null) {
                        PickerAdapter pickerAdapter2 =
                                new PickerAdapter(0);
                        pickerAdapter2.formatter = new y_2(6);
                        calendarPicker.adapter = pickerAdapter2;
                        pickerAdapter2.items = calendarPicker.timestamps;
                        viewPager2.setAdapter(pickerAdapter2);
                    } else {
                        pickerAdapter.items = calendarPicker.timestamps;
                    }
                    // Passing false jumps straight to the page without a scroll animation.
                    viewPager2.setCurrentItem(findPageIndex, false);
                    // The banner is added at most once, only into an empty container and only when
                    // AdManager.instance exists. Otherwise adShown stays false and a later opening
                    // tries again.
                    if (!calendarPicker.adShown) {
                        LinearLayout linearLayout = (LinearLayout) calendarViews.i;
                        if (linearLayout.getChildCount() <= 0 && AdManager.instance != null) {
                            SmallHorizonBannerAdView smallHorizonBannerAdView =
                                    new SmallHorizonBannerAdView(linearLayout.getContext());
                            smallHorizonBannerAdView.setAutoVisibility(false);
                            linearLayout.addView(smallHorizonBannerAdView);
                            calendarPicker.adShown = true;
                        }
                    }
                    // The layout in toolbar.f is then made visible, 0 being View.VISIBLE.
                    System.currentTimeMillis();
                    ((LinearLayout) moonPhaseActivity.binding.toolbar.f)
                            .setVisibility(0);
                    return;
                }
                return;
            default:
                TimeZone timeZone3 = MoonPhaseActivity.currentTimeZone;
                moonPhaseActivity.getClass();
                ListPopupWindow popup = new ListPopupWindow(moonPhaseActivity);
                ArrayList arrayList = new ArrayList();
                arrayList.add(moonPhaseActivity.getResources().getString(StringRes.co_dynamic_wallpaper));
                popup.setAdapter(
                        new ArrayAdapter(
                                moonPhaseActivity,
                                android.R.layout.simple_list_item_1,
                                arrayList));
                popup.setAnchorView(moonPhaseActivity.binding.divider);
                // Widen the popup to fit the longest entry
                int maxWidth = 100;
                // Each entry is inflated into the same item layout the adapter uses and measured
                // with 0, 0 (MeasureSpec.UNSPECIFIED) to get its natural width.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String text = (String) it.next();
                    TextView textView =
                            (TextView)
                                    LayoutInflater.from(moonPhaseActivity)
                                            .inflate(
                                                    android.R.layout.simple_list_item_1,
                                                    null,
                                                    false);
                    textView.setText(text);
                    textView.measure(0, 0);
                    if (maxWidth < textView.getMeasuredWidth()) {
                        maxWidth = textView.getMeasuredWidth();
                    }
                }
                // Width is set only when some entry is wider than 100 pixels; for example, a
                // 240-pixel label sets 240. Shorter labels leave the popup's default width.
                if (maxWidth > 100) {
                    popup.setWidth(maxWidth);
                }
                popup.setOnItemClickListener(new androidx.appcompat.app.d_2(1, moonPhaseActivity, popup));
                // 8388613 is Gravity.END, which aligns the popup with the anchor's end edge.
                popup.setDropDownGravity(8388613);
                popup.setModal(true);
                popup.show();
                return;
        }
    }
}
