/*
 * Wraps the city list manager screen's views in typed fields. The static bind works on an already
 * inflated view: it looks each child up by id in a fixed order and either returns a complete
 * binding or throws. The constructor just stores the references it is given. The included title
 * bar is kept as its own TitleLayoutBinding rather than as a plain view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;
import com.fenvaro.weather.R;

import kotlin.collections.y_2;

import titles.TitleLayoutBinding;

/**
 * Binding of activity_city_list_manager: the city tips panel, the C/F unit row and its two labels,
 * the included title bar and the city list. The banner ad must exist but is not kept.
 */
public final class CityListManagerBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it receives, so that view must itself be a
     * ConstraintLayout or bind fails with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final EmptyCityTipsView divCityTips;
    public final ConstraintLayout divTempChange;
    /**
     * A nested binding rather than a view; the title bar's child views are reached through its own
     * fields.
     */
    public final TitleLayoutBinding includeTitle;
    public final RecyclerView recyclerView;
    public final TextView tvTempUnitC;
    public final TextView tvTempUnitF;

    public CityListManagerBinding(ConstraintLayout rootView, EmptyCityTipsView divCityTips,
                                  ConstraintLayout divTempChange, TitleLayoutBinding includeTitle,
                                  RecyclerView recyclerView, TextView tvTempUnitC, TextView tvTempUnitF) {
        this.rootView = rootView;
        this.divCityTips = divCityTips;
        this.divTempChange = divTempChange;
        this.includeTitle = includeTitle;
        this.recyclerView = recyclerView;
        this.tvTempUnitC = tvTempUnitC;
        this.tvTempUnitF = tvTempUnitF;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated screen; throws naming the first of its views that is missing. */
    public static CityListManagerBinding bind(View view) {
        // id is reassigned before each lookup so the throw at the end names the id that failed.
        // For example, if rv_list is absent, the nesting stops there with id still R.id.rv_list,
        // and the message reports that resource's name.
        int id = R.id.div_city_tips;
        EmptyCityTipsView divCityTips = (EmptyCityTipsView) y_2.f(id, view);
        if (divCityTips != null) {
            id = R.id.div_temp_change;
            ConstraintLayout divTempChange = (ConstraintLayout) y_2.f(id, view);
            if (divTempChange != null) {
                id = R.id.include_title;
                View titleRoot = y_2.f(id, view);
                if (titleRoot != null) {
                    // Only the included layout's root is checked here; the views inside it are
                    // bound by TitleLayoutBinding.bind against that root.
                    TitleLayoutBinding includeTitle = TitleLayoutBinding.bind(titleRoot);
                    id = R.id.rv_list;
                    RecyclerView recyclerView = (RecyclerView) y_2.f(id, view);
                    if (recyclerView != null) {
                        id = R.id.small_horizon_banner_ad;
                        // The result is discarded, so removing this id from the layout makes bind
                        // throw even though no field uses the view.
                        if (y_2.f(id, view) != null) {
                            id = R.id.tv_temp_unit_c;
                            TextView tvTempUnitC = (TextView) y_2.f(id, view);
                            if (tvTempUnitC != null) {
                                id = R.id.tv_temp_unit_F;
                                TextView tvTempUnitF = (TextView) y_2.f(id, view);
                                if (tvTempUnitF != null) {
                                    // Reached only when all seven lookups gave non-null results.
                                    return new CityListManagerBinding((ConstraintLayout) view, divCityTips,
                                            divTempChange, includeTitle, recyclerView, tvTempUnitC, tvTempUnitF);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the int id into its resource name
        // for the message, and callers receive a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
