/*
 * Binds a list of VolcanoItem entries into RecyclerView rows. createBinding inflates one row
 * layout and requires all five child views before it builds a ForecastDetailBinding. bindItem
 * fills in the running number, the code and the description. It then shows a time taken from the
 * item's region string, converted from an ISO-style timestamp into a Japanese date format in Japan
 * time. The time appears only when it differs from the previous item's, and a parse failure falls
 * back to the raw string.
 */
package weather.volcano;

import com.fenvaro.weather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.horoscope.ui.BaseBindingAdapter;

import app.horoscope.ui.BindingViewHolder;

import app.sunview.ForecastDetailBinding;



import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.y_2;

public final class VolcanoEarthquakeAdapter extends BaseBindingAdapter {
    /**
     * Renders in GMT+09:00; for example, an instant at 00:00 UTC is shown as 09時.
     */
    private final SimpleDateFormat japaneseDateFormat;
    /**
     * Left in the default zone; the offset in the parsed text fixes the instant.
     */
    private final SimpleDateFormat isoDateFormat;

    public VolcanoEarthquakeAdapter() {
        super(0);
        this.japaneseDateFormat = new SimpleDateFormat("y年 MM月dd日 HH時", Locale.JAPAN);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.US);
        this.japaneseDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+09:00"));
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        // Inflated without attaching, because the RecyclerView attaches each row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_cp_item_weather_volcano_eq_list, viewGroup, false);
        // id tracks the view being checked, so after the first failed lookup it still holds the
        // missing view's id for the exception.
        int id = R.id.div_ad;
        LinearLayout linearLayout = (LinearLayout) y_2.f(id, inflate);
        if (linearLayout != null) {
            id = R.id.tv_description;
            TextView textView = (TextView) y_2.f(id, inflate);
            if (textView != null) {
                id = R.id.tv_num;
                TextView textView2 = (TextView) y_2.f(id, inflate);
                if (textView2 != null) {
                    id = R.id.tv_time;
                    TextView textView3 = (TextView) y_2.f(id, inflate);
                    if (textView3 != null) {
                        id = R.id.tv_title;
                        TextView textView4 = (TextView) y_2.f(id, inflate);
                        if (textView4 != null) {
                            return new ForecastDetailBinding((LinearLayout) inflate, linearLayout, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        // A layout lacking any of the five ids fails here at creation rather than later during
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(ViewBinding binding, int position, Object item) {
        ForecastDetailBinding forecastDetailBinding = (ForecastDetailBinding) binding;
        VolcanoItem volcanoItem = (VolcanoItem) item;
        // Numbering is 1-based; position 0 shows "1.".
        forecastDetailBinding.valueText.setText(String.valueOf(position + 1) + ".");
        String volcanoCode = volcanoItem.volcanoCode;
        forecastDetailBinding.extraText.setText(volcanoCode);
        forecastDetailBinding.titleText.setText(volcanoItem.description);
        TextView textView = forecastDetailBinding.unitText;
        try {
            // The time is shown only on the first of consecutive items with the same time
            if (position > 0) {
                // Compares text with the previous entry from getItem. Example: regions A, A, B
                // show the time on rows 0 and 2 only.
                if (volcanoItem.region.equals(((VolcanoItem) getItem(position - 1)).region)) {
                    // 8 is View.GONE, so the time takes no space; returning early also skips the
                    // parse.
                    textView.setVisibility(8);
                    return;
                }
            }
            // 0 is View.VISIBLE, needed because a recycled row may arrive with the time hidden by
            // an earlier item.
            textView.setVisibility(0);
            // Every "Z" becomes a space plus a numeric offset, lining the text up with the space
            // that precedes Z in the pattern.
            String region = volcanoItem.region.replace("Z", " +00:00");
            Date parse = this.isoDateFormat.parse(region);
            if (parse != null) {
                textView.setText(this.japaneseDateFormat.format(parse));
            } else {
                textView.setText(volcanoItem.region);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            textView.setText(volcanoItem.region);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        super.onBindViewHolder(bindingViewHolder, i, list);
        if (list == null || list.size() <= 0) {
            return;
        }
        ForecastDetailBinding forecastDetailBinding = (ForecastDetailBinding) bindingViewHolder.binding;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        super.onViewRecycled(bindingViewHolder);
        ForecastDetailBinding forecastDetailBinding = (ForecastDetailBinding) bindingViewHolder.binding;
        if (forecastDetailBinding != null && forecastDetailBinding.row.getChildCount() > 0) {
            ((ForecastDetailBinding) bindingViewHolder.binding).row.getChildAt(0);
        }
    }
}
