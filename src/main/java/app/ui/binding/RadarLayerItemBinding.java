/*
 * Inflates the _base_view_windy_radar_map_widget_layer layout and binds its root plus three child
 * views, failing fast when a required child is absent. inflate checks four IDs in turn with y_2.f,
 * treating a null result as missing. It keeps the ID it last tried so the error can name it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} for {@code LayoutIds._base_view_windy_radar_map_widget_layer}
 */
public final class RadarLayerItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final AppCompatImageView layerIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView layerText;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final AppCompatImageView selectIcon;

    /**
     * inflate passes ivLayer, then ivSelect, then tvLayer into these three slots. The two image
     * views share a type, so reordering them compiles silently.
     */
    public RadarLayerItemBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull AppCompatImageView layerIcon,
            @androidx.annotation.NonNull AppCompatImageView selectIcon,
            @androidx.annotation.NonNull AppCompatTextView layerText) {
        this.rootLayout = rootLayout;
        this.layerIcon = layerIcon;
        this.selectIcon = selectIcon;
        this.layerText = layerText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static RadarLayerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent) {
        // attachToRoot is false: the view is returned unattached even when parent is non-null, so
        // the caller adds it where needed.
        View root = inflater.inflate(app.base.resources.LayoutIds._base_view_windy_radar_map_widget_layer, parent, false);
        int id;
        // Every null result breaks out of this labeled block with id still holding the failing ID,
        // skipping the return below.
        missingId: {
            id = com.fenvaro.weather.R.id.base_radar_map_div_icon;
            // divIcon is only checked for presence and is not kept in the binding. The layout must
            // still contain it, or inflate throws.
            CardView divIcon = (CardView) y_2.f(id, root);
            if (divIcon == null) {
                break missingId;
            }
            id = com.fenvaro.weather.R.id.base_radar_map_iv_layer;
            AppCompatImageView ivLayer = (AppCompatImageView) y_2.f(id, root);
            if (ivLayer == null) {
                break missingId;
            }
            id = com.fenvaro.weather.R.id.base_radar_map_iv_select;
            AppCompatImageView ivSelect = (AppCompatImageView) y_2.f(id, root);
            if (ivSelect == null) {
                break missingId;
            }
            id = com.fenvaro.weather.R.id.base_radar_map_tv_layer;
            AppCompatTextView tvLayer = (AppCompatTextView) y_2.f(id, root);
            if (tvLayer == null) {
                break missingId;
            }
            // Casting root to ConstraintLayout throws ClassCastException if the layout's top-level
            // view is another type.
            return new RadarLayerItemBinding((ConstraintLayout) root, ivLayer, ivSelect, tvLayer);
        }
        // Example: if ivSelect is missing, id holds base_radar_map_iv_select, and the message is
        // "Missing required view with ID: " followed by that ID's full resource name.
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
