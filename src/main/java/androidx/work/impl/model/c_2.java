package androidx.work.impl.model;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The app's small holder (written under the name its callers use): either the views of a layout
 * (the root, the main child view in f, a second one in g) or a kind-tagged pair of values in d and
 * f (kind 19: the icon-download queue, pending urls in d and its single-thread executor in f).
 */
public final class c_2 implements ViewBinding {
    public final int kind;
    public final View root;
    public Object d;
    public Object f;
    public Object g;

    /**
     * A background worker: its single-thread executor in f (kind 5: the typhoon track lookup; kind
     * 18: the WAQI station requests, with each caller's latest pending url in the weak map d).
     */
    public c_2(int kind) {
        this.kind = kind;
        this.root = null;
        this.f = java.util.concurrent.Executors.newSingleThreadExecutor();
        if (kind == 18) {
            this.d = new java.util.WeakHashMap<Object, String>();
        }
    }

    public c_2(int kind, boolean flag) {
        this.kind = kind;
        this.root = null;
    }

    /**
     * A layout holder: root and its main child view.
     */
    public c_2(View root, int kind, Object child, boolean flag) {
        this.kind = kind;
        this.root = root;
        this.f = child;
    }

    /**
     * A layout row: root, the first child in f and the second in g.
     */
    public c_2(View root, View first, View second) {
        this.kind = 0;
        this.root = root;
        this.f = first;
        this.g = second;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Great-circle distance in kilometres between two points given as longitude, latitude
     * (degrees); the typhoon screens use it to find the storm nearest the user.
     */
    public static double C0(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
