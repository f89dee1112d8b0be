/*
 * Triggers a click on the text view in a LaunchLocationNewActivity's AdBannerBinding. The activity
 * comes from the ObserverDispatcher's target field, which must hold that activity type or the cast
 * throws. Both kind values behave the same.
 */
package app.guide2;

import com.fenvaro.weather.base.ui.activity.BaseActivity;
import com.fenvaro.weather.ui.activity.launch_guide.LaunchLocationNewActivity;

import app.binding.AdBannerBinding;

import app.task.ObserverDispatcher;

public final class LocationButtonRunnable implements Runnable {
    public final int kind;
    public final ObserverDispatcher host;

    public LocationButtonRunnable(ObserverDispatcher host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        ObserverDispatcher observer = host;
        switch (kind) {
        case 0:
            // callOnClick runs the view's attached click listener directly, without a user tap.
            BaseActivity activity = (LaunchLocationNewActivity) observer.target;
            int state = LaunchLocationNewActivity.DEFAULT_STATE;
            ((AdBannerBinding) activity.binding).textView.callOnClick();
            return;
        default:
            BaseActivity activity2 = (LaunchLocationNewActivity) observer.target;
            int state2 = LaunchLocationNewActivity.DEFAULT_STATE;
            ((AdBannerBinding) activity2.binding).textView.callOnClick();
            return;
        }
    }
}
