/*
 * Binds the views of an item layout rooted at a LinearLayout: a BesizerView, two weather icons,
 * three text views and a marquee text. bind takes a root that is already inflated and looks up the
 * seven children in a fixed order. It builds the binding only when every one of them is present.
 * The constructor can also be called directly with views found some other way, and getRoot returns
 * the same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.ui.widgets.besizer.BesizerView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import kotlin.collections.y_2;
import androidx.viewbinding.ViewBinding;

public final class BesizerBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final BesizerView besizerView;

    public final WeatherIConImageView iconFirst;

    public final WeatherIConImageView iconSecond;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    public final MyMarqueeText marqueeText;

    public BesizerBinding(@NonNull LinearLayout rootView,
            @NonNull BesizerView besizerView,
            @NonNull WeatherIConImageView iconFirst,
            @NonNull WeatherIConImageView iconSecond,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView textThird,
            @NonNull MyMarqueeText marqueeText) {
        this.rootView = rootView;
        this.besizerView = besizerView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.marqueeText = marqueeText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    // Looks up every child view by id; the first missing one is reported by its resource name.
    @NonNull
    public static BesizerBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block, so its last value survives a break and names
        // the missing view.
        int id;
        // Each failed lookup breaks out of this block. Success returns from inside it, so the code
        // after the block runs only after such a break.
        missingId: {
            id = R.id.besizerView;
            // A null result from y_2.f is treated as the view being absent and ends the lookups.
            BesizerView besizerView = y_2.f(id, rootView);
            if (besizerView == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several views are missing. If
            // both icons are absent, only iv_weather_icon_down is named, because it is checked
            // first.
            id = R.id.iv_weather_icon_down;
            WeatherIConImageView iconFirst = y_2.f(id, rootView);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon_up;
            WeatherIConImageView iconSecond = y_2.f(id, rootView);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView textFirst = y_2.f(id, rootView);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.tv_rain_prcp_day;
            TextView textSecond = y_2.f(id, rootView);
            if (textSecond == null) {
                break missingId;
            }

            id = R.id.tv_rain_prcp_night;
            TextView textThird = y_2.f(id, rootView);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.tv_week;
            MyMarqueeText marqueeText = y_2.f(id, rootView);
            if (marqueeText == null) {
                break missingId;
            }

            // The cast requires the passed root to be a LinearLayout. A root of another type
            // throws ClassCastException even when all seven children were found.
            return new BesizerBinding((LinearLayout) rootView, besizerView, iconFirst,
                    iconSecond, textFirst, textSecond, textThird, marqueeText);
        }
        // The message uses the package-qualified resource name instead of the integer id; e.g. a
        // missing tv_week yields a name ending in id/tv_week.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
