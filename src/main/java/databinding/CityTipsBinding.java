package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.smart.R;

/**
 * Binding of the picture tip card (smart_comprehensive_list_item_tips_pic): the card itself, its
 * icon, title and text. The horoscope and full-moon tips of the tips carousel use it.
 */
public final class CityTipsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View container;
    public final View ivIcon;
    public final View tvTitle;
    public final View tvContent;

    public CityTipsBinding(ConstraintLayout rootView, View container, View ivIcon, View tvTitle, View tvContent) {
        this.rootView = rootView;
        this.container = container;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Binds an inflated card; throws naming the first of its views that is missing. */
    public static CityTipsBinding bind(View view) {
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.iv_icon;
            View ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon != null) {
                id = R.id.tv_title;
                View tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = R.id.tv_content;
                    View tvContent = ViewBindings.findChildViewById(view, id);
                    if (tvContent != null) {
                        return new CityTipsBinding((ConstraintLayout) view, container, ivIcon, tvTitle, tvContent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
