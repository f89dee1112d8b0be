/*
 * Shows a country's weather video page inside a web view and keeps a banner ad container beside
 * it. createBinding inflates the layout and fails at once if any of its four required views is
 * missing. setupViews reads the country code from the arguments, registers the back-press
 * callback, wires the view's listeners and the refresh click, then calls loadVideo. loadVideo
 * builds the channel url, sets a VideoWebViewClient before loading, and leaves the page in its
 * loading state. onResume creates the ad view at most once per fragment, and onDestroy removes the
 * callback, destroys the ad and detaches the web view's listeners.
 */
package app.caltara;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.widget.BackPressCallback;

import com.fenvaro.weather.R;

import com.fenvaro.jpweatherinfo.videoreport.CaltaRaView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;

import ads.AdManager;

import app.sunview.VideoReportPageBinding;

import app.task.MultiActionClickListener;

import app.horoscope.ui.BaseBindingFragment;

import app.weather.handlers.ActionHandler;

import app.dispatch.DialogHolder;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.y_2;

public class CaltaRaFragment extends BaseBindingFragment<VideoReportPageBinding> {
  public FullscreenChromeClient chromeClient;
  public SmallHorizonBannerAdView adView;
  public final BackPressCallback backCallback = new BackPressCallback(this,6);
    public long startTime = 0L;

  @Override
  public final ViewBinding createBinding() {
    // The root is inflated without a parent and not attached, because the binding becomes its
    // owner.
    View inflate = getLayoutInflater().inflate(R.layout.base_cp_comon_weather_video, null, false);
    // id always holds the view currently being looked up, so when a lookup returns null the
    // exception below names that exact view.
    int id = R.id.div_ad_layout;
    LinearLayout div = (LinearLayout) y_2.f(id, inflate);
    if (div != null) {
      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) y_2.f(id, inflate);
      if (ivRefresh != null) {
        id = R.id.loading_progress;
        ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) y_2.f(id, inflate);
        if (loadingProgress != null) {
          id = R.id.weather_view_video;
          CaltaRaView weatherViewVideo = (CaltaRaView) y_2.f(id, inflate);
          if (weatherViewVideo != null) {
            return new VideoReportPageBinding((ConstraintLayout) inflate, div,
                ivRefresh, loadingProgress, weatherViewVideo);
          }
        }
      }
    }
    // Reached only when a lookup failed; for example, if iv_refresh is absent, id still holds
    // R.id.iv_refresh and the message names that resource.
    String resourceName = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    final BaseBundle arguments = getArguments();
    // Without arguments or a country code the method returns early, so no callback is registered
    // and no video is loaded.
    if (arguments == null) {
      return;
    }
    final String countryCode = arguments.getString("KEY_COUNTRY_CODE");
    if (countryCode == null) {
      return;
    }
    // The activity is the lifecycle owner of this callback, and onDestroy removes it explicitly as
    // well.
    getActivity().getOnBackPressedDispatcher().addCallback(getActivity(), this.backCallback);
    this.backCallback.setEnabled(true);
    ((VideoReportPageBinding) this.binding).videoView.setDrawListener(new DialogHolder(this, 29));
    ((VideoReportPageBinding) this.binding).videoView.setIOnLoadResultListener(new ActionHandler(this, 29));
    ((VideoReportPageBinding) this.binding).imageView.setOnClickListener(
        new MultiActionClickListener(4, this, countryCode));
    // Loading starts only after the listeners are in place, so the load result reaches the
    // ActionHandler set above.
    this.loadVideo(countryCode);
  }

  public final void loadVideo(String countryCode) {
    // Null when the country has no entry in the table; a case-insensitive match is used, so "fr"
    // finds the "FR" channel.
    final String videoUrl = CountryVideoUrls.countryChannels.findChannelUrl(countryCode);
    // With no url nothing is loaded, but the refresh image and video view are still hidden and the
    // progress bar shown.
    if (videoUrl != null) {
      final CaltaRaView videoView = ((VideoReportPageBinding) this.binding).videoView;
      videoView.hideElementsEnabled = true;
      // The client must be set before loadUrl so that the first page's start, errors and finish go
      // through it.
      videoView.setWebViewClient(new VideoWebViewClient(videoView));
      videoView.loadUrl(videoUrl);
    }
    ((VideoReportPageBinding) this.binding).imageView.setVisibility(View.GONE);
    ((VideoReportPageBinding) this.binding).videoView.setVisibility(View.GONE);
    ((VideoReportPageBinding) this.binding).progressBar.show();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Removing the callback stops back presses from reaching this fragment after it is gone; the
    // web view is then released and its listeners and chrome client are set to null.
    this.backCallback.remove();
    // adView is only created in onResume when AdManager.instance exists, so this check matches
    // that condition.
    if (this.adView != null && AdManager.instance != null) {
      final LinearLayout div = ((VideoReportPageBinding) this.binding).container;
      this.adView.destroyAd();
    }
    ((VideoReportPageBinding) this.binding).videoView.releaseWebView();
    ((VideoReportPageBinding) this.binding).videoView.setDrawListener(null);
    ((VideoReportPageBinding) this.binding).videoView.setIOnLoadResultListener(null);
    ((VideoReportPageBinding) this.binding).videoView.setWebChromeClient(null);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The null check keeps one ad view per fragment instance, even though onResume runs on every
    // return to the screen.
    if (this.adView == null && AdManager.instance != null) {
      final LinearLayout container = ((VideoReportPageBinding) this.binding).container;
      final SmallHorizonBannerAdView adView = new SmallHorizonBannerAdView(container.getContext());
      adView.setAutoVisibility(false);
      this.adView = adView;
      // The ad view is added only to an empty container, so a container that already has a child
      // is left as it is.
      if (((VideoReportPageBinding) this.binding).container.getChildCount() == 0) {
        ((VideoReportPageBinding) this.binding).container.addView(this.adView);
      }
    }
  }
}
