/*
 * Shows a locating animation in the location step of the guide. createPresenter inflates the
 * layout, checks that six views exist, and binds three of them plus the root into a
 * LottieMessageBinding. initData starts the animation and then observes WeatherRepository.liveData
 * with an ObserverDispatcher of kind 5 tied to this fragment.
 */
package app.guide2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;

import fenvaro.lib.weather.weather_data.WeatherRepository;

import app.task.ObserverDispatcher;

import app.base2.BaseFragment;

import app.binding.LottieMessageBinding;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

public class LocationGuideFragment extends BaseFragment<LottieMessageBinding> {

    /**
     * When true, showLocatingAnimation returns without touching the views; nothing in this class
     * sets it.
     */
    public boolean animationStarted;

    @Override
    public final ViewBinding createPresenter() {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_guide_location, null, false);

        int id = R.id.div_location_anim;
        // Views checked only for presence must exist in the layout but are not kept in the
        // binding.
        if (((ConstraintLayout) y_2.f(id, rootView)) != null) {
            id = R.id.div_title;
            ConstraintLayout contentLayout = (ConstraintLayout) y_2.f(id, rootView);
            if (contentLayout != null) {
                id = R.id.locating_anim_view;
                LottieAnimationView animationView = (LottieAnimationView) y_2.f(id, rootView);
                if (animationView != null) {
                    id = R.id.title;
                    if (((TextView) y_2.f(id, rootView)) != null) {
                        id = R.id.tv_location_state;
                        TextView messageText = (TextView) y_2.f(id, rootView);
                        if (messageText != null) {
                            id = R.id.tv_location_tips;
                            if (((TextView) y_2.f(id, rootView)) != null) {
                                return new LottieMessageBinding((ConstraintLayout) rootView, contentLayout, animationView, messageText);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        showLocatingAnimation();
        // Passing this fragment as the LifecycleOwner stops updates when its lifecycle ends.
        WeatherRepository.liveData.observe(this, new ObserverDispatcher(this, 5));
    }

    public final void showLocatingAnimation() {
        // Once animationStarted is set, the early return keeps a later call from reloading and
        // restarting the animation.
        if (animationStarted) {
            return;
        }
        ((LottieMessageBinding) this.presenter).contentLayout.setVisibility(View.VISIBLE);
        ((LottieMessageBinding) this.presenter).messageText.setVisibility(View.GONE);
        ((LottieMessageBinding) this.presenter).animationView.setImageAssetsFolder("");
        ((LottieMessageBinding) this.presenter).animationView.setAnimation("location2/locate.json");
        ((LottieMessageBinding) this.presenter).animationView.playAnimation();
    }
}
