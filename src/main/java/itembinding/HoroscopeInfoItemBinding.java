package itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.R;

import kotlin.collections.y_2;

/**
 * Binding of one prediction row of the horoscope panel (the layout included as include_emotions,
 * include_health, include_personal, include_profession and include_travel): a card holding an
 * icon, a title and the prediction text.
 */
public final class HoroscopeInfoItemBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    public HoroscopeInfoItemBinding(@NonNull View root, @NonNull CardView cardView,
            @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
        this.root = root;
        this.cardView = cardView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Looks up the row's views; a missing one fails with the id's name, as generated bindings do. */
    @NonNull
    public static HoroscopeInfoItemBinding bind(@NonNull View view) {
        int id = R.id.div_card_view;
        CardView cardView = (CardView) y_2.f(id, view);
        if (cardView != null) {
            id = R.id.iv_item_icon;
            ImageView icon = (ImageView) y_2.f(id, view);
            if (icon != null) {
                id = R.id.tv_item_name;
                TextView title = (TextView) y_2.f(id, view);
                if (title != null) {
                    id = R.id.tv_item_content;
                    TextView description = (TextView) y_2.f(id, view);
                    if (description != null) {
                        return new HoroscopeInfoItemBinding(view, cardView, icon, title, description);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
