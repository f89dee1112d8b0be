package com.fenvaro.weather.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.typhoon.TyphoonFragment;

import com.fenvaro.weather.R;

/**
 * Full-screen typhoon map (opened from the radar screen's typhoon button): hosts TyphoonFragment,
 * which centres on its default viewport when no coordinates are given.
 */
public class LocalTyphoonActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_layout);
        setContentView(container);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_layout, new TyphoonFragment())
                    .commit();
        }
    }
}
