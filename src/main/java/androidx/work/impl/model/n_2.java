package androidx.work.impl.model;

import android.view.View;

import androidx.viewbinding.ViewBinding;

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
}
