/*
 * RecyclerView adapter that serves two row kinds, fixed per instance by viewType. Type 0 shows
 * numbered rows from ReportItem objects in a ForecastBinding. Any other value shows title and
 * value rows from MoonInfoItem objects in a TextPageBinding. createBinding inflates the matching
 * layout and builds the binding, bindItem fills it, and onBindViewHolder and onViewRecycled defer
 * to the base adapter. The second kind also has a payload shortcut. Every cast depends on
 * viewType, so the items and holders supplied must match it, or a ClassCastException follows.
 */
package app.weather.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.horoscope.ui.BaseBindingAdapter;
import app.horoscope.ui.BindingViewHolder;
import app.sunview.ForecastBinding;
import app.sunview.TextPageBinding;
import com.fenvaro.weather.R;
import com.fenvaro.jpweatherinfo.japan.report.parse.ReportItem;
import kotlin.collections.y_2;
import moon.MoonInfoItem;
import androidx.viewbinding.ViewBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class InfoListAdapter extends BaseBindingAdapter {
    /**
     * Never changes after construction; 0 means report rows, and every other value means moon info
     * rows in every method below.
     */
    public final int viewType;

    public InfoListAdapter(int viewType) {
        super(0);
        this.viewType = viewType;
        if (viewType != 1) {
            new SimpleDateFormat("y年 MM月dd日 HH時", Locale.JAPANESE).setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
        }
    }

    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        switch (this.viewType) {
            case 0:
                ForecastBinding forecastBinding = (ForecastBinding) viewBinding;
                ReportItem reportItem = (ReportItem) item;
                TextView textView = forecastBinding.titleText;
                TextView textView2 = forecastBinding.valueText;
                // Rows are numbered from 1: position 0 shows "1." and position 9 shows "10.",
                // because position + 1 is computed before the string is appended.
                textView.setText(String.valueOf(position + 1 + "."));
                String areaCode = reportItem.areaCode;
                forecastBinding.unitText.setText(areaCode);
                try {
                    textView2.setText(reportItem.warningText);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    textView2.setText(reportItem.warningText);
                    return;
                }
            default:
                TextPageBinding textPageBinding = (TextPageBinding) viewBinding;
                MoonInfoItem moonInfoItem = (MoonInfoItem) item;
                textPageBinding.primaryText.setText(moonInfoItem.title);
                AppCompatTextView appCompatTextView = textPageBinding.primaryText;
                // Focus and select the title so that long text can scroll
                appCompatTextView.requestFocus();
                appCompatTextView.setSelected(true);
                textPageBinding.secondaryText.setText(moonInfoItem.value);
                return;
        }
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        // Records which child lookup failed, so the exception below can name it. Its initial value
        // tv_time is the one reported when the tv_time lookup fails, because that path never
        // reassigns it.
        int missingId = R.id.tv_time;
        int divAdId = R.id.div_ad;
        switch (this.viewType) {
            case 0:
                // Inflated with attachToRoot false, so the RecyclerView itself adds the row to the
                // parent.
                View inflate = LayoutInflater.from(context).inflate(R.layout.base_cp_item_weather_release_list, viewGroup, false);
                View divAd = y_2.f(divAdId, inflate);
                if (divAd != null) {
                    TextView textView = (TextView) y_2.f(R.id.tv_num, inflate);
                    if (textView != null) {
                        TextView textView2 = (TextView) y_2.f(R.id.tv_time, inflate);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) y_2.f(R.id.tv_title, inflate);
                            if (textView3 != null) {
                                // Reached only when all four lookups returned non-null views.
                                return new ForecastBinding((LinearLayout) inflate, (LinearLayout) divAd, textView, textView2, textView3);
                            }
                            missingId = R.id.tv_title;
                        }
                    } else {
                        missingId = R.id.tv_num;
                    }
                } else {
                    missingId = divAdId;
                }
                // The message ends in the full resource name of the missing id, for example the
                // name of tv_num when that lookup failed.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.base_cp_item_moon_info_list, viewGroup, false);
                // missingId2 is set before each lookup, so whichever lookup returns null is the id
                // reported: tv_title if the first fails, tv_value if the second does.
                int missingId2 = R.id.tv_title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) y_2.f(missingId2, inflate2);
                if (appCompatTextView != null) {
                    missingId2 = R.id.tv_value;
                    TextView textView4 = (TextView) y_2.f(missingId2, inflate2);
                    if (textView4 != null) {
                        return new TextPageBinding((ConstraintLayout) inflate2, appCompatTextView, textView4);
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(missingId2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        switch (this.viewType) {
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
                // For report rows the base adapter binds every time, with or without a payload.
                super.onBindViewHolder(bindingViewHolder, position, list);
                if (list != null && list.size() > 0) {
                    ForecastBinding forecastBinding = (ForecastBinding) bindingViewHolder.binding;
                    return;
                }
                return;
            default:
                bindingViewHolder = (BindingViewHolder) viewHolder;
                // A payload only refreshes the value text
                if (list == null || list.size() <= 0) {
                    super.onBindViewHolder(bindingViewHolder, position, list);
                    return;
                } else {
                    ((TextPageBinding) bindingViewHolder.binding).secondaryText.setText(((MoonInfoItem) getItem(position)).value);
                    return;
                }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.viewType) {
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
                // Both row kinds let the base adapter handle recycling first.
                super.onViewRecycled(bindingViewHolder);
                ViewBinding viewBinding = bindingViewHolder.binding;
                if (viewBinding != null) {
                    ((ForecastBinding) viewBinding).row.getChildCount();
                    return;
                }
                return;
            default:
                super.onViewRecycled(viewHolder);
                return;
        }
    }
}
