/*
 * Holds the 24 views of one data source block, found under a root view by id. bind walks a fixed
 * id table, puts each view it finds into an array in the same order, and hands that array to the
 * constructor. The constructor copies the array into named fields by position. The id table, the
 * array indexes and the field order must stay in step, or a view ends up in the wrong field.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

/**
 * The views of one data source block on the data source page (include_open_weather,
 * include_weatherbit, include_world_online): the source row (name, select mark, action text, the
 * list that takes the clicks), its states (loading, empty, content) and the weather card that the
 * overview, hourly and daily cards (androidx.work.e0_2) fill.
 */
public final class RadarViewHolder implements ViewBinding {
    public final View root;
    public final View layoutRoot;
    public final View tvSourceName;
    public final View tvSecondary;
    public final View tvActionText;
    public final View ivSelect;
    public final View clickView;
    public final View emptyLayout;
    public final View contentPrimary;
    public final View contentSecondary;
    public final View loadingAnimation;
    public final View loadingBar;
    public final View contentView;
    public final View alternateLayout;
    public final ViewGroup dataLayout;
    public final View recyclerView;
    public final View detailsLayout;
    public final View weatherIcon;
    public final View temperatureView;
    public final View descriptionView;
    public final View divider;
    public final View feelsLike;
    public final View precipitation;
    public final View visibility;
    public final View wind;

    /**
     * views must hold at least 24 entries, in the order of bind's id table; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public RadarViewHolder(View root, View[] views) {
        this.root = root;
        this.layoutRoot = views[0];
        this.tvSourceName = views[1];
        this.tvSecondary = views[2];
        this.tvActionText = views[3];
        this.ivSelect = views[4];
        this.clickView = views[5];
        this.emptyLayout = views[6];
        this.contentPrimary = views[7];
        this.contentSecondary = views[8];
        this.loadingAnimation = views[9];
        this.loadingBar = views[10];
        this.contentView = views[11];
        this.alternateLayout = views[12];
        // Only entry 13 is cast, since dataLayout is the one field typed ViewGroup; a view of
        // another kind there throws ClassCastException.
        this.dataLayout = (ViewGroup) views[13];
        this.recyclerView = views[14];
        this.detailsLayout = views[15];
        this.weatherIcon = views[16];
        this.temperatureView = views[17];
        this.descriptionView = views[18];
        this.divider = views[19];
        this.feelsLike = views[20];
        this.precipitation = views[21];
        this.visibility = views[22];
        this.wind = views[23];
    }

    /**
     * Looks the views up under root in the order of the fields; the exception names the first one
     * missing.
     */
    public static RadarViewHolder bind(View root) {
        // Entry i of this table fills views[i] and so the field at constructor position i; adding
        // an id in the middle means shifting every later index in the constructor as well.
        int[] ids = {
                R.id.ds_layout_root, R.id.ds_tv_source_name, R.id.ds_tv_secondary, R.id.ds_tv_action_text,
                R.id.ds_iv_select, R.id.ds_click_view, R.id.ds_empty_layout, R.id.ds_content_primary,
                R.id.ds_content_secondary, R.id.ds_loading_animation, R.id.ds_loading_bar, R.id.ds_content_view,
                R.id.ds_alternate_layout, R.id.ds_data_layout, R.id.ds_recycler_view, R.id.ds_details_layout,
                R.id.ds_weather_icon, R.id.ds_temperature, R.id.ds_description, R.id.ds_divider,
                R.id.ds_feels_like, R.id.ds_precipitation, R.id.ds_visibility, R.id.ds_wind};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null here ends bind at the first missing id, so ids after it are never looked up.
            views[i] = y_2.f(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only when all 24 lookups found a view.
        return new RadarViewHolder(root, views);
    }

    @Override
    public final View getRoot() {
        // This is the root given to bind, not layoutRoot, which is views[0].
        return root;
    }
}
