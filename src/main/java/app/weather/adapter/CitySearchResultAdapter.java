/*
 * Turns City objects into rows of a search result list. createBinding inflates the row layout and
 * wraps its root and two marquee text fields in an EditTextPairBinding. bindItem fills those
 * fields from one City and attaches a click listener built from this adapter and that city.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvaro.common.component.widgets.MyMarqueeTextCompatiblEditText;
import com.fenvaro.weather.R;

import kotlin.collections.y_2;

import app.binding.EditTextPairBinding;
import app.horoscope.ui.BaseBindingAdapter;
import app.presenter.SearchCityPresenter;
import app.ui.widget.ActionClickListener;
import app.weather.model.City;
import androidx.viewbinding.ViewBinding;
import text.StringUtils;

public final class CitySearchResultAdapter extends BaseBindingAdapter {
    public SearchCityPresenter callback;

    public CitySearchResultAdapter(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_search_city_result, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) rootView;
        // i always holds the id of the view currently being looked up, so the exception below can
        // name whichever required view came back null.
        int i = R.id.tv_city_country;
        MyMarqueeTextCompatiblEditText myMarqueeTextCompatiblEditText = (MyMarqueeTextCompatiblEditText) y_2.f(i, rootView);
        if (myMarqueeTextCompatiblEditText != null) {
            i = R.id.tv_city_name;
            MyMarqueeTextCompatiblEditText myMarqueeTextCompatiblEditText2 = (MyMarqueeTextCompatiblEditText) y_2.f(i, rootView);
            if (myMarqueeTextCompatiblEditText2 != null) {
                return new EditTextPairBinding(linearLayout, myMarqueeTextCompatiblEditText, myMarqueeTextCompatiblEditText2);
            }
        }
        // Reached only when a lookup returned null; the row cannot work without both text views,
        // so it fails when the row is created rather than later when it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        EditTextPairBinding binding = (EditTextPairBinding) viewBinding;
        City city = (City) item;
        // The city name fills editSecond. editFirst gets the pieces passed to StringUtils.build: a
        // builder holding the country and " (", then the region, then ")".
        binding.editSecond.setText(city.cityName);
        binding.editFirst.setText(StringUtils.build(new StringBuilder().append(city.countryName).append(" ("), city.regionName, ")"));
        // A new listener is created on every bind, so a recycled row always carries the city it
        // currently shows rather than one from an earlier position.
        binding.rootView.setOnClickListener(new ActionClickListener(3, this, city));
    }
}
