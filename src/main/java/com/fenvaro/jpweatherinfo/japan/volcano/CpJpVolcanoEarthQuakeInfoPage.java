/*
 * Builds the volcano detail page. The constructor inflates a layout, checks six child views in
 * order, binds them, and takes the hosting FragmentActivity from the context. A back-press
 * callback, created once per page, is added to the activity's dispatcher on attach and removed on
 * detach, so it handles back presses only while the page is in a window. Each page also creates
 * its own VolcanoDataLoader.
 */
package com.fenvaro.jpweatherinfo.japan.volcano;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.BackPressCallback;

import com.fenvaro.weather.R;

import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;

import kotlin.collections.y_2;

public class CpJpVolcanoEarthQuakeInfoPage extends ConstraintLayout {
    public final e4 binding;
    public final VolcanoDataLoader parser;
    public final BackPressCallback backPressCallback;
    public final FragmentActivity activity;

    public CpJpVolcanoEarthQuakeInfoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        parser = new VolcanoDataLoader();
        // Kept as one final instance, so the object added on attach is the same one removed on
        // detach.
        backPressCallback = new BackPressCallback(this, 4);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_weather_volcano_page, this, false);
        addView(view);

        int id = R.id.div_detail_root;
        ConstraintLayout div_detail_root = (ConstraintLayout) y_2.f(id, view);
        if (div_detail_root != null) {
            id = R.id.loading_detail_progress;
            ContentLoadingProgressBar loading_detail_progress = (ContentLoadingProgressBar) y_2.f(id, view);
            if (loading_detail_progress != null) {
                id = R.id.loading_list_progress;
                ContentLoadingProgressBar loading_list_progress = (ContentLoadingProgressBar) y_2.f(id, view);
                if (loading_list_progress != null) {
                    id = R.id.rv_list;
                    RecyclerView rv_list = (RecyclerView) y_2.f(id, view);
                    if (rv_list != null) {
                        id = R.id.tv_description;
                        AppCompatTextView tv_description = (AppCompatTextView) y_2.f(id, view);
                        if (tv_description != null) {
                            id = R.id.tv_title;
                            TextView tv_title = (TextView) y_2.f(id, view);
                            if (tv_title != null) {
                                binding = new e4((ViewGroup) view, div_detail_root, loading_detail_progress, loading_list_progress, (ViewGroup) rv_list, tv_description, tv_title, 2);

                                // A context that is not a FragmentActivity makes this cast throw
                                // ClassCastException during construction.
                                activity = (FragmentActivity) getContext();

                                return;
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, so the message names the first view in the check order that
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null) {
            // Passing the activity as lifecycle owner makes the dispatcher enable the callback
            // only while the activity is started, and drop it when the activity is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing on detach stops a page that is no longer shown from intercepting back presses.
        backPressCallback.remove();
    }
}
