package com.fenvaro.weather.widgets;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The views the app inflates, kept by layout (use with {@code @Config(shadows = WidgetLayouts.class)}): a widget's
 * theme layout as its updater filled, laid out and drew it.
 */
@Implements(LayoutInflater.class)
public class WidgetLayouts {
    public static final Map<Integer, View> drawn = new ConcurrentHashMap<>();

    @RealObject
    private LayoutInflater real;

    @Implementation
    protected View inflate(int resource, ViewGroup root) {
        View view = reflector(Inflating.class, real).inflate(resource, root);
        drawn.put(resource, view);
        return view;
    }

    @ForType(LayoutInflater.class)
    interface Inflating {
        @Direct
        View inflate(int resource, ViewGroup root);
    }
}
