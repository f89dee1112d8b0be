/*
 * Builds the card list for one weather page. It picks the city at the requested position, waiting
 * briefly if the city list is still empty, gathers the user's checked layout items, adds
 * region-specific and fixed cards, and hands the list to the fragment's adapter.
 * notifyCardsChanged later posts a background event and redraws the data cards in place. The
 * detached checks use the fragment field, while the adapter comes from weatherFragment.
 */
package app.presenter;

import com.fenvaro.weather.ui.impl.customlayout.CustomLayoutHolder;

import com.jeremyliao.liveeventbus.LiveEventBus;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;

import text.StringUtils;
import sort.SortItem;
import app.region.RegionCodes;
import app.tasks.WeatherInitTask;
import app.ui.WeatherFragment;
import app.util.CrashReporter;
import app.util.WeatherUtils;
import app.weather.adapter.WeatherCardAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class WeatherCardController {
    public City currentCity;

    public ArrayList cards;
    public int currentIndex;
    public WeatherFragment fragment;
    public boolean cityResolved;
    public WeatherFragment weatherFragment;

    public final void loadCards(int targetPosition) {
        WeatherFragment fragment = weatherFragment;
        {
            // The position is stored before it is validated, so observers that reload by
            // currentIndex reuse the requested position even when it is clamped below.
            currentIndex = targetPosition;

            List cityList = WeatherDataManager.copyCityList();

            if (WeatherUtils.isListEmpty(cityList)) {
                // wait up to 3 seconds for the city list to be loaded
                try {
                    System.currentTimeMillis();

                    FutureTask task = new FutureTask(new WeatherInitTask());
                    // The init task runs on a new cached pool, and get waits at most 3000 ms. A
                    // timeout or failure is printed, and the list is then read again.
                    Executors.newCachedThreadPool().submit(task).get(3000L, TimeUnit.MILLISECONDS);

                    System.currentTimeMillis();

                } catch (Throwable th3) {
                    th3.printStackTrace();
                    th3.toString();
                }

                cityList = WeatherDataManager.copyCityList();
            }

            if (WeatherUtils.isListEmpty(cityList)) {
                CrashReporter.recordError(new Throwable("not find city"));
                return;
            }

            int size2 = cityList.size();
            // Positions past the end fall back to the last city: 7 with 5 cities becomes 4. An
            // empty list has already returned, so a negative value here can only come from the
            // caller.
            if (targetPosition >= size2) {
                targetPosition = size2 - 1;

            }

            // A negative position stops here, and the cards stay unchanged.
            if (targetPosition < 0)
                return;

            currentCity = (City) cityList.get(targetPosition);

            cityResolved = true;

            ArrayList listCard = cards;
            {
                // The shared list is cleared and refilled on every call, and checked layout items
                // of type 2 are left out.
                listCard.clear();
                for (SortItem sortItem : (List<SortItem>) CustomLayoutHolder.layoutStore.loadLayouts()) {
                    if (sortItem.isChecked() && sortItem.getType() != 2) {
                        listCard.add(sortItem);
                    }
                }

                boolean japanCards = false;
                try {
                    fragment.getContext();
                    String countryCode = currentCity.cityData.countryCode;

                    Locale current = Locale.getDefault();
                    String curCode = current.getLanguage();
                    String japanCode = Locale.JAPAN.getLanguage();
                    // Japanese-language devices in a city whose country code RegionCodes finds get
                    // cards 50 to 53. Other devices in such a city get only card 52, at the end.
                    if (curCode != null && curCode.equals(japanCode) && RegionCodes.find(countryCode) != null) {
                        japanCards = true;
                    }
                } catch (Throwable th14) {
                    CrashReporter.recordError(th14);
                }

                if (japanCards) {
                    // insert before a trailing item of type 8, if there is one
                    int index = listCard.size() > 0 && ((SortItem) StringUtils.getFromEnd(listCard, 1)).getType() == 8 ? listCard.size() - 1 : listCard.size();

                    // Inserting at the same index in reverse order leaves 50, 51, 52 and 53 in
                    // ascending order.
                    listCard.add(index, new SortItem(53, 0));
                    listCard.add(index, new SortItem(52, 0));
                    listCard.add(index, new SortItem(51, 0));
                    listCard.add(index, new SortItem(50, 0));

                } else if (RegionCodes.find(currentCity.cityData.countryCode) != null) {
                    listCard.add(listCard.size(), new SortItem(52, 0));
                }


                // Fixed cards follow: 11 at the end, a 101 at position 3 when more than three
                // items exist, then 12, a second 101 when more than six items exist, and 99 last.
                // For example, two checked items a and b give [a, b, 11], which is not more than
                // three; adding 12 makes four, not more than six; so the result is a, b, 11, 12,
                // 99.
                listCard.add(new SortItem(11, 0));
                if (listCard.size() > 3) {
                    listCard.add(3, new SortItem(101, 0));
                }

                listCard.add(new SortItem(12, 0));

                if (listCard.size() > 6) {
                    listCard.add(new SortItem(101, 0));
                }

                listCard.add(new SortItem(99, 0));

                City cc = currentCity;

                // The adapter is updated only while the fragment is attached, and it then holds
                // this same list object.
                if (!this.fragment.isDetached()) {
                    WeatherCardAdapter adapter = fragment.adapter;
                    adapter.weatherData = cc;
                    adapter.items = listCard;
                    adapter.notifyDataSetChanged();

                }
            }
        }
    }

    public final void notifyCardsChanged() {
        WeatherFragment fragment = weatherFragment;

        if (this.fragment.isDetached()) {
            return;
        }

        ArrayList arrayList = cards;
        fragment.getClass();
        // The background event on the notifi_weather_video_bg_change key is posted before any card
        // is redrawn.
        LiveEventBus.get("notifi_weather_video_bg_change").post("update whole point ");

        int position = 0;
        for (Object next : arrayList) {
            int type = ((SortItem) next).getType();
            // Types 8, 101 and 102 are skipped. The position still counts every item, so it
            // matches the adapter position passed to notifyItemChanged with payload 1.
            if (type != 8 && type != 101 && type != 102) {
                WeatherCardAdapter adapter = fragment.adapter;

                if (adapter != null) {
                    adapter.notifyItemChanged(position, 1);
                }
            }
            position++;
        }
    }

}
