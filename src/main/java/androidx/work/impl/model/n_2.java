package androidx.work.impl.model;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.smart.R;

/**
 * The app's layout holder (written under the name its callers use): the root view in d and three
 * child views in f, g and i, in the order the callers pass them; kind tells which layout it holds.
 */
public final class n_2 implements ViewBinding {
    public final int kind;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object i;

    public n_2(Object root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.d = root;
        this.f = first;
        this.g = second;
        this.i = third;
    }

    @Override
    public View getRoot() {
        return (View) d;
    }

    /**
     * Binds a text tip card of the tips carousel (smart_comprehensive_list_item_tips, kind 12): the
     * card in d, its icon in f, title in g and text in i; throws naming the first missing view.
     */
    public static n_2 a(View view) {
        int id = R.id.iv_icon;
        View icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.tv_title;
            View title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.tv_content;
                View text = ViewBindings.findChildViewById(view, id);
                if (text != null) {
                    return new n_2(view, icon, title, text, 12);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
