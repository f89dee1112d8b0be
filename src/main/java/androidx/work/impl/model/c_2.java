package androidx.work.impl.model;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.horoscope.ui.ItemClickListener;

import com.fenvaro.jpweatherinfo.japan.report.CpAlvaVioReportCard;

/**
 * The app's small holder (written under the name its callers use): either the views of a layout
 * (the root, the main child view in f, a second one in g) or a kind-tagged pair of values in d and
 * f (kind 19: the icon-download queue, pending urls in d and its single-thread executor in f).
 */
public final class c_2 implements ViewBinding, ItemClickListener {
    public final int kind;
    public final View root;
    public Object d;
    public Object f;
    public Object g;

    /**
     * A background worker: its single-thread executor in f (kind 5: the typhoon track lookup). Kind
     * 18 is the WAQI station request limiter: each caller's latest pending url in the weak map d,
     * the main-thread handler that the results are posted on in f, and the fetch executor in g.
     */
    public c_2(int kind) {
        this.kind = kind;
        this.root = null;
        this.f = java.util.concurrent.Executors.newSingleThreadExecutor();
        if (kind == 18) {
            this.d = new java.util.WeakHashMap<Object, String>();
            this.g = this.f;
            this.f = new android.os.Handler(android.os.Looper.getMainLooper());
        }
    }

    /**
     * Kind 18: fetches the stations of url for the callback (app.task.DispatchTask kind 6, which
     * posts the parsed result back through f). Only the callback's latest url counts: a url that is
     * already pending for it is not fetched again, and the result of an older one is dropped on
     * delivery.
     */
    public void request(String url, app.map.ResponseCallback callback) {
        java.util.WeakHashMap<Object, String> pending = (java.util.WeakHashMap<Object, String>) d;
        synchronized (pending) {
            if (url.equals(pending.put(callback, url))) {
                return;
            }
        }
        ((java.util.concurrent.Executor) g).execute(
                new app.task.DispatchTask(this, 6, url, new java.lang.ref.WeakReference<>(callback)));
    }

    public c_2(int kind, boolean flag) {
        this.kind = kind;
        this.root = null;
    }

    /**
     * A kind-tagged pair: d and f (kind 9: the JMA report card in d and its list adapter in f).
     */
    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.root = null;
        this.d = first;
        this.f = second;
    }

    /**
     * Kind 9: a tap on a row of the report card's list goes on to the card's own item listener,
     * if one is set.
     */
    @Override
    public void onItemClick(int position) {
        CpAlvaVioReportCard card = (CpAlvaVioReportCard) d;
        if (card.itemClickListener != null) {
            card.itemClickListener.onItemClick(position);
        }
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
