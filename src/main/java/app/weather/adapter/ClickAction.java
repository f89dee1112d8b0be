/*
 * Runs one of two click actions chosen by kind, and casts source and item to different types in
 * each branch. Kind 0 treats source as a city list adapter and item as a City, and shows a
 * confirmation dialog with the remove-city message. Any other kind treats source as a weather card
 * holder and item as an earthquake card binding, and opens the earthquake detail screen with a
 * shared-element transition through AdLauncher.showAdThenRun.
 */
package app.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.w_2;

import com.fenvaro.common.component.uihelper.earth.CpEarthQuakeCardLayout;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CityListManagerAdapter;
import com.fenvaro.weather.base.ui.activity.BaseMvpActivity;
import com.fenvaro.weather.ui.activity.EarthQuakeDetailActivity;

import ads.AdLauncher;
import app.binding.EarthQuakeCardBinding;
import app.click.DebouncedClickListener;
import fenvaro.lib.weather.weather_data.City;
import app.weather.detail.BaseCardHolder;
import app.weather.detail.WeatherCardBinder;
import dialogs.ConfirmDialogFragment;
import app.presenter.CityListManagerPresenter;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

// Handles clicks that confirm removing a city or open the earthquake details.
public final class ClickAction extends DebouncedClickListener {

    public final int kind;
    public final Object source;
    public final Object item;

    public ClickAction(int action, Object host, Object value) {
        this.kind = action;
        this.source = host;
        this.item = value;
    }

    @Override
    public final void onDebouncedClick() {
        Object payload = this.item;
        Object holder = this.source;
        int mode = this.kind;
        switch (mode) {
            case 0:
                CityListManagerAdapter adapter = (CityListManagerAdapter) holder;
                CityListManagerPresenter cityPresenter = adapter.callback;
                // No dialog is shown when the adapter has no presenter or the presenter has no
                // city list; the presenter and the chosen City are packed into confirmAction for
                // the dialog.
                if (cityPresenter != null && cityPresenter.cities != null) {
                    ConfirmDialogFragment deleteDialog = new ConfirmDialogFragment();
                    int tips_res = R.string.co_tips;
                    Context dialogContext = (BaseMvpActivity) cityPresenter.activity;
                    deleteDialog.title = dialogContext.getString(tips_res);
                    deleteDialog.message = dialogContext.getString(R.string.co_remove_city_msg);
                    deleteDialog.confirmAction = new kotlin.Pair(cityPresenter, (City) payload);
                    deleteDialog.show(cityPresenter.activity.getSupportFragmentManager(), "delete dialog");
                }
                return;
            default:
                // There is one shared element: the earthquake card view paired with the transition
                // name string.
                Pair[] sharedElements = new Pair[1];
                CpEarthQuakeCardLayout cardRoot = ((EarthQuakeCardBinding) payload).earthQuakeCard;
                int transition_name_res = R.string.setting_transition_name_item;
                WeatherCardBinder cardHolder = (WeatherCardBinder) holder;
                String transitionName = BaseCardHolder.getString(transition_name_res);
                sharedElements[0] = new Pair<>(cardRoot, transitionName);
                Context context = cardHolder.itemView.getContext();
                // The holder's city index goes into the intent as the position extra.
                int position = cardHolder.getCityIndex();
                Intent intent = new Intent(context, EarthQuakeDetailActivity.class);
                intent.putExtra("position", position);
                // The row view's context must be an Activity, since both the scene transition and
                // the ad launcher take one; the cast throws otherwise.
                Activity activity = (Activity) context;
                ActivityOptionsCompat callback = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements);
                // The activity, intent, transition options and the values 9 and false are handed
                // over as one w_2 object instead of starting the activity here.
                w_2 holderAction = new w_2(activity, intent, callback, 9, false);
                AdLauncher.showAdThenRun(activity, holderAction);
                return;
        }
    }
}
