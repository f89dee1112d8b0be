package app.ui.widget;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PageViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.common.component.activity.jp_city.JpCityListSelectView;
import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportPage;
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage;

import app.caltara.CaltaRaFragment;
import app.sunview.VideoReportPageBinding;
import databinding.AlertPageBinding;
import velvatia.VelvaTiaHelper;

/**
 * The pages' back handler; kind picks the page that owner is. It starts disabled: each page turns
 * it on while it has a level of its own to go back from.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackPressCallback(Object owner, int kind) {
        super(false);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2:
                // From a prefecture's cities back to the prefecture list (which turns this off).
                ((JpCityListSelectView) owner).showRootList();
                return;
            case 6: {
                CaltaRaFragment fragment = (CaltaRaFragment) owner;
                // A full-screen video is left first, then the page's own history; past that the
                // back press goes on to the activity.
                if (fragment.chromeClient != null && fragment.chromeClient.fullscreenContainer != null) {
                    fragment.chromeClient.onHideCustomView();
                } else if (((VideoReportPageBinding) fragment.binding).videoView.canGoBack()) {
                    ((VideoReportPageBinding) fragment.binding).videoView.goBack();
                } else {
                    setEnabled(false);
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 7: {
                // From an alert's or earthquake's details back to the list.
                VelvaTiaHelper helper = (VelvaTiaHelper) owner;
                AlertPageBinding vb = helper.binding;
                ((android.animation.ValueAnimator) helper.animators.valueAnimator).cancel();
                helper.detailsShown = false;
                ((ConstraintLayout) vb.detailsLayout).setVisibility(View.GONE);
                ((RecyclerView) vb.recyclerView).setTranslationX(0f);
                ((RecyclerView) vb.recyclerView).setVisibility(View.VISIBLE);
                ((AppCompatTextView) vb.noDataText).setTranslationX(0f);
                ((AppCompatTextView) vb.noDataText).setVisibility(View.VISIBLE);
                setEnabled(false);
                return;
            }
            case 3: {
                // From a release's page back to the list.
                PageViewBinding vb = ((CpAlvaVioReportPage) owner).binding;
                vb.detailProgressBar.hide();
                vb.detailLayout.setVisibility(View.GONE);
                setEnabled(false);
                return;
            }
            case 4: {
                // From a volcano or earthquake report back to the list.
                View details = (View) ((CpJpVolcanoEarthQuakeInfoPage) owner).binding.g;
                details.clearAnimation();
                details.setVisibility(View.GONE);
                setEnabled(false);
                return;
            }
            default:
                setEnabled(false);
        }
    }
}
