/*
 * Fragment that inflates the other-weather page and tells it which page type and coordinates to
 * load, taken from its arguments.
 */
package alvavio;

import android.os.BaseBundle;
import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import androidx.viewbinding.ViewBinding;
import app.horoscope.ui.BaseBindingFragment;
import app.resources4.LayoutIds;
import app.sunview.OtherWeatherInfoHolder;

public class JpOtherWeatherFragment extends BaseBindingFragment<OtherWeatherInfoHolder> {

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(
                LayoutIds.base_cp_fragment_other,
                null,
                false
        );
        // The root view itself must be a CpJpOtherWeatherInfoPage, or the cast below throws.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        return new OtherWeatherInfoHolder((CpJpOtherWeatherInfoPage) inflate);
    }

    @Override
    public final void setupViews() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to longitude 140.00, latitude 38.00 and page type 0, the same
            // values used when there are no arguments at all.
            double longitude = bundle.getDouble("KEY_LONGITUDE", 140.00);
            double latitude = bundle.getDouble("KEY_LATITUDE", 38.00);
            int pageType = bundle.getInt("KEY_PAGE_TYPE", 0);
            ((OtherWeatherInfoHolder) binding).page.loadWeatherUrl(pageType, longitude, latitude);
        } else {
            ((OtherWeatherInfoHolder) binding).page.loadWeatherUrl(0, 140.00, 38.00);
        }
    }
}
