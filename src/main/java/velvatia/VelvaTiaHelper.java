/*
 * Runs a page that lists a location's weather alerts and nearby earthquakes, with a details panel
 * that slides over the list. The constructor inflates and checks the views, wires the
 * RecyclerView, builds a time formatter and puts two SlideListener tracks on one animator. setCity
 * and update rebuild the items list through refreshItems, which also opens details directly when
 * one item is left. Colors, city changes and updates are passed on to an EarthquakeSceneCard that
 * holds the earthquake panel; onResume and onPause add and remove the back-press callback.
 */
package velvatia;

import com.fenvaro.weather.R;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.e0_2;

import com.fenvaro.weather.WeatherApplication;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.weather_data.City;

import app.base.resources.AppState;
import app.base.resources.LayoutIds;
import app.settings.SettingsListAdapter;
import app.ui.widget.BackPressCallback;
import app.weather.handlers.ActionHandler;
import app.weather.model.CityLocation;
import app.weather.model.WeatherAlert;
import app.weather.widget.ActionDispatcher;
import app.weather.widget.DefaultSettingsHolder;

import app.animation.AnimatorHolder;

import dc.ViewPool;

import databinding.AlertPageBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.y_2;

import view.RootLayoutHelper;

public final class VelvaTiaHelper extends RootLayoutHelper {

    /**
     * Views of the inflated page; assigned only when every lookup in the constructor succeeds.
     */
    public final AlertPageBinding binding;

    public final ViewPool listAdapter;

    /**
     * Both show methods set this true before they choose visibilities from it, so their
     * non-animated branches always show the details and hide the list.
     */
    public boolean detailsShown = false;

    public final FragmentActivity activity;

    /**
     * One ValueAnimator drives both SlideListener tracks; the show methods start it and onPause
     * ends it.
     */
    public final AnimatorHolder animators = new AnimatorHolder(1);

    /**
     * The location whose data refreshItems loads; update refreshes the list only for this index.
     */
    public int locationIndex;

    public float alpha = 1.0F;

    /**
     * Registered with the activity's back dispatcher in onResume, removed in onPause, and disabled
     * when details open without animation.
     */
    public final BackPressCallback backCallback = new BackPressCallback(this, 7);

    /**
     * Rebuilt by refreshItems with the city's alerts first, then the earthquakes that pass the
     * filter; its first element is opened when the adapter reports exactly one item.
     */
    public final ArrayList items = new ArrayList();

    public final SettingsListAdapter adapter = new SettingsListAdapter(this, 3);

    /**
     * Owns the earthquake details panel and receives update, setCity, setColors and the selected
     * earthquake.
     */
    public final EarthquakeSceneCard lifecycleDelegate;

    /**
     * The pattern is fixed in the constructor; refreshItems resets the time zone, so start and end
     * times show in the location's zone, or in the device's zone when no data loads.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Set by setColors: primary for the title and values, secondary for the row labels.
     */
    public int primaryColor;

    public int secondaryColor;

    public VelvaTiaHelper(ViewGroup paramViewGroup, Lifecycle paramLifecycle) {
        // The context must be a FragmentActivity because it supplies the inflater, the back-press
        // dispatcher and the list's layout manager; any other context throws before inflation.
        if (!(paramViewGroup.getContext() instanceof FragmentActivity))
            throw new IllegalArgumentException("_VelvaTiaHelper:parent.getContext()必须是FragmentActivity，实际=" + paramViewGroup.getContext());
        this.activity = (FragmentActivity)paramViewGroup.getContext();
        // Inflated without attaching, then added to the parent explicitly; this happens before any
        // view is checked.
        View view = this.activity.getLayoutInflater().inflate(LayoutIds._base_view_alert_page, paramViewGroup, false);
        paramViewGroup.addView(view);
        // look up every child view; the id of the first missing one is reported below
        int viewId;
        // Each failed lookup breaks out of this block with viewId still holding that id; only the
        // full success path reaches the return, so binding and the other final fields are set only
        // there.
        lookup: {
            // The Barrier and the icon are checked for presence but are not kept in the binding.
            viewId = R.id.base_alert_details_Barrier;
            if ((Barrier) y_2.f(viewId, view) == null)
                break lookup;
            viewId = R.id.base_alert_details_iv_icon;
            if ((AppCompatImageView) y_2.f(viewId, view) == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_area;
            AppCompatTextView keyArea = (AppCompatTextView) y_2.f(viewId, view);
            if (keyArea == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_end;
            AppCompatTextView keyEnd = (AppCompatTextView) y_2.f(viewId, view);
            if (keyEnd == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_source;
            AppCompatTextView keySource = (AppCompatTextView) y_2.f(viewId, view);
            if (keySource == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_start;
            AppCompatTextView keyStart = (AppCompatTextView) y_2.f(viewId, view);
            if (keyStart == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_summary;
            AppCompatTextView keySummary = (AppCompatTextView) y_2.f(viewId, view);
            if (keySummary == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_key_text;
            AppCompatTextView keyText = (AppCompatTextView) y_2.f(viewId, view);
            if (keyText == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_title;
            AppCompatTextView title = (AppCompatTextView) y_2.f(viewId, view);
            if (title == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_area;
            AppCompatTextView valueArea = (AppCompatTextView) y_2.f(viewId, view);
            if (valueArea == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_end;
            AppCompatTextView valueEnd = (AppCompatTextView) y_2.f(viewId, view);
            if (valueEnd == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_source;
            AppCompatTextView valueSource = (AppCompatTextView) y_2.f(viewId, view);
            if (valueSource == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_start;
            AppCompatTextView valueStart = (AppCompatTextView) y_2.f(viewId, view);
            if (valueStart == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_summary;
            AppCompatTextView valueSummary = (AppCompatTextView) y_2.f(viewId, view);
            if (valueSummary == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_text;
            AppCompatTextView valueText = (AppCompatTextView) y_2.f(viewId, view);
            if (valueText == null)
                break lookup;
            viewId = R.id.base_alert_details_tv_value_text_NestedScrollView;
            NestedScrollView valueTextScrollView = (NestedScrollView) y_2.f(viewId, view);
            if (valueTextScrollView == null)
                break lookup;
            viewId = R.id.base_alert_div_details;
            ConstraintLayout detailsLayout = (ConstraintLayout) y_2.f(viewId, view);
            if (detailsLayout == null)
                break lookup;
            viewId = R.id.base_alert_div_details_alert;
            ConstraintLayout alertDetailsLayout = (ConstraintLayout) y_2.f(viewId, view);
            if (alertDetailsLayout == null)
                break lookup;
            viewId = R.id.base_alert_div_details_earthquake;
            ConstraintLayout earthquakeDetailsLayout = (ConstraintLayout) y_2.f(viewId, view);
            if (earthquakeDetailsLayout == null)
                break lookup;
            viewId = R.id.base_alert_RecyclerView;
            RecyclerView alertList = (RecyclerView) y_2.f(viewId, view);
            if (alertList == null)
                break lookup;
            viewId = R.id.base_alert_tv_no_data;
            AppCompatTextView noDataText = (AppCompatTextView) y_2.f(viewId, view);
            if (noDataText == null)
                break lookup;
            // The arguments are positional, so swapping two text views of the same type would
            // still compile but put text under the wrong label.
            this.binding = new AlertPageBinding((_HelperRootView) view, keyArea, keyEnd, keySource, keyStart,
                    keySummary, keyText, title, valueArea, valueEnd, valueSource, valueStart, valueSummary,
                    valueText, valueTextScrollView, detailsLayout, alertDetailsLayout, earthquakeDetailsLayout,
                    alertList, noDataText);
            setRootView((_HelperRootView) this.binding.root);
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
            // With no item animator, notifyDataSetChanged in refreshItems redraws the rows without
            // change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
            // This ViewPool is given the RecyclerView, but the list's adapter, set on the next
            // line, is the SettingsListAdapter field.
            this.listAdapter = new ViewPool(LayoutIds._base_view_alert_page_item, 1, recyclerView);
            recyclerView.setAdapter(this.adapter);
            ActionHandler defaults = DefaultSettingsHolder.defaultData;
            // The pattern is the text of i(), a space, then the time: HH:mm (14:05) when u() is
            // true, otherwise h:mm a (2:05 PM); Locale.US keeps the AM/PM marker in English
            // whatever the device locale.
            StringBuilder stringBuiler = new StringBuilder("" + ((e0_2) defaults.target).i()).append(" ");
            stringBuiler.append(((e0_2) defaults.target).u() ? "HH:mm" : "h:mm a");
            this.dateFormat = new SimpleDateFormat(stringBuiler.toString(), Locale.US);
            // Mode 0 slides the list out on an accelerating curve and mode 1 brings the details in
            // on a decelerating one; both tracks run on the same animator.
            this.animators.addAnimation(new SlideListener(this, 0), 0,
                    400, new AccelerateInterpolator());
            this.animators.addAnimation(new SlideListener(this, 1), 200,
                    600, new DecelerateInterpolator());
            ((ValueAnimator)this.animators.valueAnimator).addListener(new androidx.appcompat.widget.d_2(this, 9));
            this.detailsShown = false;
            // Created last, from the earthquake details layout and the lifecycle passed in.
            this.lifecycleDelegate = new EarthquakeSceneCard((ConstraintLayout) this.binding.earthquakeDetailsLayout, paramLifecycle);
            return;
        }
        // Reached only through a break; the message ends with the full resource name of the first
        // view not found, which names the layout entry to check.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void update(int index, int flags, boolean paramBoolean) {
        // Refreshes only when the update is for the shown location and bit 32 is set: flags 33
        // gives 33 & 32 = 32 and refreshes, while flags 1 gives 0 and does not.
        if(index == this.locationIndex && (flags & 32) != 0) {
            this.refreshItems();
        }

        // The scene card gets every update, whether or not the list was refreshed.
        this.lifecycleDelegate.update(index, flags, paramBoolean);
    }

    @Override
    public final void onResume() {
        ComponentActivity componentActivity = this.activity;
        // Passing the activity as owner also ties the callback to the activity's lifecycle;
        // onPause removes it, so each resume adds it only once.
        componentActivity.getOnBackPressedDispatcher().addCallback(componentActivity, this.backCallback);
    }

    @Override
    public final void onPause() {
        ((ValueAnimator)this.animators.valueAnimator).end();
        this.backCallback.remove();
    }

    @Override
    public final void setCity(int index) {
        // The index is stored first because refreshItems loads data by it.
        this.locationIndex = index;
        this.refreshItems();
        this.lifecycleDelegate.setCity(index);
    }


    @Override
    public final void setColors(int primary, int secondary) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        this.alpha = 1.0F;
        // Labels take the secondary color, and the title, empty text and values take the primary
        // color; the title, empty text, summary and text rows use size 15 and the other rows 13.
        AlertPageBinding vb = this.binding;
        ((AppCompatTextView) vb.title).setTextColor(primary);
        ((AppCompatTextView) vb.noDataText).setTextColor(primary);
        ((AppCompatTextView) vb.keyArea).setTextColor(secondary);
        ((AppCompatTextView) vb.keyStart).setTextColor(secondary);
        ((AppCompatTextView) vb.keySource).setTextColor(secondary);
        ((AppCompatTextView) vb.keyEnd).setTextColor(secondary);
        ((AppCompatTextView) vb.keySummary).setTextColor(secondary);
        ((AppCompatTextView) vb.keyText).setTextColor(secondary);
        ((AppCompatTextView) vb.valueArea).setTextColor(primary);
        ((AppCompatTextView) vb.valueStart).setTextColor(primary);
        ((AppCompatTextView) vb.valueEnd).setTextColor(primary);
        ((AppCompatTextView) vb.valueSummary).setTextColor(primary);
        ((AppCompatTextView) vb.valueSource).setTextColor(primary);
        ((AppCompatTextView) vb.valueText).setTextColor(primary);
        ((AppCompatTextView) vb.title).setTextSize(1, 15.0F);
        ((AppCompatTextView) vb.noDataText).setTextSize(1, 15.0F);
        ((AppCompatTextView) vb.keyArea).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.keyStart).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.keySource).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.keyEnd).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.keySummary).setTextSize(1, 15.0F);
        ((AppCompatTextView) vb.keyText).setTextSize(1, 15.0F);
        ((AppCompatTextView) vb.valueArea).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.valueStart).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.valueEnd).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.valueSummary).setTextSize(1, 15.0F);
        ((AppCompatTextView) vb.valueSource).setTextSize(1, 13.0F);
        ((AppCompatTextView) vb.valueText).setTextSize(1, 15.0F);
        // The same colors are also passed on to the scene card.
        this.lifecycleDelegate.setColors(primary, secondary);
    }

    public final void showEarthquakeDetails(CityLocation cityLocation, boolean paramBoolean) {
        this.detailsShown = true;
        AlertPageBinding vb = this.binding;
        ((ConstraintLayout) vb.earthquakeDetailsLayout).setVisibility(View.VISIBLE);
        ((ConstraintLayout) vb.alertDetailsLayout).setVisibility(View.GONE);
        // The chosen earthquake goes to the scene card, which holds the earthquake panel's
        // content.
        this.lifecycleDelegate.selectEarthquake(cityLocation);
        RecyclerView recyclerView = (RecyclerView) vb.recyclerView;
        // Stops any fling so the list does not keep scrolling under the details.
        recyclerView.stopScroll();
        // With animation, only the shared animator starts here, and this method does not change
        // the list, the details layout or the back callback. Without animation the details show at
        // once: detailsShown was just set true, so the panel becomes VISIBLE and the list and
        // empty text GONE.
        if (paramBoolean) {
            ((ValueAnimator) this.animators.valueAnimator).start();
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) vb.detailsLayout;
            int visibility = this.detailsShown ? View.VISIBLE : View.GONE;
            constraintLayout.setVisibility(visibility);
            recyclerView.setVisibility(this.detailsShown ? View.GONE : View.VISIBLE);
            AppCompatTextView appCompatTextView = (AppCompatTextView) vb.noDataText;
            visibility = this.detailsShown ? View.GONE : View.VISIBLE;
            appCompatTextView.setVisibility(visibility);
            // Disabled, so the back dispatcher skips this callback.
            this.backCallback.setEnabled(false);
        }
    }

    public final void showAlertDetails(WeatherAlert weatherAlert, boolean paramBoolean) {
        this.detailsShown = true;
        AlertPageBinding vb = this.binding;
        ((ConstraintLayout) vb.alertDetailsLayout).setVisibility(View.VISIBLE);
        ((ConstraintLayout) vb.earthquakeDetailsLayout).setVisibility(View.GONE);
        WeatherApplication application = AppState.application;
        String str = weatherAlert.title;
        ((AppCompatTextView) vb.title).setText(str);
        ((AppCompatTextView) vb.valueArea).setText(weatherAlert.area);
        AppCompatTextView appCompatTextView1 = (AppCompatTextView) vb.valueStart;
        long l = weatherAlert.start;
        // dateFormat carries the time zone that refreshItems last set, so the same instant can
        // show different clock times for different locations.
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        // A start of 0 means no time: the date stays null, the text is set to null, the TextView
        // shows empty text and the start row is hidden below.
        Date date = (l == 0L) ? (Date) null : new Date(l);
        if (date == null)
            str = null;
        else
            str = simpleDateFormat.format(date);
        appCompatTextView1.setText(str);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) vb.valueEnd;
        l = weatherAlert.end;
        simpleDateFormat = this.dateFormat;
        // The end time follows the same rule, so an end of 0 hides the end row.
        date = (l == 0L) ? (Date) null : new Date(l);
        if (date == null)
            str = null;
        else
            str = simpleDateFormat.format(date);
        appCompatTextView2.setText(str);
        ((AppCompatTextView) vb.valueSource).setText(weatherAlert.source);
        ((AppCompatTextView) vb.valueSummary).setText(weatherAlert.summary);
        ((AppCompatTextView) vb.valueText).setText(weatherAlert.text);
        // Each label and value pair is shown only when the value text is non-empty, so an alert
        // with no source loses both its label row and its value row.
        if (((AppCompatTextView) vb.valueArea).getText().length() != 0) {
            ((AppCompatTextView) vb.keyArea).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueArea).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keyArea).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueArea).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) vb.valueStart).getText().length() != 0) {
            ((AppCompatTextView) vb.keyStart).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueStart).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keyStart).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueStart).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) vb.valueEnd).getText().length() != 0) {
            ((AppCompatTextView) vb.keyEnd).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueEnd).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keyEnd).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueEnd).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) vb.valueSource).getText().length() != 0) {
            ((AppCompatTextView) vb.keySource).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueSource).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keySource).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueSource).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) vb.valueSummary).getText().length() != 0) {
            ((AppCompatTextView) vb.keySummary).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueSummary).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keySummary).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueSummary).setVisibility(View.GONE);
        }
        if (((AppCompatTextView) vb.valueText).getText().length() != 0) {
            ((AppCompatTextView) vb.keyText).setVisibility(View.VISIBLE);
            ((AppCompatTextView) vb.valueText).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) vb.keyText).setVisibility(View.GONE);
            ((AppCompatTextView) vb.valueText).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) vb.recyclerView;
        // Halts list scrolling, then returns the long-text view to the top so a new alert does not
        // open at the previous alert's scroll position.
        recyclerView.stopScroll();
        ((NestedScrollView) vb.valueTextScrollView).scrollTo(0, 0);
        // Same branching as showEarthquakeDetails: either start the shared animator, or switch the
        // visibilities at once and disable the back callback.
        if (paramBoolean) {
            ((ValueAnimator) this.animators.valueAnimator).start();
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) vb.detailsLayout;
            int visibility = this.detailsShown ? View.VISIBLE : View.GONE;
            constraintLayout.setVisibility(visibility);
            recyclerView.setVisibility(this.detailsShown ? View.GONE : View.VISIBLE);
            AppCompatTextView appCompatTextView = (AppCompatTextView) vb.noDataText;
            visibility = this.detailsShown ? View.GONE : View.VISIBLE;
            appCompatTextView.setVisibility(visibility);
            this.backCallback.setEnabled(false);
        }
    }

    public final void refreshItems() {
        // Null when no data loads for the index; the formatter then falls back to the device time
        // zone and the list ends up empty.
        ActionHandler actionHandler = ActionDispatcher.loadWeatherData(this.locationIndex);
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        if (actionHandler != null) {
            City city = (City) actionHandler.target;
            simpleDateFormat.setTimeZone(city.cityData.timeZone);
        } else {
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
        }
        ArrayList arrayList2 = this.items;
        // Cleared and refilled in place: alerts first, then the filtered earthquakes.
        arrayList2.clear();
        ArrayList arrayList3 = (actionHandler == null) ? null : ((City) actionHandler.target).getAlerts();
        if (arrayList3 != null)
            arrayList2.addAll(arrayList3);
        ArrayList arrayList1 = (actionHandler == null) ? null : ((City) actionHandler.target).getEarthquakes();
        if (arrayList1 != null) {
            // The current time is read once, so every earthquake is judged against the same
            // instant.
            long l = System.currentTimeMillis();
            Iterator iterator = arrayList1.iterator();
            while(iterator.hasNext()){
                CityLocation cityLocation = (CityLocation)iterator.next();
                // For a quake 23 h old, timestamp + 86400000 lands 1 h after now, so it is kept;
                // at exactly 24 h old the sum equals now and it is dropped. The other bounds
                // differ: a distance of exactly 700000 is dropped, while an elevation of exactly
                // 4.5 is kept.
                double d = cityLocation.distanceTo(((City)actionHandler.target).cityData);
                // only close, strong quakes from the last 24 hours
                if (d < 700000.0D && cityLocation.elevation >= 4.5D && cityLocation.timestamp + 86400000L > l)
                    arrayList2.add(cityLocation);
            }
        }
        // After notifyDataSetChanged, the adapter's count decides the message: a count of 0 shows
        // the empty string resource, and any other count clears the text.
        this.adapter.notifyDataSetChanged();
        if (this.adapter.getItemCount() == 0) {
            ((AppCompatTextView) this.binding.noDataText)
                    .setText(R.string.Wech_edgemode_provider_severe_empty);
        } else {
            ((AppCompatTextView) this.binding.noDataText).setText(null);
        }
        // With exactly one item, its details open without animation, and the item's type picks the
        // alert panel or the earthquake panel; an item of neither type opens nothing.
        if (this.adapter.getItemCount() == 1) {
            Object object = arrayList2.get(0);
            if (object instanceof WeatherAlert) {
                showAlertDetails((WeatherAlert) object, false);
            } else if (object instanceof CityLocation) {
                showEarthquakeDetails((CityLocation) object, false);
            }
        }
    }

}
