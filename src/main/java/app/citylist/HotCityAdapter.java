/*
 * Adapter for hot-city rows that shows a city's name and a subtitle built from its admin and
 * region names. createBinding inflates the row layout and binds its two text views, failing at
 * once with the first missing view's resource name. bindItem casts each item to City and fills
 * both views. The equality test means a city whose admin and region names match shows that name
 * once.
 */
package app.citylist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import app.horoscope.ui.BaseBindingAdapter;

import h4.HotCityItemBinding;

import kotlin.collections.y_2;

import app.weather.model.City;

public final class HotCityAdapter extends BaseBindingAdapter {
  public HotCityAdapter(int i) {
    super(i);
  }

  @Override
  public final ViewBinding createBinding(Context context, ViewGroup parent) {
    // The row is inflated against the parent for layout parameters but not attached, since the
    // adapter attaches it.
    View content = LayoutInflater.from(context)
        .inflate(LayoutIds.base_cp_empty_city_hot_item, parent, false);
    // id tracks the view being looked up, so the exception names the first missing view.
    int id = R.id.tv_city_more_info;
    TextView tvCityMoreInfo = (TextView) y_2.f(id, content);
    if (tvCityMoreInfo != null) {
      id = R.id.tv_city_name;
      TextView tvCityName = (TextView) y_2.f(id, content);
      if (tvCityName != null) {
        return new HotCityItemBinding((LinearLayout) content,
            tvCityMoreInfo, tvCityName);
      }
    }
    String resourceName = content.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void bindItem(ViewBinding binding, int i, Object o) {
    HotCityItemBinding appBindingItem = (HotCityItemBinding) binding;
    // Items must be City objects; any other type throws ClassCastException here.
    City city = (City) o;
    appBindingItem.tvCityName.setText(city.cityName);
    // TextUtils.equals also treats two nulls as equal. Example: admin "Tokyo" and region "Tokyo"
    // give "Tokyo".
    if (TextUtils.equals(city.adminName, city.regionName)) {
      appBindingItem.tvCityMoreInfo.setText(city.adminName);
    } else {
      // Example: admin "Ontario" and region "Canada" give "Ontario/Canada"; if only one is null,
      // string concatenation prints "null" in its place.
      appBindingItem.tvCityMoreInfo.setText(city.adminName + "/" + city.regionName);
    }
  }
}
