/*
 * Card holder for a native ad slot in the weather list. bindData hides the ad root and, unless an
 * ad is already held or the slot's data index is already in the listener's pending set, posts a
 * WeatherTask for the slot to the root view so it runs later on the UI thread. prepare destroys
 * the held ad and clears adRequest, so a recycled holder asks again on its next bind. The title,
 * subtitle and container views are updated by TextObserver, which checks each for null.
 */
package app.weather.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.application.BaseApplication;

import ads.AdManager;
import app.airquality.PricingPhaseParser;
import app.binding.NativeAdBinding;
import androidx.viewbinding.ViewBinding;
import app.weather.tasks.WeatherTask;
import ads.holder.AdHolder;
import fenvaro.lib.weather.weather_data.City;

public final class AdCardViewHolder extends BaseCardHolder {

    public AdHolder adRequest;
    public static final int VALUE_NONE = 0;

    public TextView titleView, subtitleView;
    public ConstraintLayout container;

    public AdCardViewHolder(ViewBinding binding) {
        super(binding);
    }

    @Override
    public final void initView(ViewBinding binding) {
    }

    @Override
    public final void bindData(int dataIndex, City city) {
        // A non-null adRequest means an ad is already in place for this holder, so a rebind leaves
        // it untouched.
        if (adRequest != null) return;
        BaseApplication application = BaseApplication.instance;
        if (PricingPhaseParser.isAdFree(application)) {
            setTopMargin(1);
        } else {
            setTopMargin(1);
            ((NativeAdBinding) binding).rootView.setVisibility(View.GONE);
            // Skips the request when this data index is already pending, so quick rebinds do not
            // queue a second load for the same slot.
            if (listener != null && listener.pendingItems.contains(dataIndex)) {
                return;
            }
            ((NativeAdBinding) binding).rootView.post(new WeatherTask(dataIndex, 6, this));
        }
    }

    public final void setTopMargin(int topMargin) {
        // The cast to RecyclerView.LayoutParams requires the root to sit directly inside a
        // RecyclerView, or a ClassCastException follows.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ((NativeAdBinding) binding).rootView.getLayoutParams();
        lp.setMargins(0, topMargin, 0, 0);
        ((NativeAdBinding) binding).rootView.setLayoutParams(lp);
    }

    @Override
    public final void prepare() {
        if (adRequest != null) {
            adRequest.destroy();
            adRequest = null;
        }
        AdManager.getInstance(BaseApplication.instance).releaseAd(309, ((NativeAdBinding) binding).adView);
        ((NativeAdBinding) binding).adView.removeAllViews();
    }

}
