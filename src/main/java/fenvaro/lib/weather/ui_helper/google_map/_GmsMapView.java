/*
 * Stacks a map view that fills the whole layout with a 64dp indeterminate progress bar centred
 * over it. Both views are built in field initializers and laid out in the constructor.
 * setProgressBarDark only recolours the bar.
 */
package fenvaro.lib.weather.ui_helper.google_map;

import app.radar.web.RadarCardHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

public class _GmsMapView extends ConstraintLayout {
    public final RadarCardHelper lifecycleHelper = new RadarCardHelper(this);
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context here.
     */
    public final MapView mapView = new MapView(getContext()); //地图主体
    public final ProgressBar progressBar = new ProgressBar(getContext()); //加载进度条

    public _GmsMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ConstraintLayout.LayoutParams mapLayoutParams = generateDefaultLayoutParams();
        // A zero size with all four edges pinned to the parent makes the map stretch to match the
        // constraints.
        mapLayoutParams.width = 0;
        mapLayoutParams.height = 0;
        mapLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mapLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        mapLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        mapLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Added before the progress bar, so the bar draws on top of the map.
        addView(mapView, mapLayoutParams);

        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        ConstraintLayout.LayoutParams progressBarLayoutParams = generateDefaultLayoutParams();
        // 64dp converted to pixels, e.g. 128 px at density 2.0.
        progressBarLayoutParams.height = progressBarLayoutParams.width
                = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 64, getResources().getDisplayMetrics());
        progressBarLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        progressBarLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        addView(progressBar, progressBarLayoutParams);
    }

    public void setProgressBarDark(boolean isDark) {
        // Dark gives opaque orange, otherwise opaque white, the same as the constructor's starting
        // tint.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf
                (isDark ? 0xFFFF8A00 : 0xFFFFFFFF));
    }
}
