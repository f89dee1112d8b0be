/*
 * Hosts a typhoon map page: createBinding inflates a layout whose root must be a CpJpTyPhoonPage,
 * setupViews centers the page from the arguments, and onDestroy detaches and releases its web
 * view.
 */
package app.typhoon;

import android.os.BaseBundle;
import android.view.View;

import app.horoscope.ui.BaseBindingFragment;
import app.resources4.LayoutIds;
import app.sunview.TyphoonHolder;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import androidx.viewbinding.ViewBinding;

public class TyphoonFragment extends BaseBindingFragment<TyphoonHolder> {
    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(LayoutIds.base_cp_fragment_typhoon, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TyphoonHolder((CpJpTyPhoonPage) rootView);
    }

    @Override
    public final void setupViews() {
        // Longitude and latitude come from KEY_LONGITUDE and KEY_LATITUDE, defaulting to 140 and
        // 38 when a key is absent or there are no arguments.
        BaseBundle args = getArguments();
        if (args != null) {
            ((TyphoonHolder) binding).page.setViewport(args.getDouble("KEY_LONGITUDE", 140d), args.getDouble("KEY_LATITUDE", 38.0));
        } else {
            ((TyphoonHolder) binding).page.setViewport(140d, 38.0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        CpJpTyPhoonPage page = ((TyphoonHolder) binding).page;
        // Frame views are removed before the web view is released, and the field is nulled so a
        // second call skips this block.
        if (page.typhoonView != null) {
            page.binding.frame.removeAllViews();
            page.typhoonView.releaseWebView();
            page.typhoonView = null;
        }
    }
}
