package com.weather.lib_common_api.ui.guide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.ui.activity.MainActivity;

import app.guide.GuideLocationHelper;

/**
 * The guide's "allow location" page ({@link GuideLocationView}). Its button asks {@link #mAccessor}
 * for the location; once a city is located, or when the user refuses the permission, the guide
 * goes on to the main screen, which opens the city manager itself when no city exists.
 */
public class GuideLocationActivity extends AppCompatActivity {
    public final GuideLocationHelper mAccessor = new GuideLocationHelper();
    public GuideLocationView mGuideView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGuideView = new GuideLocationView(this);
        setContentView(mGuideView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != GuideActivity.DEFAULT_CODE) {
            return;
        }
        // Either location permission is enough to locate.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                mAccessor.requestLocation(this);
                return;
            }
        }
        finishGuide();
    }

    /** Leaves the guide for the main screen. */
    public void finishGuide() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        mAccessor.handler.removeCallbacks(mAccessor.timeoutTask);
        super.onDestroy();
    }
}
