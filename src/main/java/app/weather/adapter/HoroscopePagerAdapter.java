/*
 * Serves pages to a ViewPager2 in one of two modes fixed by the constructor. In type 0, from the
 * FragmentManager constructor, each HourlyForecast in items2 becomes an HourlyWeatherFragment. In
 * type 1, from the activity constructor, each integer in items2 becomes a HoroscopePanelFragment
 * whose arguments carry the constellation type and that integer. getItemCount reads the same list,
 * so items2 and constellationType must be set before the pager asks for pages.
 */
package app.weather.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import app.ui.HourlyWeatherFragment;
import app.weather.model.HourlyForecast;
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity;
import quavitia.moon.common_ui.horoscope.main.HoroscopePanelFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HoroscopePagerAdapter extends FragmentStateAdapter {
    /**
     * Either 0 or 1, set by whichever constructor ran and never changed afterwards; both
     * createFragment and getItemCount branch on it.
     */
    public final int type;
    public int constellationType;
    public List items2;

    public HoroscopePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        // This constructor leaves items2 null and constellationType 0; callers assign them
        // afterwards, and until then getItemCount reports 0 pages.
        this.type = 0;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.type) {
            case 0:
                HourlyForecast item = (HourlyForecast) items2.get(position);
                HourlyWeatherFragment fragment = HourlyWeatherFragment.newInstance(constellationType, item, false);
                fragment.hourlyItem = item;
                return fragment;
            default:
                // In type 1 the list holds boxed numbers, and each one becomes the KEY_DATA_TYPE
                // argument; for example, position 2 of [0, 1, 3] yields data type 3.
                int index = ((Number) ((ArrayList) items2).get(position)).intValue();
                Fragment fragment2 = new HoroscopePanelFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_CONSTELLATION_TYPE", constellationType);
                bundle.putInt("KEY_DATA_TYPE", index);
                fragment2.setArguments(bundle);
                return fragment2;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                List items = this.items2;
                return items == null ? 0 : items.size();
            default:
                // Unlike type 0, this branch has no null check; it relies on the activity
                // constructor having been given a non-null list.
                return ((ArrayList) items2).size();
        }
    }

    public HoroscopePagerAdapter(ConstellationHoroscopeDetailActivity constellationHoroscopeDetailActivity, int constellationType, ArrayList arrayList) {
        super(constellationHoroscopeDetailActivity.getSupportFragmentManager(), constellationHoroscopeDetailActivity.getLifecycle());
        this.type = 1;
        this.constellationType = constellationType;
        this.items2 = arrayList;
    }
}
