package com.fenvaro.jpweatherinfo.japan.report;

import app.ui.widget.BackPressCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PageViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdRes;
import app.res.LayoutIds;
import app.weather.handlers.WebPageView;

import com.fenvaro.jpweatherinfo.japan.report.parse.ReportDataLoader;

import kotlin.collections.ViewLookup;

/**
 * Report page with a list and a web detail area. It registers a back-press callback while it is
 * attached.
 */
public class CpAlvaVioReportPage extends ConstraintLayout {

    public final FragmentActivity activity;
    public final PageViewBinding binding;

    public final BackPressCallback backPressCallback = new BackPressCallback(this,3);
    public final ReportDataLoader parser = new ReportDataLoader();
    public WebPageView webView;

    public CpAlvaVioReportPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.base_cp_weather_release_page, this, false);
        addView(root);
        int id = IdRes.div_weblayout_parent;
        FrameLayout webLayoutParent = (FrameLayout) ViewLookup.findChildViewById(id, root);
        if (webLayoutParent != null) {
            id = IdRes.div_weblayout_root;
            ConstraintLayout webLayoutRoot = (ConstraintLayout) ViewLookup.findChildViewById(id, root);
            if (webLayoutRoot != null) {
                id = IdRes.loading_detail_progress;
                ContentLoadingProgressBar detailProgress = (ContentLoadingProgressBar) ViewLookup.findChildViewById(id, root);
                if (detailProgress != null) {
                    id = IdRes.loading_list_progress;
                    ContentLoadingProgressBar listProgress = (ContentLoadingProgressBar) ViewLookup.findChildViewById(id, root);
                    if (listProgress != null) {
                        id = IdRes.rv_list;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, root);
                        if (recyclerView != null) {
                            id = IdRes.tv_data_come_from;
                            // The source-label TextView is required to exist even though it is not
                            // stored in the binding.
                            if ((TextView) ViewLookup.findChildViewById(id, root) != null) {
                                binding = new PageViewBinding((ConstraintLayout) root, webLayoutParent, webLayoutRoot, detailProgress, listProgress, recyclerView, 3);
                                // The cast assumes the page is inflated with a FragmentActivity
                                // context. A wrapped context, such as a ContextThemeWrapper, would
                                // throw ClassCastException here.
                                activity = (FragmentActivity) getContext();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null) {
            // The callback is tied to the activity's lifecycle and is also removed on detach. This
            // pairing stops repeated attaches from stacking duplicate handlers.
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
        }
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback when detached stops back presses from reaching a page that is no
        // longer shown.
        backPressCallback.remove();
    }

}
