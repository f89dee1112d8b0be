package com.fenvaro.common.component.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.f1_2;
import androidx.core.view.i_2;
import androidx.core.view.t0_2;
import androidx.fragment.app.a1_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.e0_2;

import com.fenvaro.weather.base.ui.BaseNormalActivity;

import app.ids.ViewIds;
import app.ids.LayoutIds;

import java.util.WeakHashMap;

import app.citylocation.ui.CityLocationSelectFragment;

public class SelectCityFromGoogleMapActivity extends BaseNormalActivity {
    @Override
    public final float getFontScale() {
        return 0.0f;
    }

    @Override
    public final void showFragmentSafely(e0_2 fragment, int containerId) {
        try {
            if (isDestroyed()) {
                return;
            }
            a1_2 fragmentManager = v();
            fragmentManager.getClass();
            a_2 transaction = new a_2(fragmentManager);
            transaction.d(fragment, containerId);
            transaction.f(true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_common_empty_layout);
        showFragmentSafely(new CityLocationSelectFragment(), ViewIds.fragment_layout);
        // The root view gets an insets listener before the status bar is made transparent.
        View findViewById = findViewById(ViewIds.root_view);
        i_2 insetsListener = new i_2(20);
        WeakHashMap weakHashMap = f1_2.a;
        t0_2.u(findViewById, insetsListener);
        setTransparentStatusBar();
    }
}
