/*
 * Shows one single-choice settings list, picked by the integer "type" extra, as a full-screen
 * dialog. initData maps the type to a SettingItem controller, loads its options, sets the title
 * and calls populateOptions. populateOptions fills the radio group with one button per option,
 * using each option's position as its view id, and the check and click listeners take over from
 * there. A missing, non-positive or unlisted type leaves the controller null, so no options or
 * listeners are set. Only the type 22 controller gets an activity-result launcher and the dismiss
 * listener.
 */
package com.fenvaro.weather.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import app.binding.RadioGroupBinding;
import app.ui.widget.SwitchClickListener;
import app.util.WeatherUtils;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import app.task.SettingRadioCheckListener;
import app.task.SettingSelectDialogClickListener;

import app.settings2.DataSourceSetting;
import app.settings2.FontScaleSetting;
import app.settings2.GeneralSetting;
import app.settings2.SettingItem;
import app.settings2.SevereAlertSetting;

import kotlin.collections.y_2;

import app.widget.task.AdRequestCallback;

import app.dialog.DialogOption;

public class SettingSelectDialogActivity extends BaseActivity<RadioGroupBinding> {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set once in initData and read by populateOptions. It stays null for any type the switch does
     * not list.
     */
    public SettingItem dialogController;

    @Override
    public final ViewBinding createViewBinding() {
        // id holds the last view tried, so a missing title is reported as R.id.tv_title.
        View root = getLayoutInflater().inflate(R.layout.activity_setting_select_dialog, null, false);
        int id = R.id.ll_root_layout;
        LinearLayout contentLayout = (LinearLayout) y_2.f(id, root);
        if (contentLayout != null) {
            id = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) y_2.f(id, root);
            if (radioGroup != null) {
                id = R.id.tv_comfirm;
                TextView confirmView = (TextView) y_2.f(id, root);
                if (confirmView != null) {
                    id = R.id.tv_title;
                    AppCompatTextView titleView = (AppCompatTextView) y_2.f(id, root);
                    if (titleView != null) {
                        return new RadioGroupBinding((RelativeLayout) root, contentLayout, radioGroup, confirmView, titleView);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void initData() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_80000000));
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // Without the extra, the default -1 ends setup early, and so does 0 or any negative value.
        int dialogType = getIntent().getIntExtra("type", -1);
        if (dialogType <= 0) {
            return;
        }
        // Example: type 35 gives GeneralSetting(0) and type 21 gives GeneralSetting(3).
        switch (dialogType) {
            case 35:
                dialogController = new GeneralSetting(0);
                break;
            case 36:
                dialogController = new GeneralSetting(1);
                break;
            case 33:
                dialogController = new GeneralSetting(2);
                break;
            case 22:
                SevereAlertSetting severeAlertController = new SevereAlertSetting();
                dialogController = severeAlertController;
                severeAlertController.overlayLauncher =
                        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                            // Back from the overlay permission page: without the permission the dialog
                            // style can't be used, so the options are shown again with the stored choice.
                            if (!android.provider.Settings.canDrawOverlays(this)) {
                                populateOptions();
                            }
                        });
                // dismissListener is a field initializer, so it already exists when initData runs,
                // even though it is declared further down.
                dialogController.selectionListener = dismissListener;
                break;
            case 31:
                dialogController = new GeneralSetting(4);
                break;
            case 34:
                dialogController = new GeneralSetting(5);
                break;
            case 32:
                dialogController = new GeneralSetting(6);
                break;
            case 41:
                dialogController = new FontScaleSetting();
                break;
            case 42:
                dialogController = new DataSourceSetting();
                break;
            case 21:
                dialogController = new GeneralSetting(3);
                break;
        }
        SettingItem dialog = dialogController;
        if (dialog != null) {
            // populateOptions reads the options list, so loadOptions has to run first.
            dialog.loadOptions();
            binding.titleView.setText(dialogController.getTitleResId());
            populateOptions();
            binding.radioGroup.setOnCheckedChangeListener(new SettingRadioCheckListener(this));
            binding.textView.setOnClickListener(new SettingSelectDialogClickListener(this, 0));
            binding.rootView.setOnClickListener(new SettingSelectDialogClickListener(this, 1));
            binding.contentLayout.setOnClickListener(new SwitchClickListener(1));
        }
    }

    public final void populateOptions() {
        // Clearing first lets the method run again, as the overlay callback does, without
        // duplicating buttons.
        binding.radioGroup.removeAllViews();
        int k = 0;
        for (DialogOption opt : dialogController.options) {
            // A non-empty title string takes priority over the resource id.
            String label = TextUtils.isEmpty(opt.title) ? this.getString(opt.titleResId) : opt.title;
            int optValue = opt.value;
            int authSection = k + 1;
            // A button starts checked when its value equals the controller's current default
            // value.
            boolean isSelected = optValue == dialogController.getDefaultValue();
            RadioButton radioBtn = (RadioButton) View.inflate(this, R.layout.view_setting_radio_buttton, null);
            // Only the first option of the data source list gets the recommend icon, placed on the
            // end side of its text.
            if (dialogController instanceof DataSourceSetting && k == 0) {
                radioBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.base_ic_settings_recommend_datasource), null);
            }
            radioBtn.setText(label);
            radioBtn.setChecked(isSelected);
            // Ids are positions 0, 1, 2 and so on, so the check listener receives the option's
            // index rather than its value.
            radioBtn.setId(k);
            binding.radioGroup.addView(radioBtn);
            // The params are read after addView, which gives the button RadioGroup layout params.
            // A width of -1 is MATCH_PARENT.
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) radioBtn.getLayoutParams();
            lp.width = -1;
            lp.topMargin = (int) getResources().getDimension(R.dimen.dp_18);
            radioBtn.setLayoutParams(lp);
            if (dialogController instanceof FontScaleSetting ) {
                // Each font option is drawn at 14 dp times its own scale. For example, on a screen
                // where 14 dp is 42 px, a factor of 1.2 gives 50.4 px. A factor of -1 makes the
                // option use the cached system font scale instead.
                float sp14Px = WeatherUtils.dpToPx(14.0F);
                int i = opt.value;
                FontScaleSetting sizeDialogSetting = (FontScaleSetting) dialogController;
                float factor = sizeDialogSetting.scaleForType(i);
                adj:
                {
                    if (factor == -1F) {
                        factor = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_sys_font_scale", -1f);
                    }
                }
                radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp14Px * factor);
            }
            k = authSection;
        }
    }

    @Override
    public final void observeRecreateEvent() {
    }

    public final AdRequestCallback dismissListener = new AdRequestCallback(this, 23);

    @Override
    public final void onBackPressed() {
        // Before the activity finishes, the title is reset to 15 sp with the default typeface. If
        // the content has a background, a 500 ms animator from 0 to 1 is also started on it.
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        binding.titleView.setTypeface(Typeface.DEFAULT);
        Drawable initialDrawable = binding.contentLayout .getBackground();
        if (initialDrawable != null) {
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0, 1);
            colorAnimator.setDuration(500);
            colorAnimator.addUpdateListener(new com.google.android.material.motion.a_2(initialDrawable, 2));
            colorAnimator.start();
        }
        super.onBackPressed();
    }
}
