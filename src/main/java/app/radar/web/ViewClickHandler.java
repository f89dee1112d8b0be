/*
 * Routes every click to one action chosen by the type passed at construction, casting target to
 * the object that action needs, so each handler must be built with a type and target that match.
 * The actions dismiss sheets and dialogs, go back, reload web views, open the radar map dialog and
 * detail screens, open the app's system settings page, forward row clicks and drive custom switch
 * and path views. Several actions first drop the click when a repeat-click check reports it came
 * too soon after the last one.
 */
package app.radar.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.e4;

import app.base.resources.AppState;

import app.weather.detail.SunMoonCard;
import app.weather.detail.WeatherCardBinder;
import app.weather.detail.WeatherCardHolder;

import app.util.ClickDebounce;

import app.citylocation.ui.BaseBindingFragment;

import app.common.DelayedTask;

import ads.AdLauncher;

import map.RadarMapDialog;

import app.weather.model.CityData;

import app.map.listeners.RadarMapHelper;

import app.binding.DetailPageBinding;
import app.binding.HomeDrawerBinding;

import com.fenvaro.common.component.activity.jp_city.BaseComJapanCitySelectActivity;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.jpweatherinfo.sun_moo_path.BaseRiseAndSetTrendAbstractView;
import com.fenvaro.jpweatherinfo.sun_moo_path.BaseRiseSetView;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.ui.activity.EarthQuakeDetailActivity;
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity;
import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.ReadyDetailActivity;
import com.fenvaro.weather.ui.activity.SearchCityActivity;
import com.fenvaro.weather.ui.activity.SettingSelectTimeActivity;
import com.fenvaro.weather.ui.activity.ShareActivity;
import com.fenvaro.weather.ui.activity.ThemeActivity;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;
import com.fenvaro.weather.ui.widgets.CustomTwoSelectSwitchButton;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.typhoon._JpTyphoonWebView;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import dc.ItemViewHolder;

import dialogs.UvExplainDialogFragment;

import app.dispatch.DialogHolder;

import callbacks.OnSwitchClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

// Click listener whose action is chosen by type; target is the object it acts on.
public final class ViewClickHandler implements View.OnClickListener {

    public final int type;

    public final Object target;

    /**
     * Arguments are target first, then type.
     */
    public ViewClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            // Types 0, 1 and 16 dismiss their sheet or dialog with no repeat-click guard.
            case 0:
                ((LayerSheet) this.target).dismiss();
                return;
            case 1:
                ((OptionSheet) this.target).dismiss();
                return;
            // The dialog is reached through the holder's target field; a click judged a rapid
            // repeat is ignored.
            case 3:
                if (!AppState.isRapidRepeat()) {
                    ((RadarMapDialog) ((DialogHolder) this.target).target).dismiss();
                    return;
                }
                return;
            case 4:
                if (!AppState.isRapidRepeat()) {
                    RadarMapHelper helper = (RadarMapHelper) this.target;
                    // Without a current location nothing opens.
                    if (helper.currentLocation != null) {
                        // The map view is passed through a static WeakReference on RadarMapDialog,
                        // set before the dialog is shown, so the static field alone does not keep
                        // the view alive.
                        RadarMapDialog.mapViewRef = new WeakReference<>((_GoWeatherMapView) ((RadarRootBinding) helper.binding).mapView);
                        new RadarMapDialog().show(helper.activity.getSupportFragmentManager(), "RadarMapDialogFragment");
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (!AppState.isRapidRepeat()) {
                    RadarMapHelper helper2 = (RadarMapHelper) this.target;
                    // Same as type 4, but it also requires a non-null activity before opening the
                    // dialog.
                    if (helper2.currentLocation != null && helper2.activity != null) {
                        RadarMapDialog.mapViewRef = new WeakReference<>((_GoWeatherMapView) ((RadarRootBinding) helper2.binding).mapView);
                        new RadarMapDialog().show(helper2.activity.getSupportFragmentManager(), "RadarMapDialogFragment");
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Reloads the typhoon page's current content, skipping rapid repeats.
                if (!AppState.isRapidRepeat()) {
                    ((_JpTyphoonWebView) this.target).reloadCurrent();
                    return;
                }
                return;
            // Types 7, 9, 11 and 15 each just run the target activity's back handling.
            case 7:
                ((EarthQuakeDetailActivity) this.target).onBackPressed();
                return;
            case 8:
                int i = MainActivity.DEFAULT_FLAG;
                MainActivity activity = (MainActivity) this.target;
                ((HomeDrawerBinding) activity.binding).drawer.closeDrawers();
                // The pager's current page number is used as the index into the city list.
                int currentItem = ((HomeDrawerBinding) activity.binding).viewPager.getCurrentItem();
                ArrayList cities = WeatherDataManager.copyCityList();
                City city = null;
                // Takes the city only when that index is inside the copied list: page 2 with three
                // cities picks the third, and page 3 picks none.
                if (currentItem >= 0 && cities.size() != 0 && cities.size() > currentItem) {
                    city = (City) cities.get(currentItem);
                }
                if (city != null) {
                    CityData cityData = city.cityData;
                    if (cityData != null) {
                        // The moon phase screen opens for the current time, at the city's
                        // coordinates and zone, through the ad launcher.
                        long currentTimeMillis = System.currentTimeMillis();
                        MainActivity activity2 = (MainActivity) this.target;
                        double longitude = cityData.longitude;
                        double latitude = cityData.latitude;
                        TimeZone timeZone = cityData.timeZone;

                        Intent moonIntent = MoonPhaseActivity.newIntent(activity2, latitude, longitude, currentTimeMillis, timeZone);
                        AdLauncher.startIntentWithAd(activity, moonIntent);
                        BaseApplication application = BaseApplication.instance;
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ((ReadyDetailActivity) this.target).onBackPressed();
                return;
            case 10:
                SearchCityActivity activity3 = (SearchCityActivity) this.target;
                Intent cityIntent = new Intent(activity3, JapanCitySelectActivity.class);
                // Started through the activity's result launcher, so the result is delivered to
                // the callback registered with that launcher.
                activity3.resultLauncher.launch(cityIntent);
                return;
            case 11:
                ((SettingSelectTimeActivity) this.target).onBackPressed();
                return;
            case 12:
                int j = ShareActivity.DEFAULT_ZERO;
                ShareActivity activity4 = (ShareActivity) this.target;
                // Shows the loading dialog first; DelayedTask type 22 runs half a second later
                // from the scroll view's message queue.
                activity4.showLoadingDialog(0);
                ((DetailPageBinding) activity4.binding).scrollView.postDelayed(new DelayedTask(activity4, 22), 500L);
                return;
            case 13:
                ItemViewHolder holder = (ItemViewHolder) this.target;
                // Forwards only while the holder has a listener and a valid adapter position; a
                // removed or unbound row reports -1 and is ignored.
                if (holder.listener != null && holder.getAdapterPosition() >= 0) {
                    holder.listener.onItemClick(holder);
                    return;
                }
                return;
            case 14:
                // Opens the system's app-details settings screen for this package, using the
                // activity's package name.
                Intent appDetailsIntent = new Intent();
                appDetailsIntent.addFlags(268435456);
                appDetailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                LaunchLocationNewActivity launchActivity = (LaunchLocationNewActivity) this.target;
                appDetailsIntent.setData(Uri.fromParts("package", launchActivity.getPackageName(), null));
                launchActivity.startActivity(appDetailsIntent);
                return;
            case 15:
                ((BaseComJapanCitySelectActivity) this.target).onBackPressed();
                return;
            case 16:
                ((UvExplainDialogFragment) this.target).dismiss();
                return;
            case 17:
                if (!ClickDebounce.isFastClick()) {
                    // The activity comes from the row view's context, which must be an
                    // AppCompatActivity; ClickDebounce drops fast repeats.
                    new UvExplainDialogFragment().show(((AppCompatActivity) ((WeatherCardHolder) this.target).itemView.getContext()).getSupportFragmentManager(), "uv dialog");
                    return;
                }
                return;
            case 18:
                WeatherCardBinder binder = (WeatherCardBinder) this.target;
                int themeFlag = ThemeActivity.DEFAULT_TAB;
                Intent themeIntent = new Intent(binder.itemView.getContext(), ThemeActivity.class);
                themeIntent.putExtra("theme_type", 3);
                binder.itemView.getContext().startActivity(themeIntent);
                return;
            case 19:
                WeatherCardBinder binder2 = (WeatherCardBinder) this.target;
                Context context = binder2.itemView.getContext();
                // Types 19 to 22 all open AlvaVioInfoActivity for the card's city index. Only 19
                // builds the intent itself, with content type 4 and page type 0, and goes through
                // the ad launcher; 20, 21 and 22 pass 2, 3 and 1 to start.
                int adapterPos = binder2.getCityIndex();
                int infoFlag = AlvaVioInfoActivity.DEFAULT_FLAG;
                Intent adIntent = new Intent(context, AlvaVioInfoActivity.class);
                adIntent.putExtra("key_content_type", 4);
                adIntent.putExtra("key_page_type", 0);
                adIntent.putExtra("position", adapterPos);
                AdLauncher.startIntentWithAd(context, adIntent);
                return;
            case 20:
                WeatherCardBinder binder3 = (WeatherCardBinder) this.target;
                AlvaVioInfoActivity.start(binder3.itemView.getContext(), binder3.getCityIndex(), 2);
                return;
            case 21:
                WeatherCardBinder binder4 = (WeatherCardBinder) this.target;
                AlvaVioInfoActivity.start(binder4.itemView.getContext(), binder4.getCityIndex(), 3);
                return;
            case 22:
                WeatherCardBinder binder5 = (WeatherCardBinder) this.target;
                AlvaVioInfoActivity.start(binder5.itemView.getContext(), binder5.getCityIndex(), 1);
                return;
            case 23:
                SunMoonCard card = (SunMoonCard) this.target;
                Context context2 = card.itemView.getContext();
                CityData sunCityData = card.city.cityData;

                // getInstance already holds the current instant, and setting the zone doesn't
                // change it, so key_time is now in epoch milliseconds. The zone travels separately
                // as its ID, or null when the city has none.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(sunCityData.timeZone);
                long timeInMillis = calendar.getTimeInMillis();
                int sunFlag = SunInfoActivity.DEFAULT_FLAG;

                Intent sunIntent = new Intent(context2, SunInfoActivity.class);
                sunIntent.putExtra("key_time", timeInMillis);
                TimeZone zone = sunCityData.timeZone;
                sunIntent.putExtra("key_zone", zone != null ? zone.getID() : null);
                sunIntent.putExtra("key_lat", sunCityData.latitude);
                sunIntent.putExtra("key_lon", sunCityData.longitude);
                sunIntent.putExtra("city_name", sunCityData.displayName);
                context2.startActivity(sunIntent);

                BaseApplication app = BaseApplication.instance;

                return;
            case 24:
                ((LinearLayout) ((e4) this.target).f).setVisibility(View.GONE);
                return;
            case 25:
                CustomTwoSelectSwitchButton switchButton = (CustomTwoSelectSwitchButton) this.target;
                // Only a switch that is not yet checked reacts: it becomes checked, animates, and
                // tells the listener the opposite of selectEnd, so false is reported as true.
                if (!switchButton.isChecked) {
                    switchButton.isChecked = true;
                    switchButton.animator.start();
                    OnSwitchClickListener listener = switchButton.onSwitchClickListener;
                    if (listener != null) {
                        listener.onSwitch(!switchButton.selectEnd);
                        return;
                    }
                    return;
                }
                return;
            case 26:
                BaseRiseSetView view = (BaseRiseAndSetTrendAbstractView) this.target;
                // Replays the animation only when there are points to draw and an animator exists.
                if (view.points != null && view.points.size() > 0 && view.animator != null) {
                    view.animator.start();
                    return;
                }
                return;
            case 27:
                GiftBadgeActionView giftView = (GiftBadgeActionView) this.target;
                // Opens the gift screen from the view's own context.
                giftView.getContext().startActivity(new Intent(giftView.getContext(), GiftWithGameActivity.class));
                return;
            case 28:
                BaseBindingFragment permFragment = (BaseBindingFragment) this.target;
                permFragment.getClass();
                Intent permIntent = new Intent();
                permIntent.addFlags(268435456);
                permIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Same settings screen as type 14, but the package name comes from the application
                // instance, and the fragment starts it.
                permIntent.setData(Uri.fromParts("package", BaseApplication.instance.getPackageName(), null));
                permFragment.startActivity(permIntent);
                return;
            // Every type without its own case, including 2, lands here and reloads the report web
            // view unless the click is a rapid repeat.
            default:
                if (!AppState.isRapidRepeat()) {
                    ((_JmaReportWebView) this.target).reloadCurrent();
                    return;
                }
                return;
        }
    }
}
