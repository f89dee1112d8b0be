/*
 * Lays out a report page with a web area, two progress bars and a list, and ties a back-press
 * callback to the host activity while the view is attached. The constructor checks six views and
 * requires the context to be a FragmentActivity. The callback is added on attach and removed on
 * detach.
 */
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

import com.fenvaro.weather.R;
import app.weather.handlers.WebPageView;

import com.fenvaro.jpweatherinfo.japan.report.parse.ReportDataLoader;

import kotlin.collections.y_2;

public class CpAlvaVioReportPage extends ConstraintLayout {

    public final FragmentActivity activity;
    public final PageViewBinding binding;

    /**
     * One instance is reused across attach and detach cycles, which works because remove drops it
     * from the dispatcher before the next add.
     */
    public final BackPressCallback backPressCallback = new BackPressCallback(this,3);
    public final ReportDataLoader parser = new ReportDataLoader();
    public WebPageView webView;

    public CpAlvaVioReportPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_weather_release_page, this, false);
        addView(root);
        int id = R.id.div_weblayout_parent;
        FrameLayout webLayoutParent = (FrameLayout) y_2.f(id, root);
        if (webLayoutParent != null) {
            id = R.id.div_weblayout_root;
            ConstraintLayout webLayoutRoot = (ConstraintLayout) y_2.f(id, root);
            if (webLayoutRoot != null) {
                id = R.id.loading_detail_progress;
                ContentLoadingProgressBar detailProgress = (ContentLoadingProgressBar) y_2.f(id, root);
                if (detailProgress != null) {
                    id = R.id.loading_list_progress;
                    ContentLoadingProgressBar listProgress = (ContentLoadingProgressBar) y_2.f(id, root);
                    if (listProgress != null) {
                        id = R.id.rv_list;
                        RecyclerView recyclerView = (RecyclerView) y_2.f(id, root);
                        if (recyclerView != null) {
                            id = R.id.tv_data_come_from;
                            // The source label is only checked for presence and is not kept in the
                            // binding.
                            if ((TextView) y_2.f(id, root) != null) {
                                binding = new PageViewBinding((ConstraintLayout) root, webLayoutParent, webLayoutRoot, detailProgress, listProgress, recyclerView, 3);
                                // Throws ClassCastException when the view is inflated with any
                                // context that is not a FragmentActivity, such as a wrapped
                                // context.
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
            // Using the activity as lifecycle owner also drops the callback when the activity is
            // destroyed; as the latest added callback, it is asked first on back press while it is
            // enabled.
            activity.getOnBackPressedDispatcher().addCallback(activity, backPressCallback);
        }
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the callback would keep intercepting back presses after the page leaves
        // the window.
        backPressCallback.remove();
    }

}
