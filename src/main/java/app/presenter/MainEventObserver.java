/*
 * Serves several LiveData events from one observer class, with the type given at construction
 * choosing the action on each change. The actions are: show the page for -1, switch to a posted
 * index, hide or show the content, or redraw the city on the pager's current page. Every branch
 * returns early once the activity is finished; type 1 gets this through the check inside
 * switchToCity.
 */
package app.presenter;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.ui.activity.MainActivity;

public final class MainEventObserver implements Observer {
    public final int type;
    public final MainPresenter presenter;

    public MainEventObserver(MainPresenter mainPresenter, int type) {
        this.type = type;
        this.presenter = mainPresenter;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (type) {
            case 0: {
                MainPresenter me = presenter;
                if (me.isActivityFinished())
                    return;
                me.switchToCity(-1);
                return;
            }
            case 1: {
                // Type 1 expects an Integer payload, and a null one would throw when unboxed for
                // switchToCity.
                Integer index = (Integer) obj;
                presenter.switchToCity(index);
                return;
            }

            case 2: {
                MainPresenter me = presenter;
                if (me.isActivityFinished())
                    return;

                me.activity.setContentVisible(false);
                return;
            }
            case 3: {
                MainPresenter me = presenter;
                if (!me.isActivityFinished()) {
                    MainActivity activity = me.activity;
                    activity.updateCityAt(activity.binding.viewPager.getCurrentItem());
                }
                return;
            }
            // Any type other than 0 to 3 lands here and shows the content.
            default: {
                MainPresenter me = presenter;
                if (me.isActivityFinished())
                    return;
                me.activity.setContentVisible(true);
                return;
            }

        }
    }


}
