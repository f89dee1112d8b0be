package forecast;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the include_two_day layout of the overview card: the rows, icons, dates and
 * temperatures of the next two days (kind tells which layout the caller bound).
 */
public final class TwoDayForecastHolder implements ViewBinding {
    public final ConstraintLayout containerLayout;
    public final View day1Layout;
    public final View day2Layout;
    public final View ivDay1Icon;
    public final View ivDay2Icon;
    public final View tvDay1Date;
    public final TextView tvDay1Temp;
    public final View tvDay2Date;
    public final TextView tvDay2Temp;
    public final View centerDivider;
    public final int kind;

    public TwoDayForecastHolder(ConstraintLayout root, View day1Layout, View day2Layout, View ivDay1Icon,
                                View ivDay2Icon, View tvDay1Date, TextView tvDay1Temp, View tvDay2Date,
                                TextView tvDay2Temp, View centerDivider, int kind) {
        this.containerLayout = root;
        this.day1Layout = day1Layout;
        this.day2Layout = day2Layout;
        this.ivDay1Icon = ivDay1Icon;
        this.ivDay2Icon = ivDay2Icon;
        this.tvDay1Date = tvDay1Date;
        this.tvDay1Temp = tvDay1Temp;
        this.tvDay2Date = tvDay2Date;
        this.tvDay2Temp = tvDay2Temp;
        this.centerDivider = centerDivider;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return containerLayout;
    }
}
