/*
 * Adds a presenter created once during construction and calls its refresh after the base teardown
 * in onDestroy.
 */
package com.fenvaro.weather.base.ui.activity;

import androidx.viewbinding.ViewBinding;

import app.holder.ValueHolder;

public abstract class BaseMvpActivity<P extends ValueHolder, V extends ViewBinding> extends BaseActivity<V> {
    public final P presenter;

    public BaseMvpActivity() {
        // Runs before subclass fields are initialised, so createPresenter must not rely on them.
        presenter = createPresenter();
    }

    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.refresh();
    }
}
