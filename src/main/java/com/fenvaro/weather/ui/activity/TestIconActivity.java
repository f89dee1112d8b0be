/*
 * A test screen that inflates an icon-test layout and checks that its button, toolbar and list all
 * exist. It then gives the button a click action and a day or night label taken from the static
 * dayMode flag. createViewBinding builds the binding that initData later reaches through
 * binding.btnAdd.
 */
package com.fenvaro.weather.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import app.binding.ButtonCardBinding;
import androidx.viewbinding.ViewBinding;
import app.task.WeatherClickAction;
import app.task.WeatherViewHolderFactory;

import kotlin.collections.y_2;

public class TestIconActivity extends BaseActivity<ButtonCardBinding> {
    /**
     * This field is static, so its value is shared by every instance and lasts across activity
     * recreation for as long as the process lives.
     */
    public static boolean dayMode = true;

    public TestIconActivity() {
        new WeatherViewHolderFactory(0);
    }

    @NonNull
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_test_icon, null, false);
        // Each required child view must exist, otherwise the missing id is reported
        int id = R.id.btn_change;
        Button button = (Button) y_2.f(id, view);
        if (button != null) {
            id = R.id.include_toolbar;
            if ((CommonNormalTitleView) y_2.f(id, view) != null) {
                id = R.id.rv_list;
                if ((RecyclerView) y_2.f(id, view) != null) {
                    // Only the root and the button are kept in the binding; the toolbar and the
                    // list are checked for but never stored.
                    return new ButtonCardBinding((ConstraintLayout) view, button);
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
        binding.btnAdd.setOnClickListener(new WeatherClickAction(this, 3));
        // The label shows only the current flag value and is set once per initData call, so it
        // does not change when dayMode changes afterwards.
        if (dayMode) {
            binding.btnAdd.setText("当前设置为白天");
        } else {
            binding.btnAdd.setText("当前设置为黑夜");
        }
    }

}
