/*
 * Shows earthquake records as RecyclerView rows, each with the elevation value in the magnitude
 * view, the city name and a formatted time, plus a details panel with coordinates, depth and a
 * source line that is expanded only for the selected record. The owning EarthquakeSceneCard fills
 * quakes and oldQuakes, runs DiffUtil with diffCallback, sets colors and textScale, and drives
 * selection through selectedQuake, selectedIndex and refreshItem. Colors and text sizes are
 * applied when a holder is created, while text and detail visibility are set on every bind.
 */
package velvatia;

import com.fenvaro.weather.R;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.e0_2;

import dc.ItemViewHolder;
import app.weather.model.CityLocation;
import app.weather.widget.DefaultSettingsHolder;
import app.base.resources.LayoutIds;
import app.citylocation.ui.CityLocationCallbacks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EarthquakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows currently shown; getItemCount and every bind read it, and the scene card replaces its
     * whole contents before dispatching a diff.
     */
    public final ArrayList<CityLocation> quakes = new ArrayList<>();
    /**
     * Multiplies the 12dp and 14dp pixel sizes; it is read only in onCreateViewHolder, so a change
     * reaches only holders created afterwards.
     */
    public float textScale = 1.0f;
    /**
     * Used for titles and key labels, while secondaryColor is used for time, values and source;
     * both are applied only when a holder is created.
     */
    public int primaryColor;
    public int secondaryColor;

    public final EarthquakeSceneCard scene;
    /**
     * Snapshot of quakes taken just before they are replaced, so diffCallback can compare the old
     * list against the new one.
     */
    public final ArrayList<CityLocation> oldQuakes = new ArrayList<>();
    public final EarthquakeDiffCallback diffCallback = new EarthquakeDiffCallback(this);

    /**
     * Built in the constructor from i() of the settings target, a space, then "HH:mm:ss" when u()
     * is true or "h:mm:ss a" otherwise, then a literal "(z)" holding the zone name; the US locale
     * keeps digits and AM/PM fixed, and the zone is the device default.
     */
    public final SimpleDateFormat timeFormat;
    public final CityLocationCallbacks callbacks;
    public final float smallTextSize;
    public final float largeTextSize;

    // by default, no highlighted item
    public CityLocation selectedQuake;
    /**
     * Position where selectedQuake was last seen; it can go stale after a diff, which refreshItem
     * tolerates by searching.
     */
    public int selectedIndex;

    public EarthquakeAdapter(EarthquakeSceneCard scene, Context c) {

        super();
        this.scene = scene;

        StringBuilder format = new StringBuilder();

        format.append(((e0_2) DefaultSettingsHolder.defaultData.target).i()).append(' ');
        format.append(((e0_2) DefaultSettingsHolder.defaultData.target).u()
                ? "HH:mm:ss" : "h:mm:ss a");
        format.append("(z)");
        this.timeFormat = new SimpleDateFormat(format.toString(), Locale.US);
        timeFormat.setTimeZone(TimeZone.getDefault());
        this.callbacks = new CityLocationCallbacks(this);

        // Converted from dp to pixels once here; text is later set in COMPLEX_UNIT_PX so these
        // values are not converted again. Example: at density 2.0, 12dp gives 24px, and with
        // textScale 1.5 the magnitude text becomes 36px.
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, c.getResources().getDisplayMetrics());
        largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, c.getResources().getDisplayMetrics());
    }

    @Override
    public final int getItemCount() {

        return quakes.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds._base_view_earthquake_scene_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(root);

        TextView mag = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_mag);
        TextView title = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_title);
        TextView time = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_time);
        title.setTextColor(primaryColor);
        time.setTextColor(secondaryColor);

        mag.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);

        TextView locationKey = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_location_key);
        TextView locationValue = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_location_value);
        TextView depthKey = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_depth_key);
        TextView depthValue = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_depth_value);
        TextView source = (AppCompatTextView) holder.findView(R.id.base_earthquake_tv_detail);

        locationKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        locationValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        depthKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize * textScale);
        depthValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);
        source.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize * textScale);

        locationKey.setTextColor(primaryColor);
        locationValue.setTextColor(secondaryColor);
        depthKey.setTextColor(primaryColor);
        depthValue.setTextColor(secondaryColor);
        source.setTextColor(secondaryColor);

        View line1 = holder.findView(R.id.base_earthquake_line_1);
        View line2 = holder.findView(R.id.base_earthquake_line_2);
        ImageView locationIcon = (AppCompatImageView) holder.findView(R.id.base_earthquake_iv_location);
        ImageView depthIcon = (AppCompatImageView) holder.findView(R.id.base_earthquake_iv_depth);
        // Icons are tinted white whatever the scheme colors are.
        locationIcon.setColorFilter(Color.WHITE);
        depthIcon.setColorFilter(Color.WHITE);

        // Dividers are white at roughly half alpha (0x7f).
        line1.setBackgroundColor(0x7fffffff);
        line2.setBackgroundColor(0x7fffffff);

        // One callbacks instance is shared by every holder.
        holder.setItemClickListener(callbacks);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        Object[] args = new Object[] {quakes.get(position)};
        // The record is stored as the holder tag so the click listener and the selection check
        // below see the same object.
        viewHolder.tag = args[0];

        TextView mag = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_mag);
        TextView title = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_title);
        TextView time = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_time);

        // Example: elevation 4.567 shows as "4.57".
        mag.setText(String.format(Locale.US, "%.2f", ((CityLocation) viewHolder.tag).elevation));
        title.setText(((CityLocation) viewHolder.tag).cityName);
        // expiresAt is used as epoch milliseconds for the Date.
        time.setText(timeFormat.format(new Date(((CityLocation) viewHolder.tag).expiresAt)));

        // other views
        View aDetails = viewHolder.findView(R.id.base_earthquake_div_details);
        // Only the row equal to selectedQuake is expanded; every other row is set to GONE, which
        // also collapses a recycled holder that was expanded before.
        if (viewHolder.tag.equals(selectedQuake)) {

            TextView locationValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_location_value);
            TextView depthValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_depth_value);
            TextView source = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_detail);

            // "." as decimal separator, 3 decimal places.
            String lat = String.format(Locale.US, "%.3f°%s", ((CityLocation) viewHolder.tag).latitude, ((CityLocation) viewHolder.tag).latitude > 0 ? "N" : "S");
            String lon = String.format(Locale.US, "%.3f°%s", ((CityLocation) viewHolder.tag).longitude, ((CityLocation) viewHolder.tag).longitude > 0 ? "E" : "W");

            // remove negative sign, we indicate sign already
            String ret = String.format(Locale.US, "%s,%s", lat, lon).replace("-", "");
            locationValue.setText(ret);

            // altitude is shown as kilometres with one decimal, e.g. 33.46 as "33.5km".
            depthValue.setText(String.format(Locale.US, "%.1fkm", ((CityLocation) viewHolder.tag).altitude));
            source.setText(((CityLocation) viewHolder.tag).offsetMinutes);

            aDetails.setVisibility(View.VISIBLE);
        } else {
            aDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a rebind of the row holding arg, so its details panel opens or closes after a
     * selection change.
     */
    public final void refreshItem(CityLocation arg, int index) {

        // valid index and still valid position
        if (index >= 0 && index < quakes.size() && quakes.get(index).equals(arg)) {
            notifyItemChanged(index);
        }
        // no longer valid, find it
        else {
            for (int i = 0; i < quakes.size(); i++) {
                if (quakes.get(i).equals(arg)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
