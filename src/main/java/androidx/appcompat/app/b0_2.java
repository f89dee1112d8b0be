package androidx.appcompat.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;

import app.base.resources.AppState;
import view.RootLayoutHelper;
import view.WidgetHolder;

/**
 * The app's view-type base (written under the name its callers use): one kind of weather page or
 * card, named {@link #c}, that builds its helper into a host layout ({@link #l}) and keeps the
 * helper of each host in {@link #d}. Bound helpers are listed in AppState.listeners, so weather
 * data changes reach them.
 */
public abstract class b0_2 {
    /**
     * The helper of every bound host, whatever its type; read by the static color call.
     */
    private static final WeakHashMap<View, RootLayoutHelper> ALL = new WeakHashMap<>();

    public String c;
    public WeakHashMap d;

    /**
     * Builds this type's helper; it inflates its view into viewGroup.
     */
    public abstract RootLayoutHelper l(ViewGroup viewGroup, Lifecycle lifecycle);

    /**
     * Builds the helper into host (emptied by the caller) with the lifecycle of the host's
     * activity, and registers it for data changes.
     */
    public final RootLayoutHelper bind(ViewGroup host) {
        RootLayoutHelper helper = l(host, lifecycleOf(host.getContext()));
        d.put(host, helper);
        ALL.put(host, helper);
        AppState.listeners.add(new WidgetHolder(helper));
        return helper;
    }

    /**
     * The host now shows the city with this id.
     */
    public final void setCity(int cityId, View host) {
        RootLayoutHelper helper = (RootLayoutHelper) d.get(host);
        if (helper != null) {
            helper.setCity(cityId);
        }
    }

    /**
     * The host came on screen showing the city with this id.
     */
    public final void register(int cityId, View host) {
        RootLayoutHelper helper = (RootLayoutHelper) d.get(host);
        if (helper != null) {
            helper.setCity(cityId);
            helper.visible = true;
            helper.onResume();
        }
    }

    /**
     * The host left the screen; its helper is paused and forgotten.
     */
    public final void unregister(View host) {
        RootLayoutHelper helper = (RootLayoutHelper) d.remove(host);
        ALL.remove(host);
        if (helper != null) {
            helper.visible = false;
            helper.onPause();
        }
    }

    /**
     * Gives the helper bound to host its two text colors (primary, secondary).
     */
    public static void m(int primaryColor, int secondaryColor, View host) {
        RootLayoutHelper helper = ALL.get(host);
        if (helper != null) {
            helper.setColors(primaryColor, secondaryColor);
        }
    }

    /**
     * A time of day as "HH:mm" in the city's time zone (the device's when null).
     */
    public static String g(long time, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date(time));
    }

    private static Lifecycle lifecycleOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return ((LifecycleOwner) context).getLifecycle();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
