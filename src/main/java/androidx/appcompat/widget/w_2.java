package androidx.appcompat.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The app's view binding (written under the name its callers use); kind picks the layout whose
 * views it holds:
 * <ul>
 * <li>2: smart_cloth_detail_layout (ClothDetailFragment): root, the recommendation list, the
 * recommendation text, date, description and temperature texts.</li>
 * </ul>
 */
public final class w_2 implements ViewBinding {
    public final View d_3;
    public final View f;
    public final View g;
    public final View i;
    public final View j;
    public final View o;
    public final int kind;

    public w_2(View root, View list, View recommend, View date, View description, View temperature, int kind) {
        this.d_3 = root;
        this.f = list;
        this.g = recommend;
        this.i = date;
        this.j = description;
        this.o = temperature;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return d_3;
    }
}
