/*
 * One LiveData observer class serves many screens: the mode fixed at construction picks the branch
 * of onChanged and decides how target and data are cast. A mode paired with the wrong target or
 * value type fails with a ClassCastException. Mode 0 rebuilds the city-list presenter's state.
 * Modes 1, 2 and 7 apply drawable resources. Mode 3 rescales settings text. Mode 4 checks the rate
 * dialog once and then detaches. Modes 5, 6, 8 and 10 map an integer locating state onto text,
 * animation or listener calls. Mode 9 reports a feedback result, and the default drives an offers
 * countdown through shared static LiveData.
 */
package app.task;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.binding.AdBannerBinding;
import app.binding.LottieMessageBinding;
import app.binding.SettingsBinding;
import app.presenter.CityListManagerPresenter;
import app.util.WeatherUtils;
import app.guide2.LocationButtonRunnable;
import app.guide2.LocationGuideFragment;
import app.weather.model.CityData;
import app.airquality.PricingPhaseParser;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityChangeEvent;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import countdown.CarouselCountDownTimer;
import countdown.CarouselCountdownManager;
import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.activity.CityListManagerActivity;
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity;
import com.fenvaro.weather.ui.activity.LaunchActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;
import com.fenvaro.weather.ui.background.CardViewWithMainBgColor;
import weather.location.dialog.LocationActionListener;
import weather.location.dialog.LocationPermissionRequester;
import cardsource.CardInfo;
import ya.LoadedState;
import ya.OffersState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

/**
 * Observer that handles a changed value according to {@code mode};
 * {@code target} is the object the change is applied to.
 */
public final class ObserverDispatcher implements Observer {

    /**
     * Selects the branch in onChanged; it must agree with the runtime type of target.
     */
    public final int mode;
    public final Object target;

    /**
     * target's type depends on mode: for example CityListManagerActivity for 0, LaunchActivity for
     * 4, LocationPermissionRequester for 8 and CarouselCountdownManager for the default.
     */
    public ObserverDispatcher(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (mode) {
            case 0: {
                // city-change event: refresh the city list
                if (((CityChangeEvent) data).cityId == -1) return;
                int defaultState = CityListManagerActivity.DEFAULT_STATE;
                CityListManagerActivity activity = (CityListManagerActivity) target;
                CityListManagerPresenter presenter = (CityListManagerPresenter) activity.presenter;
                // The presenter's list is replaced with a synchronized wrapper around a fresh copy
                // of the stored cities.
                presenter.cities = Collections.synchronizedList(WeatherDataManager.copyCityList());
                // Starts from the notification city id; it is replaced below if that city is no
                // longer stored.
                int cityId = WeatherUtils.getNotifyCityId();
                // pendingRefresh makes only the first event fill pendingCities, so later events do
                // not append the same cities again.
                if (!presenter.pendingRefresh) {
                    presenter.pendingRefresh = true;
                    ArrayList<City> arrayList = WeatherDataManager.copyCityList();
                    for (int i3 = 0; i3 < arrayList.size(); i3++) {
                        presenter.pendingCities.add(arrayList.get(i3));
                    }
                }
                ArrayList<City> arrayList2 = WeatherDataManager.copyCityList();
                boolean flag = false;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    City city = arrayList2.get(i3);
                    CityData info = city.cityData;
                    // Each favourite city writes its id to "location_city_id". If several are
                    // favourites, the last one in list order wins.
                    if (info.isFavorite) {
                        WeatherUtils.putCachedInt(WeatherUtils.application, info.cityId, "location_city_id");
                    }
                    if (cityId == city.cityData.cityId) {
                        flag = true;
                    }
                }
                // If the notification city is gone and cities remain, the positive location city
                // id is used, or else the first city. For example, notification id 7 deleted,
                // location id 0 and list [12, 5] picks 12. Weather is then refreshed for the
                // chosen id.
                if (!flag && !WeatherUtils.isListEmpty(presenter.cities)) {
                    if (WeatherUtils.getLocationCityId() > 0) {
                        cityId = WeatherUtils.getLocationCityId();
                    }
                    else {
                        cityId = ((City) presenter.cities.get(0)).cityData.cityId;
                    }
                    CityListManagerPresenter.refreshWeatherData(cityId);
                }
                // The resolved id is passed for display only; the stored notification city id is
                // not rewritten here.
                presenter.showCityList(cityId, presenter.cities);
                List list = presenter.cities;
                if (list != null) {
                    list.size();
                }
                boolean hasCities = !WeatherUtils.isListEmpty(presenter.cities);
                // Caches whether any city exists, based on the presenter's fresh list.
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "is_exist_cities", hasCities);
                // With no stored cities, the empty-city tips view gets a CityListResultListener
                // bound to this activity.
                if (WeatherDataManager.getCityCount() <= 0) {
                    activity.binding.divCityTips.setEmptyCityClickListener(new CityListResultListener(activity));
                }
                break;
            }
            case 1: {
                // data is a drawable resource id set as the window background. Mode 2 does the
                // same for any Activity.
                final Integer resId = (Integer) data;
                ((JapanCitySelectActivity) target).getWindow().setBackgroundDrawableResource((int) resId);
                break;
            }
            case 2: {
                final Integer resId = (Integer) data;
                ((Activity) target).getWindow().setBackgroundDrawableResource((int) resId);
                break;
            }
            case 3: {
                final int state = SettingActivity.DEFAULT_VALUE;
                final BaseActivity activity = (SettingActivity) target;
                final SettingsBinding settingsBinding = (SettingsBinding) activity.binding;
                // Each of the four settings sections is rescaled through setTextSizes, and the
                // title text size is set to 18.
                SettingActivity.setTextSizes(settingsBinding.llDisplayLayout);
                SettingActivity.setTextSizes(settingsBinding.llNoticationLayout);
                SettingActivity.setTextSizes(settingsBinding.llUnitLayout);
                SettingActivity.setTextSizes(settingsBinding.llPushLayout);
                settingsBinding.ctTitle.setUpdateTextSize(18);
                break;
            }
            case 4: {
                // one-shot: detach once a city change arrives
                final CityChangeEvent theChange = (CityChangeEvent) data;
                final LaunchActivity launchActivity = (LaunchActivity) target;
                // An event with cityId -1 is ignored, and the observer stays attached until an
                // event with a real city id arrives.
                if (theChange.cityId == -1) return;
                // Any error from the rate-dialog check is printed and swallowed, so the observer
                // still removes itself below.
                try {
                    if (PricingPhaseParser.shouldShowRateDialog(launchActivity)) {
                        PricingPhaseParser.showRateDialog(launchActivity);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Detaching here means the rate-dialog check runs at most once per registration.
                WeatherDataManager.cityListLiveData.removeObserver(this);
                break;
            }
            case 5: {
                // locating state -> text / animation updates
                final Integer state = (Integer) data;
                final LocationGuideFragment controller = (LocationGuideFragment) target;
                // A null state shows the default locating animation, the same as state 0.
                if (state == null) {
                    controller.showLocatingAnimation();
                    break;
                }
                final int value = state;
                // 0 is the default animation, 1 searching, 2 updating data, 3 success and 4 the
                // cannot-find-location text. Other values change nothing.
                switch (value) {
                    default:
                        break;
                    case 4:
                        ((LottieMessageBinding) controller.presenter).messageText.setText(R.string.Wech_search_cannot_find_location);
                        break;
                    case 3:
                        // success: flag cities present, swap to the success animation
                        WeatherUtils.putCachedBoolean(WeatherUtils.application, "is_exist_cities", true);
                        // animationStarted is set before the success animation is swapped in and
                        // played.
                        controller.animationStarted = true;
                        ((LottieMessageBinding) controller.presenter).messageText.setText(R.string.co_locating_success);
                        ((LottieMessageBinding) controller.presenter).animationView.setImageAssetsFolder("");
                        ((LottieMessageBinding) controller.presenter).animationView.setAnimation("location2/locating_success.json");
                        ((LottieMessageBinding) controller.presenter).animationView.playAnimation();
                        break;
                    case 2:
                        ((LottieMessageBinding) controller.presenter).messageText.setText(R.string.Wech_updatingData);
                        break;
                    // Hides the content layout (8 is View.GONE) and shows the message text (0 is
                    // View.VISIBLE) before the searching animation starts.
                    case 1:
                        // searching current location: show the searching animation + text
                        ((LottieMessageBinding) controller.presenter).contentLayout.setVisibility(8);
                        ((LottieMessageBinding) controller.presenter).messageText.setVisibility(0);
                        ((LottieMessageBinding) controller.presenter).messageText.setText(R.string.Accu_SearchingCurrentLocation);
                        ((LottieMessageBinding) controller.presenter).animationView.setImageAssetsFolder("");
                        ((LottieMessageBinding) controller.presenter).animationView.setAnimation("location2/locating.json");
                        ((LottieMessageBinding) controller.presenter).animationView.playAnimation();
                        break;
                    case 0:
                        controller.showLocatingAnimation();
                        break;
                }
                break;
            }
            case 6: {
                // locating state -> launch screen updates
                final Integer state = (Integer) data;
                final LaunchLocationNewActivity activity = (LaunchLocationNewActivity) target;
                // A null state clears isLocating, the same as state 0.
                if (state == null) {
                    activity.isLocating = false;
                    return;
                }
                final int value = state;
                switch (value) {
                    case 4: {
                        // Failure posts LocationButtonRunnable code 1 after 1200 ms, and success
                        // (state 3) posts code 0 after 1500 ms, both on the main handler.
                        activity.mainHandler.postDelayed(new LocationButtonRunnable(this, 1), 1200L);
                        return;
                    }
                    case 3: {
                        activity.mainHandler.postDelayed(new LocationButtonRunnable(this, 0), 1500L);
                        return;
                    }
                    case 0: {
                        activity.isLocating = false;
                        return;
                    }
                    case 1: {
                        activity.isLocating = true;
                        // State 1 sets isLocating and slides the button and text down by 200 dp
                        // over 300 ms with an accelerating curve.
                        final float f = WeatherUtils.dpToPx(200.0f);
                        ((AdBannerBinding) activity.binding).button.animate().translationY(f).setInterpolator(new AccelerateInterpolator()).setDuration(300L).start();
                        ((AdBannerBinding) activity.binding).textView.animate().translationY(f).setInterpolator(new AccelerateInterpolator()).setDuration(300L).start();
                        return;
                    }
                    default:
                        break;
                }
                break;
            }
            case 7: {
                // apply the background resource to the first child
                final Integer resId = (Integer) data;
                final CardViewWithMainBgColor bgColor = (CardViewWithMainBgColor) target;
                final int j = resId;
                // The resource goes on the first child, not the card itself, so the card must
                // already have at least one child.
                bgColor.getChildAt(0).setBackgroundResource(j);
                break;
            }
            case 8: {
                // locating state -> listener callbacks
                final Integer locatingState = (Integer) data;
                final LocationPermissionRequester requester = (LocationPermissionRequester) target;
                // A null state counts as a cancel: the listener is told, and the pending timeout
                // is removed.
                if (locatingState == null) {
                    LocationActionListener listener = requester.activity;
                    if (listener != null) listener.onCancel();
                    Handler handler = requester.handler;
                    Runnable runnable = requester.timeoutRunnable;
                    // The timeout is cleared for null, 4 and 3, so it cannot fire after one of
                    // those results. States 2, 1 and 0 leave it pending.
                    handler.removeCallbacks(runnable);
                    return;
                }
                final int locatingState2 = locatingState;
                // 4 calls onCancel, 3 onAllow, 2 onDismiss, 1 onDeny and 0 onRetry. Each call is
                // skipped when no listener is set.
                switch (locatingState2) {
                    default:
                        break;
                    case 4: {
                        Handler handler = requester.handler;
                        Runnable runnable = requester.timeoutRunnable;
                        handler.removeCallbacks(runnable);
                        LocationActionListener listener = requester.activity;
                        if (listener != null) listener.onCancel();
                        break;
                    }
                    case 3: {
                        Handler handler = requester.handler;
                        Runnable runnable = requester.timeoutRunnable;
                        handler.removeCallbacks(runnable);
                        LocationActionListener listener = requester.activity;
                        if (listener != null) listener.onAllow();
                        break;
                    }
                    case 2: {
                        LocationActionListener listener = requester.activity;
                        if (listener != null) listener.onDismiss();
                        break;
                    }
                    case 1: {
                        LocationActionListener listener = requester.activity;
                        if (listener != null) listener.onDeny();
                        break;
                    }
                    case 0: {
                        LocationActionListener listener = requester.activity;
                        if (listener != null) listener.onRetry();
                        break;
                    }
                }
                break;
            }
            case 9: {
                final Integer result = (Integer) data;
                final FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                // The loading dialog is closed first, whatever the result.
                if (feedbackActivity.loadingDialog != null) {
                    feedbackActivity.loadingDialog.dismiss();
                }
                // Result 0 shows the success toast and finishes the activity. -1 or null shows the
                // failure toast. Any other value only closes the loading dialog.
                if (result != null) {
                    if (result == 0) {
                        Toast.makeText(feedbackActivity, R.string.fenvaro_your_feedback_useful, Toast.LENGTH_SHORT).show();
                        feedbackActivity.finish();
                    }
                    else if (result == -1) {
                        Toast.makeText(feedbackActivity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(feedbackActivity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 10: {
                // locating state -> empty-city tip text
                final int state = (int) data;
                final EmptyCityTipsView emptyCityTipsView = (EmptyCityTipsView) target;
                // 4 shows the failure text, 3 success, 2 updating, 1 locating and 0 searching.
                // Other values leave the text unchanged.
                if (state != 4) {
                    if (state != 3) {
                        if (state != 2) {
                            if (state != 1) {
                                if (state == 0) {
                                    ((TextView) emptyCityTipsView.binding.extraTextView).setText(R.string.Accu_SearchingCurrentLocation);
                                }
                            } else {
                                ((TextView) emptyCityTipsView.binding.extraTextView).setText(R.string.co_locating);
                            }
                        } else {
                            ((TextView) emptyCityTipsView.binding.extraTextView).setText(R.string.Wech_updatingData);
                        }
                    } else {
                        ((TextView) emptyCityTipsView.binding.extraTextView).setText(R.string.co_locating_success);
                    }
                } else {
                    ((TextView) emptyCityTipsView.binding.extraTextView).setText(R.string.co_locating_failure);
                }
                break;
            }
            default: {
                final OffersState offersState = (OffersState) data;
                // Any state other than LoadedState stops the countdown and clears both the title
                // and the remaining time.
                final boolean isLoaded = offersState instanceof LoadedState;
                final CarouselCountdownManager countdownManager = (CarouselCountdownManager) target;
                if (isLoaded) {
                    final LoadedState loadedState = (LoadedState) offersState;
                    final String title = loadedState.title(countdownManager.context);
                    boolean hasWeights;
                    // Counting needs a discount name and a highest card weight above 0. For
                    // example, weights [0, 0.5] give 0.5 and count; an empty offer list gives
                    // null, which is treated as 0 and does not count.
                    if (loadedState.discountName != null) {
                        final Iterator iterator = loadedState.offers.iterator();
                        Float maxWeight;
                        if (!iterator.hasNext()) {
                            maxWeight = null;
                        } else {
                            float weight = ((CardInfo) iterator.next()).getWeight();
                            while (iterator.hasNext()) {
                                weight = Math.max(weight, ((CardInfo) iterator.next()).getWeight());
                            }
                            maxWeight = weight;
                        }
                        hasWeights = (maxWeight != null ? maxWeight.floatValue() : 0.0f) > 0.0f;
                    } else {
                        hasWeights = false;
                    }
                    Long endTime;
                    // Also requires an end time. The timer length is endTime minus now in
                    // milliseconds, for example 60000 when the end is one minute away, and it is
                    // negative if the end has passed.
                    if (hasWeights && (endTime = loadedState.endTime) != null) {
                        countdownManager.isCounting = true;
                        CarouselCountdownManager.countingLiveData.postValue(true);
                        final long longValue = endTime;
                        final CountDownTimer timer = countdownManager.timer;
                        // Any previous timer is cancelled first, so only one countdown runs per
                        // manager.
                        if (timer != null) {
                            timer.cancel();
                        }
                        (countdownManager.timer = new CarouselCountDownTimer(countdownManager, longValue - System.currentTimeMillis())).start();
                    }
                    else {
                        // Without a countdown, the remaining time is cleared, but the title below
                        // is still posted.
                        countdownManager.isCounting = false;
                        CarouselCountdownManager.countingLiveData.postValue(false);
                        final CountDownTimer timer = countdownManager.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        CarouselCountdownManager.remainingTimeLiveData.postValue(null);
                    }
                    // The title is posted whether or not a countdown started. postValue lets these
                    // updates come from any thread.
                    CarouselCountdownManager.titleLiveData.postValue(title);
                }
                else {
                    countdownManager.isCounting = false;
                    CarouselCountdownManager.countingLiveData.postValue(false);
                    final CountDownTimer timer = countdownManager.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    CarouselCountdownManager.titleLiveData.postValue(null);
                    CarouselCountdownManager.remainingTimeLiveData.postValue(null);
                }
                break;
            }
        }
    }
}
