/*
 * Applies a date chosen in the sun-info date dialog. It keeps the city's current time of day in
 * the city's own time zone and swaps in the picked year, month and day. The result goes to the
 * activity to rebuild and redraw, and then the dialog closes.
 */
package app.sun;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.ScrollView;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

import java.util.Calendar;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final SunInfoActivity activity;
    public final DatePickerDialog dialog;

    public DateChangeListener(SunInfoActivity sunInfoActivity, DatePickerDialog datePickerDialog) {
        this.activity = sunInfoActivity;
        this.dialog = datePickerDialog;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        Calendar instance = Calendar.getInstance();
        SunInfoActivity sunInfoActivity = this.activity;
        instance.setTimeZone(sunInfoActivity.cityInfo.mTimeZone);
        instance.setTimeInMillis(sunInfoActivity.cityInfo.localTime);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; DatePicker's monthOfYear is
        // already zero-based, like Calendar's.
        instance.set(1, year);
        instance.set(2, monthOfYear);
        instance.set(5, dayOfMonth);
        sunInfoActivity.setupCityInfo(instance.getTime().getTime());
        sunInfoActivity.refreshViews();
        ((ScrollView) sunInfoActivity.binding.scrollView).scheduleLayoutAnimation();
        this.dialog.dismiss();
    }
}
