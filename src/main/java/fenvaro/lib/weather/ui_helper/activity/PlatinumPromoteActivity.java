/*
 * Promotion screen whose whole look comes from intent extras: a package name, background and
 * foreground drawables, an icon with an optional aspect ratio, and drawables for two buttons.
 * onCreate finishes at once when "platinumPkgName" is empty. Otherwise it lays the window out
 * behind transparent status and navigation bars, switches the bar icons to the light-background
 * style when "bgLight" is set, and fills the views. Both buttons use PlatinumPromoteClickListener,
 * built with 0 and 1 respectively.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.base.resources.LayoutIds;
import app.ids.ViewIds;

import app.map.PlatinumPromoteClickListener;

public class PlatinumPromoteActivity extends AppCompatActivity {
    /**
     * Computed once when the class loads. The light flags ask the system for dark bar icons, which
     * stay readable over a light background.
     */
    private static final int backgroundLight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            // 浅色导航栏标志从 SDK_INT >= 26 起才可用
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    public String platinumPkgName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras bundle is read without a null check, so the starting intent must carry
        // extras.
        Bundle extras = getIntent().getExtras();
        platinumPkgName = extras.getString("platinumPkgName");
        if (TextUtils.isEmpty(platinumPkgName)) {
            finish();
            return;
        }

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Missing int extras read as 0 from the Bundle, so every resource id used on this screen
        // is expected to be supplied by the caller.
        window.setBackgroundDrawableResource(extras.getInt("bgId"));
        // The current flags are read back so the OR keeps the layout flags set above instead of
        // replacing them.
        int sysUI = window.getDecorView().getSystemUiVisibility();
        if (extras.getBoolean("bgLight")) {
            sysUI |= backgroundLight;
            window.getDecorView().setSystemUiVisibility(sysUI);
        }
        setContentView(LayoutIds._base_activity_platinum_promote);
        AppCompatImageView fg = (AppCompatImageView) findViewById(ViewIds.base_platinum_fg);
        fg.setImageResource(extras.getInt("fgId"));

        // 铂金版的图标
        AppCompatImageView premiumIcon = (AppCompatImageView) findViewById(ViewIds.base_platinum_iv_platinum_icon);
        premiumIcon.setImageResource(extras.getInt("platinumIcon"));
        // Only the key's presence is checked. The value is a constraint ratio string such as
        // "16:9", and it takes effect on the height because the height is zeroed below.
        if (extras.containsKey("platinumIconRatio")) {
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams =
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) premiumIcon.getLayoutParams();
            layoutParams.dimensionRatio = extras.getString("platinumIconRatio");

            // 高度会根据比率自适应
            layoutParams.height = 0;
            premiumIcon.setLayoutParams(layoutParams);
        }

        View btn = findViewById(ViewIds.base_platinum_btn_goto_play_store);
        btn.setBackgroundResource(extras.getInt("purchaseBg"));
        btn.setOnClickListener(new PlatinumPromoteClickListener(this, 0));
        AppCompatImageView btn2 = (AppCompatImageView) findViewById(ViewIds.base_platinum_btn_back);
        btn2.setImageResource(extras.getInt("backIcon"));
        btn2.setBackgroundResource(extras.getInt("backBg"));
        btn2.setOnClickListener(new PlatinumPromoteClickListener(this, 1));
    }
}
