/*
 * Recolours every TextView inside a map container, either straight away or, when the container has
 * no children yet, through a MapLayoutChangeListener registered on the container. bindTextColor
 * remembers the container and picks the path. setTextColorRecursively walks the view tree depth
 * first. The listener is built once, with the colour of the call that first needs it, and is
 * reused by later calls.
 */
package com.fenvaro.common.component.uihelper.earth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mapview.MapLayoutChangeListener;

public class BaseMapFrameLayout extends FrameLayout {

    /**
     * Last container passed to bindTextColor. It stays null until a non-null container is bound.
     */
    public ViewGroup mapContainer;
    public MapLayoutChangeListener layoutChangeListener = null;

    public BaseMapFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public final void bindTextColor(int tipsTextColor, ViewGroup mapContainer) {
        if (mapContainer == null) {
            return;
        }
        this.mapContainer = mapContainer;
        if (mapContainer.getChildCount() > 0) {
            setTextColorRecursively(tipsTextColor, mapContainer);
        } else {
            // No children yet: apply the color once the container has been laid out
            if (layoutChangeListener == null) {
                layoutChangeListener = new MapLayoutChangeListener(this, mapContainer, tipsTextColor);
            }
            // Removing before adding means a repeated call on a still-empty container does not
            // register the same listener twice.
            mapContainer.removeOnLayoutChangeListener(layoutChangeListener);
            mapContainer.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Works depth first: a child that is a ViewGroup is descended into and is never coloured
     * itself, and other TextViews get the colour. Returns at once for a null or empty group.
     */
    public static void setTextColorRecursively(int tipsTextColor, ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                setTextColorRecursively(tipsTextColor, (ViewGroup) childAt);
            } else if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                textView.setTextColor(tipsTextColor);
            }
        }
    }

}
