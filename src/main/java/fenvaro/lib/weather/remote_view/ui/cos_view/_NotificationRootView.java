/*
 * ConstraintLayout that, when inflated with XML attributes, stores the resource id from its
 * largeLayout attribute in largeLayoutId.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.WeatherApplication;

import com.fenvaro.weather.R;
import app.widget.WidgetMigrator;

public class _NotificationRootView extends ConstraintLayout {
    /**
     * Stays 0 when the attribute is absent or when the view is built without attributes.
     */
    public int largeLayoutId;
    public _NotificationRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray arrAttr = getContext().obtainStyledAttributes(attrs, R.styleable._NotificationRootView);
            largeLayoutId = arrAttr.getResourceId(R.styleable._NotificationRootView_largeLayout, 0);
            // The TypedArray is recycled right after the single read, as Android requires.
            arrAttr.recycle();
            WeatherApplication application = WidgetMigrator.application;
        }
    }
}
