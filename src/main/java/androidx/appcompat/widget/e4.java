package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The app's layout holder (written under the name its callers use): the root view in f and up to
 * six child views in g, d_3, i, j, o and p. Which child goes to which slot depends on the layout:
 * <ul>
 * <li>moon page calendar panel: close g, ad container i, week list j, month d_3, year o, pager p;</li>
 * <li>data source chooser: confirm g, Open Weather i, Weatherbit j, World Weather Online o, tips
 * d_3, source selector p;</li>
 * <li>kind 4 (horoscope detail): icon g, more d_3, tabs i, title bar j, name o, pager p;</li>
 * <li>kinds 2 (volcano page) and 8 (umbrella settings): the children in g, i, j, o, p, d_3.</li>
 * </ul>
 */
public final class e4 implements ViewBinding {
    public final int kind;
    public Object f;
    public Object g;
    public Object d_3;
    public Object i;
    public Object j;
    public Object o;
    public Object p;

    public e4(LinearLayout root, View close, View adsLayout, View weekList, View monthText, View yearText, View pager) {
        this.kind = 0;
        this.f = root;
        this.g = close;
        this.i = adsLayout;
        this.j = weekList;
        this.d_3 = monthText;
        this.o = yearText;
        this.p = pager;
    }

    public e4(ConstraintLayout root, View confirm, Object openWeather, Object weatherbit, Object worldOnline, View tips, View select) {
        this.kind = 1;
        this.f = root;
        this.g = confirm;
        this.i = openWeather;
        this.j = weatherbit;
        this.o = worldOnline;
        this.d_3 = tips;
        this.p = select;
    }

    public e4(ViewGroup root, View a, View b, View c, View d, View e, View last, int kind) {
        this.kind = kind;
        this.f = root;
        this.g = a;
        if (kind == 4) {
            this.d_3 = b;
            this.i = c;
            this.j = d;
            this.o = e;
            this.p = last;
        } else {
            this.i = b;
            this.j = c;
            this.o = d;
            this.p = e;
            this.d_3 = last;
        }
    }

    @Override
    public View getRoot() {
        return (View) f;
    }
}
