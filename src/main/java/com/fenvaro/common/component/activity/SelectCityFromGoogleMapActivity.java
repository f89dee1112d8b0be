/*
 * Screen that places a city location selection fragment into an empty container layout and pads
 * its root view at the bottom by the system bar inset.
 */
package com.fenvaro.common.component.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.weather.base.ui.BaseNormalActivity;

import com.fenvaro.weather.R;
import app.ids.LayoutIds;

import app.citylocation.ui.CityLocationSelectFragment;

public class SelectCityFromGoogleMapActivity extends BaseNormalActivity {
    @Override
    public final float getFontScale() {
        return 0.0f;
    }

    @Override
    public final void showFragmentSafely(Fragment fragment, int containerId) {
        try {
            if (isDestroyed()) {
                // A destroyed activity gets no fragment transaction.
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(containerId, fragment);
            // This commits even after state is saved, where commit would throw, but the add may
            // then be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_common_empty_layout);
        // Runs after setContentView so that the fragment_layout container exists.
        showFragmentSafely(new CityLocationSelectFragment(), R.id.fragment_layout);
        View findViewById = findViewById(R.id.root_view);
        // The navigation bar height becomes the root's bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, (v, insets) -> {
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            // The insets are passed on unconsumed, so child views still receive them.
            return insets;
        });
        setTransparentStatusBar();
    }
}
