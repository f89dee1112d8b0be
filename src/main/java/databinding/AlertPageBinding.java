/*
 * Holds direct references to the alert and earthquake page's views so callers read fields instead
 * of looking views up by id. The constructor only stores the twenty views it is given, in its
 * parameter order, and getRoot hands back the root as the ViewBinding contract requires.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Binding of the alert and earthquake page: the list, its empty text and the slide-in detail panel
 * with the alert's key and value texts.
 */
public final class AlertPageBinding implements ViewBinding {
    /**
     * The outermost view of the page, kept with its own type; getRoot returns this same instance.
     */
    public final _HelperRootView root;
    /**
     * Each key* label pairs by suffix (Area, End, Source, Start, Summary, Text) with the value*
     * view of the same suffix, so adding a row to the panel means adding both fields and both
     * constructor parameters.
     */
    public final AppCompatTextView keyArea;
    public final AppCompatTextView keyEnd;
    public final AppCompatTextView keySource;
    public final AppCompatTextView keyStart;
    public final AppCompatTextView keySummary;
    public final AppCompatTextView keyText;
    public final AppCompatTextView title;
    public final AppCompatTextView valueArea;
    public final AppCompatTextView valueEnd;
    public final AppCompatTextView valueSource;
    public final AppCompatTextView valueStart;
    public final AppCompatTextView valueSummary;
    public final AppCompatTextView valueText;
    /**
     * A NestedScrollView, so the text placed inside it can scroll when it is longer than the space
     * it gets.
     */
    public final NestedScrollView valueTextScrollView;
    /**
     * Three separate layouts: the outer detail panel and one each for alerts and earthquakes, so
     * each kind's rows can be shown or hidden as a group.
     */
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout alertDetailsLayout;
    public final ConstraintLayout earthquakeDetailsLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView noDataText;

    /**
     * Every argument is stored exactly as passed, with no null check, so a missing view only shows
     * up when a caller first uses that field.
     */
    public AlertPageBinding(_HelperRootView root, AppCompatTextView keyArea, AppCompatTextView keyEnd, AppCompatTextView keySource, AppCompatTextView keyStart, AppCompatTextView keySummary, AppCompatTextView keyText, AppCompatTextView title, AppCompatTextView valueArea, AppCompatTextView valueEnd, AppCompatTextView valueSource, AppCompatTextView valueStart, AppCompatTextView valueSummary, AppCompatTextView valueText, NestedScrollView valueTextScrollView, ConstraintLayout detailsLayout, ConstraintLayout alertDetailsLayout, ConstraintLayout earthquakeDetailsLayout, RecyclerView recyclerView, AppCompatTextView noDataText) {
        this.root = root;
        this.keyArea = keyArea;
        this.keyEnd = keyEnd;
        this.keySource = keySource;
        this.keyStart = keyStart;
        this.keySummary = keySummary;
        this.keyText = keyText;
        this.title = title;
        this.valueArea = valueArea;
        this.valueEnd = valueEnd;
        this.valueSource = valueSource;
        this.valueStart = valueStart;
        this.valueSummary = valueSummary;
        this.valueText = valueText;
        this.valueTextScrollView = valueTextScrollView;
        this.detailsLayout = detailsLayout;
        this.alertDetailsLayout = alertDetailsLayout;
        this.earthquakeDetailsLayout = earthquakeDetailsLayout;
        this.recyclerView = recyclerView;
        this.noDataText = noDataText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
