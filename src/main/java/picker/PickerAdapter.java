package picker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.y_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.horoscope.ui.BaseBindingAdapter;
import app.moonphase.model.MoonPhaseDay;
import app.task.MultiActionClickListener;
import app.viewbinding.BindingHolder;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.weather.R;
import preload.CacheHolder;
import preload.PreloadCache;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The moon calendar's adapters. Mode 0: the month pages of the pager (items are month starts,
 * formatter the y_2 date helper that gives each page's days). Mode 1: the weekday header (items are
 * days, formatter the weekday format). Mode 2: the day cells of one month page (the moon of each
 * day, its date; a tap shows that day, MultiActionClickListener type 2).
 */
public final class PickerAdapter extends BaseBindingAdapter {
    public Object formatter;
    /**
     * For mode 2, the month shown; days of other months are dimmed.
     */
    public int month = -1;

    public PickerAdapter(int mode) {
        super(mode);
    }

    @Override
    public ViewBinding createBinding(Context context, ViewGroup parent) {
        View root = null;
        if (type == 0) {
            root = CacheHolder.instance.take();
            if (root == null) {
                root = PreloadCache.create(context);
            }
        } else if (type == 2) {
            return BindingHolder.bindMoonPhase(
                    LayoutInflater.from(context).inflate(R.layout.base_cp_item_moon_day_list, parent, false));
        } else {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(0, 12, 0, 12);
            root = label;
        }
        final View view = root;
        return () -> view;
    }

    @Override
    public void bindItem(ViewBinding binding, int position, Object item) {
        if (item == null) {
            return;
        }
        long time = (Long) item;
        if (type == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            PickerAdapter days = new PickerAdapter(2);
            days.formatter = new SimpleDateFormat("d", Locale.getDefault());
            days.month = calendar.get(Calendar.MONTH);
            days.items = ((y_2) formatter).d(time);
            ((RecyclerView) binding.getRoot()).setAdapter(days);
            return;
        }
        if (type == 2) {
            BindingHolder cell = (BindingHolder) binding;
            ((TextView) cell.tertiary).setText(((SimpleDateFormat) formatter).format(Long.valueOf(time)));
            ((MoonPhaseLayout) cell.secondary).setMoonTime(time, false, false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            ((View) cell.quinary).setVisibility(calendar.get(Calendar.MONTH) == month ? View.GONE : View.VISIBLE);
            cell.getRoot().setOnClickListener(new MultiActionClickListener(new MoonPhaseDay(time), cell));
            return;
        }
        TextView label = (TextView) binding.getRoot();
        label.setText(((SimpleDateFormat) formatter).format(Long.valueOf(time)));
    }
}
