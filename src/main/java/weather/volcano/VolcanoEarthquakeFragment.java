/*
 * Hosts the volcano and earthquake info page and drives its data loading. setupViews shows or
 * hides the page's progress bar according to f_2.i. It then asks the page's VolcanoDataLoader to
 * load data, passing a DialogHolder bound to the page as the callback. onDestroy detaches the
 * loader's listener, shuts down the loader's executor and clears the page's RecyclerView.
 */
package weather.volcano;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.model.f_2;

import app.horoscope.ui.BaseBindingFragment;

import app.sunview.VolcanoHolder;

import app.resources4.ColorIds;

import app.resources4.LayoutIds;

import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;

import app.dispatch.DialogHolder;

import java.util.concurrent.ExecutorService;

public class VolcanoEarthquakeFragment extends BaseBindingFragment<VolcanoHolder> {
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent; the root must be a CpJpVolcanoEarthQuakeInfoPage, or the cast
        // throws.
        View inflate = getLayoutInflater().inflate(LayoutIds.base_cp_fragment_volcano_eq, null, false);
        if (inflate != null) {
            return new VolcanoHolder((CpJpVolcanoEarthQuakeInfoPage) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final void setupViews() {
        CpJpVolcanoEarthQuakeInfoPage cpJpVolcanoEarthQuakeInfoPage = ((VolcanoHolder) this.binding).page;
        VolcanoDataLoader volcanoDataLoader = cpJpVolcanoEarthQuakeInfoPage.parser;
        // Only a result of 0 tints the progress bar with the list's main text colour and shows it;
        // any other value hides it.
        if (f_2.i(cpJpVolcanoEarthQuakeInfoPage.getContext()) == 0) {
            ((ContentLoadingProgressBar) cpJpVolcanoEarthQuakeInfoPage.binding.j).getIndeterminateDrawable().setColorFilter(cpJpVolcanoEarthQuakeInfoPage.getResources().getColor(ColorIds.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar) cpJpVolcanoEarthQuakeInfoPage.binding.j).show();
        } else {
            ((ContentLoadingProgressBar) cpJpVolcanoEarthQuakeInfoPage.binding.j).hide();
        }
        // Loading starts from setupViews, so the binding must already exist when this runs.
        volcanoDataLoader.loadData(cpJpVolcanoEarthQuakeInfoPage.getContext(), new DialogHolder(cpJpVolcanoEarthQuakeInfoPage, 6));
    }

    @Override
    public final void onDestroy() {
        // The binding is read after super.onDestroy, which therefore has to leave the binding in
        // place.
        super.onDestroy();
        CpJpVolcanoEarthQuakeInfoPage cpJpVolcanoEarthQuakeInfoPage = ((VolcanoHolder) this.binding).page;
        VolcanoDataLoader volcanoDataLoader = cpJpVolcanoEarthQuakeInfoPage.parser;
        volcanoDataLoader.getClass();
        try {
            // The listener is nulled first, so it is cleared even if the shutdown below throws.
            volcanoDataLoader.listener = null;
            ((ExecutorService) volcanoDataLoader.value).shutdownNow();
        } catch (Throwable th) {
            Log.e("JpBaseParse", "tag");
            th.printStackTrace();
        }
        ((RecyclerView) cpJpVolcanoEarthQuakeInfoPage.binding.o).setAdapter(null);
        ((RecyclerView) cpJpVolcanoEarthQuakeInfoPage.binding.o).removeAllViews();
        ((RecyclerView) cpJpVolcanoEarthQuakeInfoPage.binding.o).clearOnScrollListeners();
    }
}
