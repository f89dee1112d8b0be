package panelbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the horoscope detail panel (base_horoscope_detail_panel) and, with the same slots, of
 * its nested lucky section (include_lucky). In the panel the slots hold: div_content, the
 * emotions / health / personal / profession / travel item bindings, the lucky section's binding,
 * progressBar, tv_prediction_cosmic_tips and tv_retry. In the lucky section they hold the five
 * div_card_* cards, panel_lucky_color_list (luckView), panel_lucky_alphabets_list (professionCard),
 * panel_lucky_number_list (progressView), tv_tips_for_couples and tv_tips_for_singles.
 */
public final class HoroscopeDetailBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final Object contentView;
    public final Object emotionsCard;
    public final Object healthCard;
    public final Object luckView;
    public final Object personalCard;
    public final Object professionCard;
    public final Object travelCard;
    public final Object progressView;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView messageView;

    public HoroscopeDetailBinding(@NonNull View root, Object contentView, Object emotionsCard,
            Object healthCard, Object luckView, Object personalCard, Object professionCard,
            Object travelCard, Object progressView, @NonNull TextView tipsText,
            @NonNull TextView messageView) {
        this.root = root;
        this.contentView = contentView;
        this.emotionsCard = emotionsCard;
        this.healthCard = healthCard;
        this.luckView = luckView;
        this.personalCard = personalCard;
        this.professionCard = professionCard;
        this.travelCard = travelCard;
        this.progressView = progressView;
        this.tipsText = tipsText;
        this.messageView = messageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
