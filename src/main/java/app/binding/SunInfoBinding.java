/*
 * Inflates the sun page and gathers its views. inflate looks each view up by id, wraps the
 * sunrise/sunset trend view, its parent and the two time texts in a SunViewHolder, and then builds
 * the binding. getRoot gives back the ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.sunview.SunViewHolder;

import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;
import com.fenvaro.weather.R;

/**
 * Binding of the sun page (base_cp_activity_library_sun_info): the scrolling root, the city, the
 * chosen date and the sun part.
 */
public final class SunInfoBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final TextView cityText;
    public final TextView dateText;
    public final SunViewHolder sunView;

    public SunInfoBinding(ScrollView scrollView, TextView cityText, TextView dateText, SunViewHolder sunView) {
        this.scrollView = scrollView;
        this.cityText = cityText;
        this.dateText = dateText;
        this.sunView = sunView;
    }

    /**
     * Inflating with a null parent and attachToRoot false returns the layout's own root
     * unattached, so the cast requires that root to be a ScrollView.
     */
    public static SunInfoBinding inflate(LayoutInflater inflater) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.base_cp_activity_library_sun_info, null, false);
        SunRiseAndSetTrendView trendView = root.findViewById(R.id.sun_trend_view);
        // The holder's first view is not looked up by id but taken from the trend view's parent,
        // so it is whatever view directly encloses the trend view in the layout.
        SunViewHolder sunView = new SunViewHolder((View) trendView.getParent(), trendView,
                root.findViewById(R.id.tv_sunrise_time), root.findViewById(R.id.tv_sunset_time));
        return new SunInfoBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_date), sunView);
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
