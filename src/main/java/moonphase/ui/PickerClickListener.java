/*
 * Click handler for the picker header: mode 0 opens a month list anchored to views.d_3, and any
 * other mode opens a year list anchored to views.o. Both build MonthItem entries for
 * CalendarPicker.showPopup, whose picks move the pager.
 */
package moonphase.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.y_2;

import picker.MonthItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    public final CalendarPicker picker;
    public final e4 views;

    public PickerClickListener(CalendarPicker calendarPicker, e4 views, int mode) {
        this.mode = mode;
        this.picker = calendarPicker;
        this.views = views;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Month list: a formatted label for each month index
                TextView monthView = (TextView) this.views.d_3;
                CalendarPicker calendarPicker = this.picker;
                y_2 formatHolder = calendarPicker.formatHolder;
                formatHolder.getClass();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                ArrayList months = new ArrayList();
                // The day is pinned to the 1st and only the month field changes, so labels keep the
                // current year; months 0 to 11 map to Calendar.JANUARY through DECEMBER.
                for (int month = 0; month < 12; month++) {
                    calendar.set(Calendar.MONTH, month);
                    // Labels come from formatHolder.f used as a SimpleDateFormat. Each MonthItem
                    // carries the 0-based month that PickerItemClickListener writes into
                    // Calendar.MONTH.
                    String label = ((SimpleDateFormat) formatHolder.f).format(Long.valueOf(calendar.getTimeInMillis()));
                    months.add(new MonthItem(label, month));
                }
                // true marks a month list, so showPopup skips year preselection.
                calendarPicker.showPopup(monthView, months, true);
                return;
            default:
                // Year list: 1970 through 2048
                TextView yearView = (TextView) this.views.o;
                CalendarPicker calendarPicker2 = this.picker;
                calendarPicker2.formatHolder.getClass();
                ArrayList years = new ArrayList();
                // 79 entries, 1970 through 2048 like buildTimestamps, with null labels and the
                // year as value. A row's position is its year minus 1970, which showPopup's year
                // preselection relies on.
                for (int index = 0; index < 79; index++) {
                    years.add(new MonthItem(null, 1970 + index));
                }
                // false lets showPopup preselect the row for currentYear.
                calendarPicker2.showPopup(yearView, years, false);
                return;
        }
    }
}
