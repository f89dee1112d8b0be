/*
 * Handles a pick in a month or year popup: it dismisses the popup and applies the chosen value to
 * the 1st of the month at selectedTime. It then moves the stored pager to the page that
 * findPageIndex gives for that time.
 */
package moonphase.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.e4;
import androidx.viewpager2.widget.ViewPager2;

import picker.MonthItem;

import java.util.ArrayList;
import java.util.Calendar;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayList items;
    public final boolean isMonthMode;
    public final CalendarPicker picker;
    public final ListPopupWindow popup;

    public PickerItemClickListener(
            CalendarPicker calendarPicker,
            ListPopupWindow popup,
            ArrayList items,
            boolean isMonthMode) {
        this.picker = calendarPicker;
        this.popup = popup;
        this.items = items;
        this.isMonthMode = isMonthMode;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Dismissed first, so the popup closes even when no views are stored.
        this.popup.dismiss();
        Calendar calendar = Calendar.getInstance();
        CalendarPicker calendarPicker = this.picker;
        // Starts from the 1st of the currently shown month so a month pick keeps the year and a
        // year pick keeps the month.
        calendar.setTimeInMillis(calendarPicker.selectedTime);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        MonthItem monthItem = (MonthItem) this.items.get(position);
        if (this.isMonthMode) {
            // Example: selectedTime in May 2024 with month value 1 gives February 2024; a year
            // pick of 1999 gives May 1999.
            calendar.set(Calendar.MONTH, monthItem.value);
        } else {
            calendar.set(Calendar.YEAR, monthItem.value);
        }
        int findPageIndex = calendarPicker.findPageIndex(calendar.getTimeInMillis());
        e4 calendarViews = calendarPicker.views;
        // Without stored views there is no pager to move, so nothing else happens.
        if (calendarViews == null) {
            return;
        }
        ((ViewPager2) calendarViews.p).setCurrentItem(findPageIndex, false);
    }
}
