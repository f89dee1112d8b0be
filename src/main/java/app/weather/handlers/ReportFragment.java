/*
 * Fragment that hosts the report page. createBinding inflates the report layout into a
 * WeatherReportHolder. setupViews shows or hides the loading spinner, then starts the page's
 * parser loading with an ActionHandler. onDestroy tears down the web view, the recycler view and
 * the parser listener. Both setupViews and onDestroy read the page through the binding, so the
 * binding must exist when they run.
 */
package app.weather.handlers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.f_2;

import app.horoscope.ui.BaseBindingFragment;
import app.sunview.WeatherReportHolder;
import com.fenvaro.weather.R;
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage;
import androidx.viewbinding.ViewBinding;

public class ReportFragment extends BaseBindingFragment<WeatherReportHolder> {
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.base_cp_fragment_report, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            // The inflated root is itself the page view; the cast fails if the layout's root is
            // any other type.
            return new WeatherReportHolder((CpAlvaVioReportPage) view);
        }
    }

    @Override
    public final void setupViews() {
        CpAlvaVioReportPage page = ((WeatherReportHolder) this.binding).page;
        long refreshTimeStamp = f_2.h(page.getContext());
        // Tint and show the spinner only while no refresh time is stored
        if (refreshTimeStamp == 0L) {
            ((ContentLoadingProgressBar) page.binding.progressBar).getIndeterminateDrawable().setColorFilter(page.getResources().getColor(R.color.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar) page.binding.progressBar).show();
        } else {
            ((ContentLoadingProgressBar) page.binding.progressBar).hide();
        }
        Context context = page.getContext();
        // The handler is built with the page and mode 0, and is passed to loadData together with
        // the page's context.
        ActionHandler handler = new ActionHandler(page, 0);
        page.parser.loadData(context, handler);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CpAlvaVioReportPage page = ((WeatherReportHolder) this.binding).page;
        // The web view is detached from its container before it is released. The field is then
        // nulled, so a second teardown skips this block.
        if (page.webView != null) {
            ((FrameLayout) page.binding.webContainer).removeAllViews();
            page.webView.releaseWebView();
            page.webView = null;
        }
        ((RecyclerView) page.binding.recyclerView).setAdapter(null);
        ((RecyclerView) page.binding.recyclerView).removeAllViews();
        ((RecyclerView) page.binding.recyclerView).clearOnScrollListeners();
        page.parser.listener = null;
    }
}
