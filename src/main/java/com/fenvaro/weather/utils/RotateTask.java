package com.fenvaro.weather.utils;

import android.widget.ImageView;

/**
 * Rotates a view by the given degree once it has been laid out, around its centre, as
 * WeatherDataUtil.rotateView does for a view that already has a size.
 */
final class RotateTask implements Runnable {
    private final ImageView view;
    private final double rotation;

    RotateTask(ImageView view, double rotation) {
        this.view = view;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        view.setPivotX(((float) view.getWidth()) / 2f);
        view.setPivotY(((float) view.getHeight()) / 2f);
        view.setRotation((float) rotation);
    }
}
