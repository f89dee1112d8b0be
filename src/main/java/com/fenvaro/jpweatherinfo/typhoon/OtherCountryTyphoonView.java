/*
 * Shows a country-specific typhoon page inside an inflated layout that holds a frame and a loading
 * spinner. The constructor inflates the layout and wraps its frame and progress bar in a
 * ProgressPageBinding, and it throws if either view is absent. showTyphoon stores the location,
 * maps the country code to a page type through resolveCountryType, replaces the frame's content
 * with a new page, starts it loading, attaches a result listener and shows the spinner. The static
 * matchLanguage flag is shared by every instance and decides whether the device language must also
 * match the country. When the view is detached, its hosted page releases its web view.
 */
package com.fenvaro.jpweatherinfo.typhoon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.sunview.ProgressPageBinding;
import app.weather.detail.IndexedCallback;

import com.fenvaro.weather.R;

import com.fenvaro.jpweatherinfo.typhoon.view.AmericanStromAlertPage;
import com.fenvaro.jpweatherinfo.typhoon.view.BaseTyphoonView;
import com.fenvaro.jpweatherinfo.typhoon.view.JapanTyphoon;
import com.fenvaro.jpweatherinfo.typhoon.view.SouthKoreaTyphoonPage;
import com.fenvaro.jpweatherinfo.typhoon.view.ThailandTyphoonPage;
import com.fenvaro.jpweatherinfo.typhoon.view.VietnamTyphoon;

import java.util.Locale;

import kotlin.collections.y_2;

public class OtherCountryTyphoonView extends LinearLayout {

    /**
     * Static, so a change through setIsMatchLanguage affects every instance and every later
     * resolveCountryType call.
     */
    public static boolean matchLanguage = true;

    /**
     * Codes returned by resolveCountryType; showTyphoon builds no page for TPYE_NONE.
     */
    public static final int TPYE_NONE = 0;
    public static final int TPYE_USA = 1;
    public static final int TYPE_THAI = 2;
    public static final int TYPE_KOREA = 3;
    public static final int TYPE_VIETNAM = 4;
    public static final int TYPE_JAPAN = 5;

    public String countryCode;
    public double latitude, longitude;

    public final ProgressPageBinding binding;

    public OtherCountryTyphoonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToRoot false so the parent supplies layout params only, then
        // attached explicitly by addView.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_other_country_typhoon_layout, this, false);
        addView(rootView);
        // Look up the required child views; a missing one is reported by its resource name.
        int viewId = R.id.div_typhoon_root;
        FrameLayout divTyphoonRoot = (FrameLayout) y_2.f(viewId, rootView);
        if (divTyphoonRoot != null) {
            viewId = R.id.loading_progress;
            ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) y_2.f(viewId, rootView);
            if (loadingProgress != null) {
                binding = new ProgressPageBinding((ConstraintLayout) rootView, divTyphoonRoot, loadingProgress, 0);
                return;
            }
        }
        // viewId still holds the id of whichever lookup failed, so the message names the view that
        // is actually absent.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Set Is Match Language
     * Set is Match Typhoon issued your language. Default is True
     *
     * @param b is Match Language
     */
    public static void setIsMatchLanguage(boolean b) {
        OtherCountryTyphoonView.matchLanguage = b;
    }


    /**
     * Compares the code case-insensitively and, while matchLanguage is true, also requires the
     * default locale's language; e.g. code "kr" with language "ko" gives TYPE_KOREA, with "en"
     * gives TPYE_NONE, and with matchLanguage false gives TYPE_KOREA regardless.
     */
    public static int resolveCountryType(String countryCode) {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // A null code yields 0, the same value as TPYE_NONE.
        if (language == null || countryCode == null) {
            return 0;
        }
        if (countryCode.equalsIgnoreCase("TH") && (!matchLanguage || language.equalsIgnoreCase("th"))) {
            return TYPE_THAI;
        } else if (countryCode.equalsIgnoreCase("VN") && (!matchLanguage || language.equalsIgnoreCase("vi"))) {
            return TYPE_VIETNAM;
        } else if (countryCode.equalsIgnoreCase(Locale.KOREA.getCountry()) && (!matchLanguage || language.equalsIgnoreCase(Locale.KOREA.getLanguage()))) {  //South Korea
            return TYPE_KOREA;
        } else if (countryCode.equalsIgnoreCase(Locale.US.getCountry()) && (!matchLanguage || language.equalsIgnoreCase(Locale.US.getLanguage()))) {
            return TPYE_USA;
        } else if (countryCode.equalsIgnoreCase(Locale.JAPAN.getCountry()) && (!matchLanguage || language.equalsIgnoreCase(Locale.JAPAN.getLanguage()))) {
            return TYPE_JAPAN;
        } else {
            return TPYE_NONE;
        }
    }

    /**
     * Called by showTyphoon only after the page is in the frame and loadPage has started.
     */
    private void setListener(BaseTyphoonView v) {
        v.setIOnLoadResultListener(new IndexedCallback(this, 20));
    }

    public final void showTyphoon(double latitude, double longitude, String countryCode) {
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setBackgroundColor(Color.WHITE);
        int countryType = resolveCountryType(countryCode);
        BaseTyphoonView view = null;
        // Only the USA and Japan pages receive the coordinates; the other pages are built from the
        // context alone.
        if (countryType == TPYE_USA) {
            AmericanStromAlertPage fiji = new AmericanStromAlertPage(getContext());
            fiji.latitude = latitude;
            fiji.longitude = longitude;
            view = fiji;
        } else if (countryType == TYPE_KOREA) {
            view = new SouthKoreaTyphoonPage(getContext());
        } else if (countryType == TYPE_THAI) {

            view = new ThailandTyphoonPage(getContext());

        } else if (countryType == TYPE_VIETNAM) {

            view = new VietnamTyphoon(getContext());

        } else if (countryType == TYPE_JAPAN) {
            JapanTyphoon typhoon = new JapanTyphoon(getContext());
            typhoon.latitude = latitude;
            typhoon.longitude = longitude;
            view = typhoon;
        }
        // For TPYE_NONE nothing changes, so a previously shown page and the spinner's state stay
        // as they were.
        if (view != null) {
            // Clearing first keeps at most one page in the frame, which onDetachedFromWindow
            // relies on by inspecting only child 0.
            binding.frame.removeAllViews();
            // -1 is MATCH_PARENT, so the page fills the frame in both directions.
            LayoutParams params = new LayoutParams(-1, -1);
            binding.frame.addView(view, params);
            view.loadPage();
            setListener(view);
            // MULTIPLY tints the indeterminate drawable with the loading color before the spinner
            // is shown.
            binding.progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.base_jp_detail_loading_color), PorterDuff.Mode.MULTIPLY);
            binding.progressBar.show();
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the first child is checked, which matches showTyphoon keeping a single page.
        if (binding.frame.getChildCount() > 0) {
            View v = binding.frame.getChildAt(0);
            if (v instanceof BaseTyphoonView) {
                ((BaseTyphoonView) v).releaseWebView();
            }
        }
    }

}
