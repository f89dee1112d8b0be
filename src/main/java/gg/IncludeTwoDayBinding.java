package gg;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of base_item_holder_horoscope (the horoscope card): the sign, today's title and text, and
 * the lucky colour and number rows.
 */
public final class IncludeTwoDayBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ContentLoadingProgressBar spinner;
    public final ImageView constellationIcon;
    public final AppCompatTextView constellationName;
    public final AppCompatTextView horoscopeContent;
    public final AppCompatTextView today_tv;
    public final AppCompatTextView lucky_color_label;
    public final AppCompatTextView lucky_color_tv;
    public final AppCompatTextView lucky_number_label;
    public final AppCompatTextView lucky_number_tv;
    public final int kind;

    public IncludeTwoDayBinding(ConstraintLayout root, ContentLoadingProgressBar spinner, ImageView constellationIcon,
                                AppCompatTextView constellationName, AppCompatTextView horoscopeContent, AppCompatTextView todayTitle,
                                AppCompatTextView luckyColorLabel, AppCompatTextView luckyColorValue,
                                AppCompatTextView luckyNumberLabel, AppCompatTextView luckyNumberValue, int kind) {
        this.root = root;
        this.spinner = spinner;
        this.constellationIcon = constellationIcon;
        this.constellationName = constellationName;
        this.horoscopeContent = horoscopeContent;
        this.today_tv = todayTitle;
        this.lucky_color_label = luckyColorLabel;
        this.lucky_color_tv = luckyColorValue;
        this.lucky_number_label = luckyNumberLabel;
        this.lucky_number_tv = luckyNumberValue;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
