/*
 * Keeps the side-menu dot indicator and location icon in step with the city pager. The page a drag
 * starts on is recorded, and scroll offsets are then turned into a fractional distance from that
 * page for the indicator. When a page is selected, the location icon is shown, and spun during
 * some repository states, for cities flagged isFavorite, and hidden for others. The activity is
 * also told which city is now current.
 */
package app.task;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.HomeDrawerBinding;

import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.widgets.CirclePointIndicator;

import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherRepository;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    /**
     * The page the pager was on when the user began dragging; onPageScrolled measures distances
     * from it.
     */
    public int scrollStartPage;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager2's dragging state. Settling and idle states leave the start page
        // from the last drag in place.
        if (state == 1) {
            int count = MainActivity.DEFAULT_FLAG;
            MainActivity a = activity;
            count = ((HomeDrawerBinding) a.binding).viewPager.getCurrentItem();
            scrollStartPage = count;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
        MainActivity a = activity;
        // An offset of 0 means the pager rests exactly on a page, so that page is selected with no
        // fraction.
        if (positionOffset == 0.0f) {
            int count = MainActivity.DEFAULT_FLAG;
            ((CirclePointIndicator) ((HomeDrawerBinding) a.binding).sideMenu.pointIndicator)
                                                        .selectPoint(position, 0.0f);
        } else {
            int total = scrollStartPage;
            // Scrolling back past the start page gives a negative distance. Start 3, position 2,
            // offset 0.25 gives -0.75 - 0 = -0.75. Start 3, position 1, offset 0.5 gives -0.5 - 1
            // = -1.5.
            if (position < total) {
                int count = MainActivity.DEFAULT_FLAG;
                ((CirclePointIndicator) ((HomeDrawerBinding) a.binding)
                                   .sideMenu.pointIndicator).selectPoint(total,
                        (- 1.0f) * (1.0f - positionOffset) - (total - position - 1));
            } else {
                // Forward or within the start page gives a positive distance. Start 3, position 3,
                // offset 0.4 gives 0.4. Start 3, position 4, offset 0.2 gives 1.2.
                int count = MainActivity.DEFAULT_FLAG;
                ((CirclePointIndicator) ((HomeDrawerBinding) a.binding).sideMenu.pointIndicator)
                                                        .selectPoint(total,
                                                                positionOffset + position - total);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        int selected = MainActivity.DEFAULT_FLAG;
        MainActivity a = activity;
        selected = position;
        // Checks the position against a fresh copy of the city list before indexing, so a page
        // beyond the list is skipped.
        if (selected < WeatherDataManager.copyCityList().size()) {
            if (((City) WeatherDataManager.copyCityList().get(selected)).cityData.isFavorite) {
                ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.locationIcon)
                                                            .setVisibility(View.VISIBLE);
                Integer state = (Integer) WeatherRepository.liveData.getValue();
                // A missing repository value counts as state 0, so the icon does not spin.
                if (state == null) state = 0;
                // The icon spins only while the repository state is 1 or 2.
                if (state != 0 && (state == 1 || state == 2)) {
                    MainActivity.rotateView((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.locationIcon);
                }
            } else {
                ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.locationIcon)
                                                            .clearAnimation();
                ((ImageView) ((HomeDrawerBinding) a.binding).sideMenu.locationIcon)
                                                            .setVisibility(View.GONE);
            }
            // The activity is told of the new current city only for positions inside the list.
            a.updateCityAt(selected);
        }
    }
}
