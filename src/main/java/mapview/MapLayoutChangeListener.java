package mapview;

import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.common.component.uihelper.earth.BaseMapFrameLayout;

/**
 * Colours the text views of a map container once its children have been laid out (see
 * {@link BaseMapFrameLayout#bindTextColor}), then stops listening.
 */
public final class MapLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BaseMapFrameLayout layout;
    public final ViewGroup mapContainer;
    public final int tipsTextColor;

    public MapLayoutChangeListener(BaseMapFrameLayout layout, ViewGroup mapContainer, int tipsTextColor) {
        this.layout = layout;
        this.mapContainer = mapContainer;
        this.tipsTextColor = tipsTextColor;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Still empty: keep waiting for the map to add its views.
        if (mapContainer.getChildCount() == 0) {
            return;
        }
        BaseMapFrameLayout.setTextColorRecursively(tipsTextColor, mapContainer);
        mapContainer.removeOnLayoutChangeListener(this);
    }
}
