/*
 * Handles taps on the home screen's menu button and side-drawer entries, choosing the result by an
 * action code fixed at construction. Code 0 opens the drawer, and codes 1 to 7 open the city list,
 * themes, custom layout, gift, rate dialog, settings and share. Any higher code opens the VIP
 * billing screen. Most screens go through AdLauncher helpers; settings and billing are started
 * directly, and the rate dialog comes from PricingPhaseParser. Codes 3 to 7 also close the drawer.
 */
package app.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.CustomLayoutActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.ShareActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;

import fenvaro.iab.lib.vip.VipConfig;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

import ads.AdLauncher;
import app.airquality.PricingPhaseParser;
import app.binding.HomeDrawerBinding;
import app.util.ClickDebounce;
import app.util.WeatherUtils;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                // isFastClick guards only this action; a quick second tap is dropped instead of
                // opening the drawer again.
                if (!ClickDebounce.isFastClick()) {
                    DrawerLayout drawerLayout = ((HomeDrawerBinding) activity.binding).drawer;
                    // 8388611 is Gravity.START; DrawerLayout throws when no start drawer is in the
                    // layout.
                    drawerLayout.openDrawer(8388611);
                    return;
                }
                return;
            case 1:
                int defaultFlag1 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                // The city list opens without closing the drawer, unlike codes 3 to 7.
                AdLauncher.startActivityWithAd(activity, CityListManagerActivity.class);
                return;
            case 2:
                int defaultFlag2 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                // The stored version works as a one-time flag: the first visit writes 1 and hides
                // the update dot (8 is View.GONE), and later visits skip both steps.
                if (WeatherUtils.getCachedInt(WeatherUtils.application, 0, "key_theme_update_version") != 1) {
                    WeatherUtils.putCachedInt(WeatherUtils.application, 1, "key_theme_update_version");
                    ((ImageView) ((HomeDrawerBinding) activity.binding).sideMenu.updateDot).setVisibility(8);
                }
                AdLauncher.startActivityWithAd(activity, ThemeActivity.class);
                return;
            case 3:
                int defaultFlag3 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                AdLauncher.startActivityWithAdAndLog(activity, CustomLayoutActivity.class);
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                return;
            case 4:
                int defaultFlag4 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                AdLauncher.startActivityWithAdAndLog(activity, GiftWithGameActivity.class);
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                return;
            case 5:
                int defaultFlag5 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                PricingPhaseParser.showRateDialog(activity);
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                return;
            case 6:
                int defaultFlag6 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                activity.startActivity(new Intent(activity, SettingActivity.class));
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                return;
            case 7:
                int defaultFlag7 = MainActivity.DEFAULT_FLAG;
                // The pager's current page index goes to ShareActivity as the "position" extra.
                int currentPosition = ((HomeDrawerBinding) activity.binding).viewPager.getCurrentItem();
                Intent shareIntent = new Intent(activity, ShareActivity.class);
                shareIntent.putExtra("position", currentPosition);
                shareIntent.getComponent().getClassName();
                // The Intent and its extra are built before the lambda captures them, so the
                // started screen gets the page from the moment of the tap, even if the callback
                // runs later.
                AdLauncher.showAdThenRun(activity, () -> activity.startActivity(shareIntent));
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                return;
            default:
                int defaultFlag8 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                // The current background resource id goes to the billing screen as the
                // "background_p" extra.
                int backgroundResId = WeatherApplication.getBackgroundResId(activity);
                boolean vipEnabled = VipConfig.enabled;
                Intent vipIntent = new Intent(activity, QuavitiaVipBillingActivity.class);
                vipIntent.putExtra("background_p", backgroundResId);
                activity.startActivity(vipIntent);
                return;
        }
    }
}
