/*
 * Serves several LiveData events for the weather card controller from one observer class, with the
 * type set at construction choosing the reaction. Type 0 reloads cards for the current index and
 * type 1 redraws the data cards. Any other type takes a posted page index and updates the video
 * background alpha from that page's list scroll.
 */
package app.presenter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base2.BaseFragment;
import app.binding.RefreshListBinding;
import app.videobg.VideoBgImpl;

public final class WeatherCardObserver implements Observer {
    public final WeatherCardController controller;
    public final int type;

    public WeatherCardObserver(WeatherCardController weatherCardController, int type) {
        this.type = type;
        this.controller = weatherCardController;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                WeatherCardController me = controller;
                int index = me.currentIndex;

                // The reload is skipped while currentIndex is negative.
                if (index >= 0) {
                    me.loadCards(index);
                }
                return;
            }
            case 1: {
                controller.notifyCardsChanged();
                return;
            }
            default: {
                // Any other type expects an Integer page index, and it reacts only when that index
                // matches currentIndex and the fragment is attached.
                Integer targetIndex = (Integer) obj;
                WeatherCardController me = controller;
                if (me.currentIndex == targetIndex.intValue() && !me.fragment.isDetached()) {
                    BaseFragment fragment = me.weatherFragment;

                    // The fragment's presenter field is cast to RefreshListBinding to reach its
                    // recycler view, and the layout manager must be a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((RefreshListBinding) fragment.presenter).recyclerView.getLayoutManager();

                    if (layoutManager != null) {
                        // The alpha comes from the first visible item position together with the
                        // list's total vertical scroll offset.
                        VideoBgImpl.updateAlphaFromScroll(layoutManager.findFirstVisibleItemPosition(), ((RefreshListBinding) fragment.presenter).recyclerView.computeVerticalScrollOffset());
                    }
                }
                return;
            }
        }
    }
}
