/*
 * Shows a horizontal list of daily air-quality readings for the current city and the selected
 * pollutant mode, each drawn as a curve point between two bars. refresh loads the city's
 * air-quality object through ActionDispatcher and compares it by reference with the last one. On a
 * change it either shows the progress bar or hands the object to applyData, which picks a forecast
 * list by scaleMode and passes it to setData. setData recomputes the shared ranges, replaces items
 * and notifies the adapter, and bindItem reads those ranges and scale fields as each row is bound.
 * The value animator started after new data is held back through animationPending while the panel
 * is not visible.
 */
package airquality.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsListAdapter;
import app.animation.AnimatorHolder;
import app.ui.binding.DashBarCurveBinding;
import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;
import fenvaro.lib.weather.weather_data.City;
import app.weather.handlers.ActionHandler;
import app.util.WeatherUtils;
import app.weather.model.CurrentWeather;
import app.weather.model.DailyTemperatureEntry;
import panels.ThemedLifecyclePanel;
import app.base.resources.DrawableIds;
import app.base.resources.LayoutIds;
import app.weather.widget.ActionDispatcher;
import dc.ItemViewHolder;
import dc.ViewPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Panel state is held in public fields so the static helpers and the listener classes built in the
 * constructor can read and change it directly.
 */
public final class AirQualityDailyPanel extends ThemedLifecyclePanel {

    public final Context context;

    /**
     * Bar range set by setData: maxValue is the largest minTemperature and minValue the smallest
     * maxTemperature over the items, and bindItem passes both to every bar.
     */
    public double maxValue, minValue;
    /**
     * Curve range: the extremes of averageTemperature over the items; both stay 0 until the first
     * non-empty setData.
     */
    public double maxScale, minScale;

    public final AirQualityDailyBinding binding;
    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat timeFormat;
    public final ViewPool pool;
    public final AnimatorHolder animator;
    /**
     * Entries in adapter position order; bindItem also reads the neighbours at position - 1 and
     * position + 1.
     */
    public final ArrayList items = new ArrayList<>();
    public final SettingsListAdapter adapter = new SettingsListAdapter(this, 2);
    /**
     * Starts as a fresh Object so the first refresh always sees a change, even when the loaded
     * data is null.
     */
    public Object lastData = new Object();
    /**
     * Null until applyTheme has run; createCrossFade and the toggle backgrounds use these
     * instances.
     */
    public Drawable selectedBackground, unselectedBackground;
    /**
     * Last object given to applyData, kept so selectMode can rebuild the list for a new mode
     * without loading again.
     */
    public CurrentWeather pageData;

    /**
     * Multipliers applied to entry values before they are drawn: curveScale for the curve,
     * pm25Scale for both bar fills and the left bar's colour and label, pm10Scale for the right
     * bar's colour and label.
     */
    public float pm25Scale = 1, pm10Scale = 1, curveScale = 1;
    public int textColor, accentColor;
    public int cityIndex;
    public final HashSet visibleKeys = new HashSet();
    /**
     * Set when data arrives while the panel is hidden so onResume can start the animation later;
     * stopAnimation clears it.
     */
    public boolean animationPending = false;
    /**
     * applyData maps 2 to hourlyForecasts, 6 to dailyForecasts and any other value to
     * minutelyForecasts; applyTheme highlights the toggle for 1, 2 or 6.
     */
    public int scaleMode;

    public AirQualityDailyPanel(final AirQualityDailyBinding binding) {
        this.binding = binding;
        context = ((ConstraintLayout) binding.rootView).getContext();
        timeFormat = new SimpleDateFormat(WeatherUtils.getDatePattern(), Locale.US);
        dayFormat = new SimpleDateFormat("EE", Locale.US);
        final RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        // With the item animator removed, notifyDataSetChanged rebinds rows in place without
        // change animations.
        recyclerView.setItemAnimator(null);
        // Orientation 0 is horizontal, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new ItemAttachListener(this));
        pool = new ViewPool(LayoutIds._base_view_air_quality_page_daily_item, 6, recyclerView);
        animator = new AnimatorHolder(1);
        // A single 3500 ms linear animation drives CardAnimationUpdater in mode 1; setData or
        // onResume starts it.
        animator.addAnimation(new CardAnimationUpdater(this, 1), 0, 3500, new LinearInterpolator());
        // Starts in mode 1, which applyTheme shows by giving the o3 toggle the selected
        // background.
        scaleMode = 1;
        ((AppCompatTextView) binding.o3Button).setOnClickListener(new ModeClickListener(this, 0));
        ((AppCompatTextView) binding.pm10Button).setOnClickListener(new ModeClickListener(this, 1));
        ((AppCompatTextView) binding.pm25Button).setOnClickListener(new ModeClickListener(this, 2));
    }

    /**
     * Binds one row: a curve point from the entry's average plus its neighbours' averages so the
     * segments meet, a left bar from minTemperature and a right bar from maxTemperature.
     */
    public static void bindItem(final AirQualityDailyPanel panel, final ItemViewHolder holder) {
        final int position = holder.getAdapterPosition();
        // getAdapterPosition can return -1 or a stale index after a data swap, so rows outside
        // items are left as they are.
        if (position >= 0 && position < panel.items.size()) {
            final DailyTemperatureEntry forecast = (DailyTemperatureEntry) panel.items.get(position);
            final DashBarCurveBinding viewBinding = (DashBarCurveBinding) holder.tag;
            // The first and last rows get NaN for the missing neighbour; with three items,
            // position 0 has leftValue NaN and rightValue items[1].averageTemperature.
            final double leftValue = position == 0 ? Double.NaN : ((DailyTemperatureEntry) panel.items.get(position - 1)).averageTemperature;
            final double rightValue = (position == panel.items.size() - 1) ? Double.NaN : ((DailyTemperatureEntry) panel.items.get(position + 1)).averageTemperature;
            final _DashCurveView curveView = viewBinding.curveView;
            final double v2 = forecast.averageTemperature;
            final double minScale = panel.minScale, maxScale = panel.maxScale;
            final float scale = panel.curveScale;
            // Each value is normalized into the curve range with curveScale; Math.max keeps the
            // top bound from falling below minScale.
            final float l0 = _DashCurveView.normalize(leftValue, minScale, Math.max(maxScale, minScale), scale);
            final float m0 = _DashCurveView.normalize(v2, minScale, Math.max(maxScale, minScale), scale);
            final float r0 = _DashCurveView.normalize(rightValue, minScale, Math.max(maxScale, minScale), scale);
            // The view is redrawn only when a normalized point changed, so rebinding with the same
            // data causes no invalidate.
            if (l0 != curveView.leftValue || m0 != curveView.mainValue || r0 != curveView.rightValue) {
                curveView.leftValue = l0;
                curveView.mainValue = m0;
                curveView.rightValue = r0;
                curveView.invalidate();
            }
            final double minValue = panel.minValue, maxValue = panel.maxValue;
            final float pm25Scale = panel.pm25Scale;
            final _DashBarView barLeft = viewBinding.barLeft;
            // Both bars fill against the shared minValue/maxValue range with pm25Scale.
            barLeft.setFillRatio(forecast.minTemperature, minValue, maxValue, pm25Scale);
            final _DashBarView barRight = viewBinding.barRight;
            barRight.setFillRatio(forecast.maxTemperature, panel.minValue, panel.maxValue, panel.pm25Scale);
            // The label and dot colour use the scaled value: with curveScale 1 and an average of
            // 42, the dot gets the mode's colour for 42 and the text is formatValue(42).
            final double v3 = panel.curveScale * forecast.averageTemperature;
            final int color = CurrentWeather.colorForIndex(panel.scaleMode, v3);
            // The line colour is held at -1 and only the inner dot follows the value; invalidate
            // is skipped when neither changed.
            if (-1 != curveView.lineColor || color != curveView.innerDotColor) {
                curveView.lineColor = -1;
                curveView.innerDotColor = color;
                curveView.invalidate();
            }
            curveView.setText(CurrentWeather.formatValue(v3));

            // The left bar's colour and label use pm25Scale, and the right bar below uses
            // pm10Scale.
            final double v4 = panel.pm25Scale * forecast.minTemperature;
            barLeft.setBarColor(CurrentWeather.colorForIndex(panel.scaleMode, v4));
            barLeft.setText(CurrentWeather.formatValue(v4));

            final double v5 = panel.pm10Scale * forecast.maxTemperature;
            barRight.setBarColor(CurrentWeather.colorForIndex(panel.scaleMode, v5));
            barRight.setText(CurrentWeather.formatValue(v5));
        }
    }

    /**
     * Switches the pollutant mode. The new toggle cross-fades to the selected background, the old
     * one back to unselected, and the list is rebuilt from the cached pageData; picking the
     * current mode does nothing.
     */
    public static void selectMode(final AirQualityDailyPanel panel, final int mode) {
        final int oldMode = panel.scaleMode;
        if (oldMode != mode) {
            final AirQualityDailyBinding binding = panel.binding;
            // Mode 2 maps to the pm10 toggle, 6 to pm25 and any other value to o3; the old toggle
            // has to be resolved before scaleMode is overwritten.
            final AppCompatTextView oldToggle = oldMode == 2 ? (AppCompatTextView) binding.pm10Button : (oldMode == 6 ? (AppCompatTextView) binding.pm25Button : (AppCompatTextView) binding.o3Button);
            panel.scaleMode = mode;
            final AppCompatTextView newToggle = mode == 2 ? (AppCompatTextView) binding.pm10Button : (mode == 6 ? (AppCompatTextView) binding.pm25Button : (AppCompatTextView) binding.o3Button);
            // Each toggle gets its own transition drawable: true fades toward selected, false
            // fades back, both over 350 ms.
            final TransitionDrawable d0 = panel.createCrossFade(true);
            newToggle.setBackgroundDrawable(d0);
            d0.startTransition(350);
            final TransitionDrawable d1 = panel.createCrossFade(false);
            oldToggle.setBackgroundDrawable(d1);
            d1.startTransition(350);
            // Without loaded data only the toggles change, and the next refresh builds the list in
            // the new mode.
            if (null != panel.pageData)
                panel.applyData(panel.pageData);
        }
    }

    /**
     * Reloads only for this panel's city and only when bit 0x40 of the flag is set.
     */
    @Override
    public final void onStateChanged(final int cityIndex, final int stateFlag) {
        if (cityIndex == this.cityIndex && (stateFlag & 0x40) != 0)
            refresh();
    }

    /**
     * Starts a held-back animation only when data arrived while hidden; if the panel is still not
     * visible the flag stays set.
     */
    @Override
    public final void onResume() {
        if (animationPending) {
            if (visible)
                ((ValueAnimator) animator.valueAnimator).start();
            else
                animationPending = true;
        }
    }

    /**
     * end() jumps the animation to its final frame, and clearing the flag means onResume will not
     * replay it.
     */
    @Override
    public final void onPause() {
        stopAnimation();
    }

    /**
     * Stores the new city and reloads; refresh's reference check decides whether anything is
     * redrawn.
     */
    @Override
    public final void onCityChanged(final int cityIndex) {
        this.cityIndex = cityIndex;
        refresh();
    }

    /**
     * Stores the colours, reloads both toggle backgrounds and restyles the title and toggles with
     * text size unit 1 (dp); the toggle matching scaleMode gets the selected background.
     */
    @Override
    public final void applyTheme(final int textColor, final int secondaryColor) {
        this.textColor = textColor;
        this.accentColor = secondaryColor;
        final Context context = this.context;
        selectedBackground = ContextCompat.getDrawable(context, DrawableIds._base_air_quality_daily_btn_bg_on);
        unselectedBackground = ContextCompat.getDrawable(context, DrawableIds._base_air_quality_daily_btn_bg_off);
        final AirQualityDailyBinding viewBinding = this.binding;
        ((AppCompatTextView) viewBinding.titleText).setTextColor(textColor);
        ((AppCompatTextView) viewBinding.titleText).setTextSize(1, 18);
        ((ContentLoadingProgressBar) viewBinding.progressBar).setIndeterminateTintList(ColorStateList.valueOf(-1));
        ((AppCompatTextView) viewBinding.o3Button).setTextColor(textColor);
        ((AppCompatTextView) viewBinding.pm10Button).setTextColor(textColor);
        ((AppCompatTextView) viewBinding.pm25Button).setTextColor(textColor);
        ((AppCompatTextView) viewBinding.o3Button).setTextSize(1, 14);
        ((AppCompatTextView) viewBinding.pm10Button).setTextSize(1, 14);
        ((AppCompatTextView) viewBinding.pm25Button).setTextSize(1, 14);
        ((AppCompatTextView) viewBinding.o3Button).setBackgroundDrawable(scaleMode == 1 ? selectedBackground : unselectedBackground);
        ((AppCompatTextView) viewBinding.pm10Button).setBackgroundDrawable(scaleMode == 2 ? selectedBackground : unselectedBackground);
        ((AppCompatTextView) viewBinding.pm25Button).setBackgroundDrawable(scaleMode == 6 ? selectedBackground : unselectedBackground);
    }

    /**
     * With true the first layer is unselectedBackground and the second selectedBackground, so
     * startTransition fades toward selected; false gives the reverse. The layers are the instances
     * loaded in applyTheme.
     */
    public final TransitionDrawable createCrossFade(final boolean bool) {
        final TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{bool ? unselectedBackground : selectedBackground, bool ? selectedBackground : unselectedBackground});
        // With cross-fade on, the first layer fades out while the second fades in, instead of the
        // second being drawn over it.
        drawable.setCrossFadeEnabled(true);
        return drawable;
    }

    /**
     * Ends a running animation at its final frame and clears animationPending.
     */
    public final void stopAnimation() {
        final AnimatorHolder animator = this.animator;
        if (((ValueAnimator) animator.valueAnimator).isRunning())
            ((ValueAnimator) animator.valueAnimator).end();
        animationPending = false;
    }

    /**
     * Reloads this city's air-quality object; if the same object comes back, nothing is done.
     */
    public final void refresh() {
        final ActionHandler entry = ActionDispatcher.loadWeatherData(this.cityIndex);
        final CurrentWeather data;
        // A missing entry for the city is treated the same as no data.
        if (entry == null)
            data = null;
        else
            data = ((City) entry.target).getAirQuality();
        if (this.lastData != data) {
            lastData = data;
            // With no data, the animation stops, the list is hidden and the progress bar shown;
            // items are kept but not visible.
            if (null == data) {
                stopAnimation();
                final AirQualityDailyBinding viewBinding = this.binding;
                ((RecyclerView) viewBinding.recyclerView).setVisibility(View.INVISIBLE);
                ((ContentLoadingProgressBar) viewBinding.progressBar).setVisibility(View.VISIBLE);
            } else
                applyData(data);
        }
    }

    /**
     * Replaces the list and recomputes the ranges in one pass. A null or empty list clears the
     * items, sets maxValue to 1 and stops the animation, while minValue and the curve range keep
     * their old values.
     */
    public final void setData(final int mode, final List entries) {
        final ArrayList items = this.items;
        final RecyclerView.Adapter adapter = this.adapter;
        if (null == entries || entries.isEmpty()) {
            scaleMode = mode;
            maxValue = 1;
            items.clear();
            adapter.notifyDataSetChanged();
            stopAnimation();
        } else {
            scaleMode = mode;
            // The ranges start from the first entry and widen: minimum temperatures 3, 7, 5 give
            // maxValue 7, and averages 4, 9, 6 give minScale 4 and maxScale 9.
            maxValue = ((DailyTemperatureEntry) entries.get(0)).minTemperature;
            minValue = ((DailyTemperatureEntry) entries.get(0)).maxTemperature;
            maxScale = minScale = ((DailyTemperatureEntry) entries.get(0)).averageTemperature;
            for (int i = 1; i < entries.size(); ++i) {
                maxValue = Math.max(((DailyTemperatureEntry) entries.get(i)).minTemperature, maxValue);
                minValue = Math.min(((DailyTemperatureEntry) entries.get(i)).maxTemperature, minValue);
                maxScale = Math.max(((DailyTemperatureEntry) entries.get(i)).averageTemperature, maxScale);
                minScale = Math.min(((DailyTemperatureEntry) entries.get(i)).averageTemperature, minScale);
            }
            // Ranges are set before the notify, so every rebound row sees the new bounds together
            // with the new items.
            items.clear();
            items.addAll(entries);
            adapter.notifyDataSetChanged();
            // The animation plays at once when visible; otherwise it waits for onResume through
            // animationPending.
            if (visible)
                ((ValueAnimator) animator.valueAnimator).start();
            else
                animationPending = true;
        }
    }

    /**
     * Records the data for selectMode, shows the list in place of the progress bar and passes the
     * forecast list chosen by scaleMode to setData; data must not be null.
     */
    public final void applyData(final CurrentWeather data) {
        this.pageData = data;
        final AirQualityDailyBinding binding = this.binding;
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        ((ContentLoadingProgressBar) binding.progressBar).setVisibility(View.GONE);
        switch (scaleMode) {
            case 2:
                setData(scaleMode, data.hourlyForecasts);
                break;
            case 6:
                setData(scaleMode, data.dailyForecasts);
                break;
            default:
                setData(scaleMode, data.minutelyForecasts);
                break;
        }
    }
}
