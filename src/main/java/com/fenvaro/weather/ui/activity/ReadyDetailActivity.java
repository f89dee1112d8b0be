/*
 * Builds an advice sheet for the current city with up to three cards: coat, sunscreen and
 * umbrella. initViews reads the first daily forecast and the hourly forecasts from now on, builds
 * each card's suggestion only when its setting is on and the forecast reaches a user threshold,
 * then sets every card's visibility and fills the shown ones through bindAdviceItem. Missing city
 * or forecast data closes the screen; leaving it plays a 200 ms fade, and stopping the activity
 * also triggers that back path.
 */
package com.fenvaro.weather.ui.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.listeners.AnimationUpdateListener;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;

import app.airquality.ActiveDialogHolder;
import app.airquality.CommonUtils;
import app.airquality.TypedItem;

import binding.InfoCardView;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.collections.y_2;

import app.weather.model.DailyForecast;
import app.weather.model.HourlyForecast;

import app.util.WeatherUtils;

import app.radar.web.ViewClickHandler;

import app.binding.CardGroupBinding;

import androidx.viewbinding.ViewBinding;

public class ReadyDetailActivity extends BaseActivity<CardGroupBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        // The coat, sunscreen and umbrella includes are each bound into an InfoCardView;
        // tv_item_name is only checked for presence.
        View view = getLayoutInflater().inflate(R.layout.activity_ready_detail, null, false);
        int id = R.id.include_coat;
        View coatView = y_2.f(id, view);
        if (coatView != null) {
            InfoCardView coatCard = InfoCardView.bind(coatView);
            id = R.id.include_sunscreen;
            View sunscreenView = y_2.f(id, view);
            if (sunscreenView != null) {
                InfoCardView sunscreenCard = InfoCardView.bind(sunscreenView);
                id = R.id.include_umbrella;
                View umbrellaView = y_2.f(id, view);
                if (umbrellaView != null) {
                    InfoCardView umbrellaCard = InfoCardView.bind(umbrellaView);
                    id = R.id.ll_content_layout;
                    LinearLayout contentLayout = (LinearLayout) y_2.f(id, view);
                    if (contentLayout != null) {
                        id = R.id.ll_title;
                        LinearLayout titleLayout = (LinearLayout) y_2.f(id, view);
                        if (titleLayout != null) {
                            id = R.id.tv_item_name;
                            if ((TextView) y_2.f(id, view) != null) {
                                return new CardGroupBinding((RelativeLayout) view, coatCard, sunscreenCard, umbrellaCard,
                                        contentLayout, titleLayout);
                            }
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
        City city = getCurrentCity();
        if (city == null) {
            finish();
            return;
        }

        List<DailyForecast> dailyForecastList = WeatherUtils.filterHourlyForecast(city);
        // An empty daily list only returns, leaving the cards as inflated, while a missing first
        // daily or hourly entry closes the screen.
        if (WeatherUtils.isListEmpty(dailyForecastList)) {
            return;
        }
        List<HourlyForecast> hourlyForecastList = WeatherUtils.subListFromNow(0, city.getHourlyForecasts());
        DailyForecast dailyForecast = dailyForecastList.get(0);
        if (WeatherUtils.isAllNull(hourlyForecastList) || dailyForecast == null) {
            finish();
            return;
        }
        HourlyForecast hourlyForecast = hourlyForecastList.get(0);
        if (hourlyForecast == null) {
            finish();
            return;
        }

        boolean needUmbrella = false;
        String umbrellaSuggestStr = "";
        double rainProb;
        double snowProb;
        double rainP;
        double snowP;
        if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true)) {
            boolean umbrellaEnabled = WeatherUtils.isUmbrellaWithRain();
            // The rain threshold defaults to 50 and is also used for snow below.
            int rainTh = WeatherUtils.getCachedInt(WeatherUtils.application, 50, "setting_umbrella_prob");

            // Before sunset the larger of the two readings (flag true and false) counts,
            // afterwards only the false one; e.g. 30 and 70 before sunset gives 70.
            if (WeatherUtils.isBeforeSunset(dailyForecast)) {
                rainP = CommonUtils.getFieldAsInt(dailyForecast, true);
                rainProb = CommonUtils.getFieldAsInt(dailyForecast, false);
                rainProb = Math.max(rainP, rainProb);
            } else {
                rainProb = CommonUtils.getFieldAsInt(dailyForecast, false);
            }
            // Negative readings become 0, so they can never reach a positive threshold.
            if (rainProb < 0) {
                rainProb = 0;
            }
            if (WeatherUtils.isBeforeSunset(dailyForecast)) {
                snowP = CommonUtils.getPrimaryIntField(dailyForecast, true);
                snowProb = CommonUtils.getPrimaryIntField(dailyForecast, false);
                snowProb = Math.max(snowP, snowProb);
            } else {
                snowProb = CommonUtils.getPrimaryIntField(dailyForecast, false);
            }
            if (snowProb < 0) {
                snowProb = 0;
            }

            // Example: rainProb 60 with threshold 50 gives the rain label with "{rain}" removed
            // and trimmed, then " 60%  "; a qualifying snow text is appended after it, so one card
            // can show both.
            if (umbrellaEnabled && rainProb >= rainTh) {
                umbrellaSuggestStr = getString(R.string.rain_chance).replace("{rain}", "").trim() + " "
                        + (int) rainProb + "%  ";
                needUmbrella = true;
            }
            if (WeatherUtils.isUmbrellaWithSnow() && snowProb >= rainTh) {
                String snowChance = getString(R.string.snow_chance).replace("{snow}", "").trim();
                umbrellaSuggestStr = new StringBuilder().append(umbrellaSuggestStr)
                        .append(snowChance).append(" ").append((int) snowProb).append("%  ").toString();
                needUmbrella = true;
            }
        }

        boolean needSunscreen = false;
        String sunscreenSuggestStr = null;
        if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_sunscreen", true)) {
            // The UV threshold defaults to 6; the daily value from getOrderValue stands in for any
            // hour whose UV reading is negative.
            int sunscreenTh = WeatherUtils.getCachedInt(WeatherUtils.application, 6, "setting_sunscreen_prob");
            int high = CommonUtils.getOrderValue(dailyForecast);

            // The loop stops at the first qualifying hour or at the first hour not before sunset;
            // needSunscreen is overwritten each pass, so it ends true only when some pre-sunset
            // hour reaches the threshold.
            for (HourlyForecast forecast : hourlyForecastList) {
                // Only the hours before the day's sunset are checked
                if (forecast.time < dailyForecast.sunset) {
                    int uv = ActiveDialogHolder.getUvIndex(forecast);
                    if (uv < 0) {
                        uv = high;
                    }
                    needSunscreen = uv >= sunscreenTh;
                    if (needSunscreen) {
                        // Display the maximum value
                        int ulti = Math.max(0, high);
                        int current = ActiveDialogHolder.getUvIndex(hourlyForecastList.get(0));
                        // The level shown as today's is the largest of 0, the daily value and the
                        // first hour's UV; e.g. daily 5 and current 7 gives Lv 7.
                        ulti = Math.max(ulti, current);

                        // Source type 2 shows only today's level and type 1 adds the current
                        // level; any other type shows the current level when it reaches the
                        // threshold, else the qualifying hour in the city's time zone with its
                        // level, e.g. threshold 6, current 3 and a later hour at 6 gives that hour
                        // and Lv 6.
                        int sourceType = WeatherDataManager.getDataSourceType();
                        if (sourceType == 2) {
                            sunscreenSuggestStr = getString(R.string.uv_index) + ": " + getString(R.string.co_today) + " Lv " + ulti;
                            break;
                        }

                        if (sourceType == 1) {
                            sunscreenSuggestStr = getString(R.string.uv_index) + ": " + getString(R.string.co_today) + " Lv " + ulti + " (" + getString(R.string.co_now) + " Lv " + current + ")";
                            break;
                        }

                        if (current >= sunscreenTh) {
                            sunscreenSuggestStr = getString(R.string.uv_index) + ": " + getString(R.string.co_now) + " Lv " + current;
                        } else {
                            SimpleDateFormat mSdfTimeFormat = WeatherUtils.getHourlyTimeFormat();
                            mSdfTimeFormat.setTimeZone(city.cityData.timeZone);
                            sunscreenSuggestStr = getString(R.string.uv_index) + ": "
                                    + getString(R.string.co_today) + " "
                                    + mSdfTimeFormat.format(forecast.time)
                                    + " Lv " + uv;
                        }
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        boolean coatEnabled;
        String coatSuggestStr = null;
        if (WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_coast", true)) {
            coatEnabled = true;
            // The temperature threshold defaults to 15.0; the card shows only when
            // getTemperatureWarning returns non-empty text.
            float needJacketTemp = WeatherUtils.getCachedFloat(WeatherUtils.application, "setting_coast_prob", 15.0F);
            coatSuggestStr = TypedItem.getTemperatureWarning(city, coatEnabled, needJacketTemp);
            coatEnabled = !TextUtils.isEmpty(coatSuggestStr);
        } else {
            coatEnabled = false;
        }

        // Every card's visibility is set on each run: the second card is sunscreen, the first is
        // coat and the third is umbrella.
        binding.secondCard.root.setVisibility(needSunscreen ? View.VISIBLE : View.GONE);
        binding.firstCard.root.setVisibility(coatEnabled ? View.VISIBLE : View.GONE);
        binding.thirdCard.root.setVisibility(needUmbrella ? View.VISIBLE : View.GONE);

        if (needSunscreen) {
            bindAdviceItem(binding.secondCard, R.string.co_need_sunscreen, sunscreenSuggestStr, R.mipmap.ic_sunscreens);
        }
        if (coatEnabled) {
            bindAdviceItem(binding.firstCard, R.string.co_need_coat, coatSuggestStr, R.mipmap.ic_coats);
        }
        if (needUmbrella) {
            bindAdviceItem(binding.thirdCard, R.string.co_need_umbrella, umbrellaSuggestStr, R.mipmap.ic_umbrella);
        }
    }

    @Override
    public final void initData() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black_80000000));
        // Each card icon gets a transition name from a string resource so it can take part in a
        // shared-element transition.
        binding.firstCard.icon.setTransitionName(getString(R.string.overview_transition_coat));
        binding.thirdCard.icon.setTransitionName(getString(R.string.overview_transition_umbrella));
        binding.secondCard.icon.setTransitionName(getString(R.string.overview_transition_sunscreens));
        // Taps on the cards are taken here so they do not reach the root, whose click closes the
        // screen.
        binding.columnLeft.setOnClickListener(v -> {
        });
        binding.rootView.setOnClickListener(new ViewClickHandler(this, 9));
    }

    /**
     * Static, so it needs only the card binding: sets the title from a string resource, the
     * description text and the icon.
     */
    public static void bindAdviceItem(InfoCardView infoCardView, int title, String desc, int icon) {
        infoCardView.titleView.setText(title);
        infoCardView.valueView.setText(desc);
        infoCardView.icon.setImageResource(icon);
    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void onBackPressed() {
        // Fades from 1 to 0 over 200 ms with updates sent to AnimationUpdateListener;
        // super.onBackPressed runs right after start without waiting for the fade.
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimation.addUpdateListener(new AnimationUpdateListener(this, 3));
        alphaAnimation.setDuration(200);
        alphaAnimation.start();
        super.onBackPressed();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Calling the back path from onStop closes the screen once it is no longer visible instead
        // of leaving it to return to.
        onBackPressed();
    }
}
