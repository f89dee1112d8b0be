/*
 * Shows one life index's title, level, description and icon from the "health_entity" parcelable.
 * It closes when the root view is tapped or when the extra is missing. On back, it calls the
 * superclass first, then shrinks the level text, hides the description and fades the container's
 * background in over 200 ms. onDestroy cancels that animation if it is still running.
 */
package com.fenvaro.weather.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.bean.LifeIndexDataParcelable;
import com.fenvaro.weather.utils.WeatherDataUtil;

import kotlin.collections.y_2;

import app.binding.TripleTextBinding;

public class HealthActivitiesExplainActivity extends BaseActivity<TripleTextBinding> {

    public static final int DEFAULT_INDEX = 0;

    public ValueAnimator animator;

    @Override
    public final ViewBinding createViewBinding() {
        // Every view found here is stored in the binding. id tracks the last lookup, so the
        // exception names the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_health_activities_explain, null, false);
        int id = R.id.iv_icon;
        ImageView iconView = (ImageView) y_2.f(id, view);
        if (iconView != null) {
            id = R.id.ll_content_layout;
            LinearLayout contentLayout = (LinearLayout) y_2.f(id, view);
            if (contentLayout != null) {
                id = R.id.tv_descript_suggestion;
                TextView descriptionView = (TextView) y_2.f(id, view);
                if (descriptionView != null) {
                    id = R.id.tv_name;
                    TextView nameView = (TextView) y_2.f(id, view);
                    if (nameView != null) {
                        id = R.id.tv_suggestion;
                        TextView suggestionView = (TextView) y_2.f(id, view);
                        if (suggestionView != null) {
                            return new TripleTextBinding((RelativeLayout) view, iconView, contentLayout,
                                    descriptionView, nameView, suggestionView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // Without the entity there is nothing to explain, so the screen closes before the status
        // bar or any text is set.
        LifeIndexDataParcelable entity = intent.getParcelableExtra("health_entity");
        if (entity == null) {
            finish();
            return;
        }
        Window window = this.getWindow();
        int color = getResources().getColor(R.color.black_80000000);
        window.setStatusBarColor(color);
        binding.textSecond.setText(entity.title);
        binding.textThird.setText(entity.level);
        binding.textFirst.setText(entity.description);
        // The icon resource comes from the same getLifeIndexIcon lookup the grid screen uses,
        // keyed here by entity.index.
        binding.imageView.setBackgroundResource(WeatherDataUtil.getLifeIndexIcon(entity.index));
        binding.rootView.setOnClickListener(v -> finish());
    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Drawable drawable = binding.container.getBackground();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the level text becomes 15sp.
        binding.textThird.setTextSize(2, 15);
        binding.textFirst.setVisibility(View.INVISIBLE);
        if (drawable != null) {
            // The animator is kept in a field so onDestroy can cancel it. At an animated fraction
            // of 0.5 the alpha is (int) 127.5 = 127, and it reaches 255 at the end.
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(200L);
            animator.addUpdateListener(animation -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    drawable.setAlpha((int) (255.0f * animation.getAnimatedFraction()));
                }
            });
            animator.start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops further update callbacks from setting the alpha of the captured
        // drawable after the activity is destroyed.
        if (animator != null) {
            animator.cancel();
        }
    }
}
