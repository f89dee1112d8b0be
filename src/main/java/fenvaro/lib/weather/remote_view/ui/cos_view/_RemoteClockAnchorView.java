/*
 * Text view that, when inflated with XML attributes, stores in clockLayoutId the layout resource
 * named by its clockLayout attribute. Before that, it compares its own id with a fixed set of
 * clock-format view ids and stops at the first match.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.WeatherApplication;

import com.fenvaro.weather.R;
import app.widget.WidgetMigrator;

public class _RemoteClockAnchorView extends AppCompatTextView {
    /**
     * Is 0 when the view is built without attributes; otherwise it holds a real layout id, because
     * the read below has a fallback.
     */
    public int clockLayoutId;
    public _RemoteClockAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int id : new int[]{
                    R.id.wrv_main_text_clock_HH_0, R.id.wrv_main_text_clock_HH_1, R.id.wrv_main_text_clock_HH_2,
                    R.id.wrv_main_text_clock_MM_0, R.id.wrv_main_text_clock_MM_1, R.id.wrv_main_text_clock_MM_2,
                    R.id.wrv_main_text_clock_HHMM_0, R.id.wrv_main_text_clock_HHMM_1, R.id.wrv_main_text_clock_HHMM_2,
                    R.id.wrv_main_text_clock_MMDD_0, R.id.wrv_main_text_clock_MMDD_1, R.id.wrv_main_text_clock_MMDD_2,
                    R.id.wrv_main_text_clock_MMDD_EEEE_0, R.id.wrv_main_text_clock_MMDD_EEEE_1, R.id.wrv_main_text_clock_MMDD_EEEE_2,
                    R.id.wrv_main_text_clock_MMDD_EE_0, R.id.wrv_main_text_clock_MMDD_EE_1, R.id.wrv_main_text_clock_MMDD_EE_2
            }) {
                if (getId() == id) break;
            }

            WeatherApplication application = WidgetMigrator.application;
            TypedArray arrAttr = getContext().obtainStyledAttributes(attrs, R.styleable._RemoteClockAnchorView);
            // Without a clockLayout attribute, the value falls back to widget_remote_text_clock.
            clockLayoutId = arrAttr.getResourceId(R.styleable._RemoteClockAnchorView_clockLayout, R.layout.widget_remote_text_clock);
            // Recycling returns the TypedArray for reuse, so it must not be read after this.
            arrAttr.recycle();
        }
    }
}
