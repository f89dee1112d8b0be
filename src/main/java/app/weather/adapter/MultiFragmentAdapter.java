/*
 * Supplies ViewPager2 pages in one of three modes chosen by the constructor's type. Mode 0 creates
 * a WeatherFragment for each position with only the position as its argument. Mode 1 hands out
 * fragments already stored in items. Any other value builds a DailyDetailFragment from the
 * DailyForecast at that position. The same items list drives getItemCount, which returns 0 while
 * the list is null.
 */
package app.weather.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import app.ui.DailyDetailFragment;
import app.ui.WeatherFragment;
import app.weather.model.DailyForecast;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MultiFragmentAdapter extends FragmentStateAdapter {
    public List items;
    public final int type;

    public MultiFragmentAdapter(FragmentManager fm, Lifecycle lifecycle, int _type_) {
        super(fm, lifecycle);
        this.type = _type_;
    }

    @Override
    public final int getItemCount() {
        // Every branch counts items the same way; modes 0 and 1 also require items to be an
        // ArrayList because of the cast.
        switch (type) {
            case 0:
                ArrayList arrayList = (ArrayList) items;
                return arrayList == null ? 0 : arrayList.size();
            case 1:
                ArrayList arrayList2 = (ArrayList) items;
                return arrayList2 == null ? 0 : arrayList2.size();
            default:
                List list = items;
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                // Mode 0 uses items only for its size; the fragment receives nothing but its
                // position.
                bundle.putInt("position", position);
                WeatherFragment fragMent = new WeatherFragment();
                fragMent.setArguments(bundle);
                return fragMent;
            case 1:
                // Mode 1 returns the stored instance itself rather than creating a new fragment.
                return (Fragment) ((ArrayList) this.items).get(position);
            default:
                DailyForecast dailyItem = (DailyForecast) this.items.get(position);
                DailyDetailFragment fragment = new DailyDetailFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("dailyId", dailyItem.dailyKey);
                // The forecast's version is stored under the "city_id" key, and the forecast
                // object is also set directly on the fragment.
                bundle2.putInt("city_id", dailyItem.version);
                fragment.setArguments(bundle2);
                fragment.dailyItem = dailyItem;
                return fragment;
        }
    }
}
