/*
 * Serves two buttons chosen by action: 0 restarts the sun trend view's animator, and any other
 * value opens a date picker preset to the city's date, whose choice DateChangeListener applies.
 */
package app.sun;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.view.View;

import app.sunview.SunViewHolder;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

public final class SunInfoClickListener implements View.OnClickListener {
    public final int action;
    public final SunInfoActivity activity;

    public SunInfoClickListener(SunInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            SunInfoActivity sunInfoActivity = this.activity;
            // Without loaded city data the click does nothing.
            if (sunInfoActivity.cityInfo != null) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(sunInfoActivity);
                // The minus one maps D_MONTH to DatePicker's zero-based month, e.g. 3 becomes 2.
                datePickerDialog.getDatePicker().init(sunInfoActivity.cityInfo.D_YEAR, sunInfoActivity.cityInfo.D_MONTH - 1, sunInfoActivity.cityInfo.D_DAY, new DateChangeListener(sunInfoActivity, datePickerDialog));
                datePickerDialog.show();
            }
        } else {
            ValueAnimator valueAnimator = ((SunRiseAndSetTrendView) ((SunViewHolder) this.activity.binding.sunView).trendView)
                    .animator;
            // A null animator leaves the click without effect.
            if (valueAnimator != null) {
                valueAnimator.start();
            }
        }
    }
}
