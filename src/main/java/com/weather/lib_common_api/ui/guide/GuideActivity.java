package com.weather.lib_common_api.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;

import app.guide.GuideSettings;
import app.guide.ItemGuideBean;
import app.settings.SettingsListAdapter;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * First-run guide: swipeable picture pages (one {@link ItemGuideBean} each) with the page title,
 * and a footer button that goes to the next page and, on the last one, finishes the guide and opens
 * {@link #getNextActivityClass()}. The look comes from {@link #getGuideSettings()}.
 */
public abstract class GuideActivity extends AppCompatActivity {
    /** Request code of the location permission asked for from the guide. */
    public static final int DEFAULT_CODE = 1000;
    /** Page shown first. */
    public static final int DEFAULT_INDEX = 0;

    public GuideBinding viewBinding;
    public GuideSettings settings;
    public ArrayList guideItems;
    public int currentIndex = DEFAULT_INDEX;
    /** Set once a location has been found from the guide. */
    public boolean located;

    public abstract Class getNextActivityClass();

    public abstract GuideSettings getGuideSettings();

    public abstract ArrayList getGuideItems();

    /** Called once, when the user leaves the last page. */
    public abstract void onGuideFinished();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getGuideSettings();
        guideItems = getGuideItems();
        viewBinding = GuideBinding.inflate(this);
        setContentView(viewBinding.root);

        // rows: page background colour; columns: button background; spanCount: button text colour.
        if (settings.rows != 0) {
            viewBinding.root.setBackgroundColor(ContextCompat.getColor(this, settings.rows));
        }
        if (settings.columns != 0) {
            viewBinding.nextButton.setBackgroundResource(settings.columns);
        }
        if (settings.spanCount != 0) {
            viewBinding.nextButton.setTextColor(ContextCompat.getColor(this, settings.spanCount));
        }
        // paddingRange: text sizes (sp) of the title and of the button.
        if (settings.paddingRange != null) {
            viewBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Number) settings.paddingRange.getFirst()).floatValue());
            viewBinding.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Number) settings.paddingRange.getSecond()).floatValue());
        }
        // marginRange: text colours of the title and of the button (plain colour values).
        Pair textColors = settings.marginRange;
        if (textColors != null) {
            viewBinding.titleText.setTextColor(((Number) textColors.getFirst()).intValue());
            if (settings.spanCount == 0) {
                viewBinding.nextButton.setTextColor(((Number) textColors.getSecond()).intValue());
            }
        }

        viewBinding.viewPager.setAdapter(new SettingsListAdapter((java.util.List) guideItems));
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onGuidePageSelected(position);
            }
        });
        viewBinding.nextButton.setOnClickListener(v -> {
            if (currentIndex < guideItems.size() - 1) {
                viewBinding.viewPager.setCurrentItem(currentIndex + 1, true);
            } else {
                finishGuide();
            }
        });
        onGuidePageSelected(DEFAULT_INDEX);
    }

    /**
     * Shows the title of the selected page, the native-ad slot when the page allows one and the
     * settings enable ads, and "start" instead of "next" on the last page.
     */
    public void onGuidePageSelected(int position) {
        if (guideItems == null || position < 0 || position >= guideItems.size()) {
            return;
        }
        currentIndex = position;
        ItemGuideBean item = (ItemGuideBean) guideItems.get(position);
        viewBinding.titleText.setText(item.title);
        viewBinding.adsContainer.setVisibility(settings.enabled && item.isShowNativeAd ? View.VISIBLE : View.GONE);
        viewBinding.nextButton.setText(position == guideItems.size() - 1 ? R.string.w_launch_guide_start : R.string.w_launch_guide_next);
    }

    /** Called by the guide's location step when a location has been found. */
    public void onLocated() {
        located = true;
    }

    public void finishGuide() {
        // The next screen is chosen before onGuideFinished records the guide as done.
        Class next = getNextActivityClass();
        onGuideFinished();
        startActivity(new Intent(this, next));
        finish();
    }

    /**
     * Views of {@code activity_launch_guide}: the pages and title fill {@code contentView}; the ad
     * slot and the button sit in {@code footerView}.
     */
    public static final class GuideBinding implements androidx.viewbinding.ViewBinding {
        public final ConstraintLayout root;
        public final View contentView;
        public final View footerView;
        public final ViewPager2 viewPager;
        public final TextView titleText;
        public final FrameLayout adsContainer;
        public final TextView nextButton;

        GuideBinding(ConstraintLayout root) {
            this.root = root;
            this.contentView = root.findViewById(R.id.div_content);
            this.footerView = root.findViewById(R.id.div_footer);
            this.viewPager = root.findViewById(R.id.view_pager);
            this.titleText = root.findViewById(R.id.tv_title);
            this.adsContainer = root.findViewById(R.id.ads_container);
            this.nextButton = root.findViewById(R.id.tv_next);
        }

        public static GuideBinding inflate(AppCompatActivity activity) {
            return new GuideBinding((ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.activity_launch_guide, null, false));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
