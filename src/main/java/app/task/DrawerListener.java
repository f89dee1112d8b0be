/*
 * Reacts to navigation drawer events on the main screen. When the drawer opens, it refreshes the
 * promo row in the navigation header. That row is shown only while PricingPhaseParser reports
 * unseen items and the user is not VIP, and it rotates through the notification list on every
 * second opening with a short pop animation. The hot-app row's badge count is then updated. When
 * the drawer state changes, it fills the header with the first hourly forecast entry's icon and
 * temperature for the city on the current pager page. Opening work needs the activity's
 * vipBillingLauncher, which MainObserver binds during main-screen setup.
 */
package app.task;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.airquality.PricingPhaseParser;
import app.binding.HomeDrawerBinding;
import app.promo.PromoAnimationListener;
import app.summary.CityWeatherSummary;
import app.util.WeatherUtils;
import app.weather.binding.NavHeaderHolder;
import app.vip.VipStatus;
import app.weather.model.HourlyForecast;

import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.widgets.NavigationCommonItemView;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import gift.GiftApp;

import java.util.ArrayList;
import java.util.List;

public final class DrawerListener implements DrawerLayout.DrawerListener {

    public final MainActivity activity;

    public DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        MainActivity a = activity;
        // vipBillingLauncher is assigned during the city setup in MainObserver, so drawer openings
        // before that leave the header and the badge untouched.
        if(a.vipBillingLauncher==null){
            return;
        }
        if (PricingPhaseParser.getUnseenCount() > 0 && !VipStatus.isVip) {
            ((NavigationCommonItemView)a.vipBillingLauncher.headAdLayout).setVisibility(View.VISIBLE);
            ((NavigationCommonItemView)a.vipBillingLauncher.headAdLayout).getEndView().setVisibility(View.VISIBLE);
            NavigationCommonItemView itemView =((NavigationCommonItemView) a.vipBillingLauncher.headAdLayout);
            AppCompatImageView iv = itemView.getIconImageView();
            TextView tv = ((NavigationCommonItemView) a.vipBillingLauncher.headAdLayout).getTitleText();
            // intSlotM is a shared counter that grows by one on every opening that reaches here,
            // and the test uses its old value. Old values 0, 2 and 4 swap in a new promo item,
            // while 1 and 3 leave the previous item on screen.
            if(PricingPhaseParser.intSlotM++%2==0) {
                if (PricingPhaseParser.notifications != null && !PricingPhaseParser.notifications.isEmpty()) {
                    // newCount steps once per rotation and wraps with the modulo. With 3
                    // notifications, counts 0, 1, 2, 3 pick items 0, 1, 2, 0.
                    GiftApp item = (GiftApp) PricingPhaseParser.notifications.get((PricingPhaseParser.newCount++) % PricingPhaseParser.notifications.size());
                    PricingPhaseParser.bindGiftView(a, item,itemView, iv, tv);
                    // Grows the icon to 1.8 times its size around its own centre over 200 ms.
                    // fillAfter keeps it enlarged instead of snapping back when this step ends.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.8f, 1f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    scaleAnimation.setFillAfter(true);
                    // The reverse step, from 1.8 back to 1, also lasts 200 ms and keeps its end
                    // state.
                    ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.8f, 1f, 1.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation1.setDuration(200);
                    scaleAnimation1.setFillAfter(true);
                    // The shrink animation is handed to PromoAnimationListener together with the
                    // icon, so the second step is driven from the listener of the first.
                    scaleAnimation.setAnimationListener(new PromoAnimationListener(iv, scaleAnimation1));
                    iv.startAnimation(scaleAnimation);
                } else {
                    ((NavigationCommonItemView) a.vipBillingLauncher.headAdLayout).setVisibility(View.GONE);
                }
            }
        } else {
            ((NavigationCommonItemView)a.vipBillingLauncher.headAdLayout).setVisibility(View.GONE);
        }
        ((NavigationCommonItemView)a.vipBillingLauncher.hotApp).setNumTipsText(PricingPhaseParser.getUnseenCount());
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        int selectedIndex = MainActivity.DEFAULT_FLAG;
        MainActivity a = activity;
        // The pager's current item is the index of the selected city in the city list.
        selectedIndex = ((HomeDrawerBinding) a.binding).viewPager.getCurrentItem();
        ArrayList<City> cities = WeatherDataManager.copyCityList();
        // Returns without touching the header when there are no cities or the pager index falls
        // outside the freshly copied list. For example, page 3 with only 3 cities returns here.
        if (cities.size() == 0 || cities.size() <= selectedIndex || selectedIndex < 0) return;
        City selected = cities.get(selectedIndex);
        NavHeaderHolder holder = NavHeaderHolder.bind(((HomeDrawerBinding) a.binding).navigationView.getHeaderView(0));
        CityWeatherSummary item = null;
        // With offset 0, the first remaining entry is taken as the current hour.
        List<HourlyForecast> items = WeatherUtils.subListFromNow(0, selected.getHourlyForecasts());
        if (items != null && !items.isEmpty()) {
            item = new CityWeatherSummary();
            item.temperature = Double.MAX_VALUE;
            HourlyForecast hourlyForecast = items.get(0);
            item.temperature = hourlyForecast.temperature;
            item.iconCode = hourlyForecast.code;
        }
        // When the city has no hourly data, item stays null and the header keeps whatever it
        // showed before, city name included.
        if (item != null) {
            ((WeatherIConImageView) holder.weatherStateIcon).setWeatherIcon(item.iconCode);
            ((MyMarqueeText) holder.temperature).setText(WeatherUtils.formatTemperature(item.temperature));
            ((MyMarqueeText) holder.cityName).setText(selected.cityData.cityName);
        }
    }
}
