/*
 * A bare test activity that inflates its layout, wraps the root CoordinatorLayout in a binding and
 * does nothing in its view and data setup hooks.
 */
package com.fenvaro.weather.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import app.weather.detail.IndexedCallback;

import androidx.viewbinding.ViewBinding;

public class ZTestActivity extends BaseActivity<IndexedCallback> {
    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_test, null, false);
        // The null check turns a failed inflate into an exception that names the root view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new IndexedCallback((CoordinatorLayout) view, 27);
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
    }

}
