/*
 * A card view with no elevation, 16dp corners and a transparent fill that follows app-wide data.
 * When it is created from a context that is a LifecycleOwner, it subscribes to
 * AppLiveData.primaryData by itself. Other hosts must call setBackgroundLifecycleOwner, which
 * registers an observer bound to the owner they pass in.
 */
package com.fenvaro.weather.ui.background;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import app.task.ObserverDispatcher;

import app.state.AppLiveData;

import app.util.WeatherUtils;

public class CardViewWithMainBgColor extends CardView {
    public CardViewWithMainBgColor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCardElevation(0);
        setRadius(WeatherUtils.dpToPx(16));
        setCardBackgroundColor(Color.TRANSPARENT);
        // A context that is not a LifecycleOwner, such as an application context, skips the
        // subscription until a caller supplies an owner.
        if (getContext() instanceof LifecycleOwner) {
            setBackgroundLifecycleOwner((LifecycleOwner) getContext());
        }
    }

    public void setBackgroundLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each call registers a new observer. Calling this again on a view whose context already
        // subscribed adds a second observer.
        AppLiveData.primaryData.observe(lifecycleOwner, new ObserverDispatcher(this, 7));
    }

}
