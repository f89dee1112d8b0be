/*
 * Holds a month-paging picker's state: month-start timestamps, the selected time and year, and the
 * toolbar views. buildTimestamps fills the list that findPageIndex searches to turn a time into a
 * pager page. updateHeader writes the header texts and records selectedTime and currentYear, and
 * showPopup uses currentYear to preselect a year row.
 */
package moonphase.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import picker.PickerAdapter;
import picker.PopupListData;
import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public final class CalendarPicker {
    public static MoonPhaseInsetsListener insetsListener;
    public ViewPager2.OnPageChangeCallback pageChangeListener;
    public PickerAdapter adapter;
    public boolean adShown;
    public y_2 formatHolder;
    public SimpleDateFormat dateFormat;
    public e4 views;
    public long selectedTime;
    public int currentYear;
    public ArrayList timestamps;

    // Index of the last month start that is not after the given time, or 0
    public final int findPageIndex(long time) {
        if (this.timestamps.isEmpty()) {
            buildTimestamps();
        }
        Iterator it = this.timestamps.iterator();
        int count = 0;
        // Counts leading entries that are not after time and stops at the first later one, so the
        // count is only right if the list is ascending.
        while (it.hasNext() && ((Long) it.next()).longValue() <= time) {
            count++;
        }
        // Example: a time in March 1970 counts three entries and gives 2; a time before January
        // 1970 counts 0 and returns 0, not -1.
        int index = count - 1;
        return index >= 0 ? index : count;
    }

    public final void setupMonthGrid(e4 calendarViews) {
        ArrayList days = this.formatHolder.d(System.currentTimeMillis());
        if (days.size() < 20) {
            return;
        }
        PickerAdapter pickerAdapter = new PickerAdapter(1);
        pickerAdapter.formatter = new SimpleDateFormat("E", Locale.getDefault());
        // Only the first seven days are shown, formatted with the 'E' day-of-week pattern, in a
        // seven-column grid.
        pickerAdapter.items = days.subList(0, 7);
        RecyclerView recyclerView = (RecyclerView) calendarViews.j;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 7));
        recyclerView.setAdapter(pickerAdapter);
    }

    // Start of every month from January 1970 through December 2048
    public final void buildTimestamps() {
        this.formatHolder.getClass();
        ArrayList arrayList = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1970);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Entries sit at 00:00:01 local time, so a time exactly at midnight on the 1st maps to the
        // previous month's page.
        calendar.set(Calendar.SECOND, 1);
        int year = 1970;
        // 79 years of 12 months give 948 entries, pages 0 to 947.
        for (int yearIndex = 0; yearIndex < 79; yearIndex++) {
            calendar.set(Calendar.YEAR, year);
            for (int month = 0; month < 12; month++) {
                calendar.set(Calendar.MONTH, month);
                arrayList.add(Long.valueOf(calendar.getTimeInMillis()));
            }
            year++;
        }
        this.timestamps = arrayList;
    }

    public final void showPopup(View view, ArrayList items, boolean isMonthMode) {
        ListPopupWindow popup = new ListPopupWindow(view.getContext());
        Context context = view.getContext();
        PopupListData popupListData = new PopupListData();
        popupListData.context = context;
        popupListData.items = items;
        popup.setAdapter(popupListData);
        popup.setOnItemClickListener(new PickerItemClickListener(this, popup, items, isMonthMode));
        // -2 is WRAP_CONTENT for width and height, and 8388691 is Gravity.START combined with
        // Gravity.BOTTOM.
        popup.setWidth(-2);
        popup.setHeight(-2);
        popup.setAnchorView(view);
        popup.setDropDownGravity(8388691);
        popup.setBackgroundDrawable(view.getContext().getDrawable(R.drawable.ic_base_shape_rect_popup_list_black));
        popup.setModal(true);
        popup.show();
        // Year lists start at 1970, so the row is currentYear minus 1970; for example, 2024
        // selects row 54. Month lists get no preselection.
        if (isMonthMode) {
            return;
        }
        popup.setSelection(this.currentYear - 1970);
    }

    public final void updateHeader(long time) {
        String[] split = this.dateFormat.format(Long.valueOf(time)).split("-");
        // The formatted date must split on '-' into exactly two parts, the second being the year.
        // Any other shape leaves the texts and currentYear unchanged.
        if (split != null && split.length == 2) {
            e4 calendarViews = this.views;
            if (calendarViews != null) {
                ((TextView) calendarViews.d_3).setText(split[0]);
                ((TextView) this.views.o).setText(split[1]);
                this.currentYear = Integer.parseInt(split[1]);
            }
        }
        this.selectedTime = time;
    }
}
