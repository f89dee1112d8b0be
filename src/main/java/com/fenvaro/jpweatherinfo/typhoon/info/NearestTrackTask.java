/*
 * Finds the in-force tropical cyclone whose chosen track point lies nearest a location and
 * delivers it to a callback. run searches only inside a fixed latitude and longitude window, loads
 * the cyclone list through TyphoonDataLoader, converts the last track entry of each cyclone with
 * the holder's loader, and keeps the closest one under a distance cutoff. The loader instance is
 * shared through the holder, and convertTrack overwrites its analysisTimeMillis on each call. The
 * result or the failure is then posted to the callback's handler.
 */
package com.fenvaro.jpweatherinfo.typhoon.info;

import androidx.work.impl.model.c_2;
import androidx.work.impl.model.w_2;

import app.util.PostResultRunnable;

import com.fenvaro.jpweatherinfo.bean.TcDetailRoot;
import com.fenvaro.jpweatherinfo.bean.TcTrack;
import com.fenvaro.weather.base.application.BaseApplication;

import app.handler.HandlerHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import weather.tasks.MultiTaskRunnable;

public final class NearestTrackTask implements Runnable {

    public final c_2 holder;
    public final BaseApplication application;
    public final double latitude;
    public final double longitude;
    public final w_2 callback;

    public NearestTrackTask(c_2 holder, BaseApplication application, double latitude, double longitude, w_2 callback) {
        this.holder = holder;
        this.application = application;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
    }

    @Override
    public void run() {
        final c_2 parent = holder;
        TcCallBackResult result = null;
        final double latitude = this.latitude;
        // Accepts latitudes from 0 to 50 inclusive; NaN also passes because both comparisons are
        // false.
        if (!(latitude < 0.0) && !(latitude > 50.0)) {
            final double longitude = this.longitude;
            // Rejects longitudes above 150 and those strictly between 0 and 50; e.g. 139.7 and
            // -170 are searched, 30 is not.
            if (!(longitude > 150.0) && !(longitude > 0.0 && longitude < 50.0)) {
                TyphoonDataLoader loader = (TyphoonDataLoader) parent.d;
                loader.getClass();
                ArrayList list = new ArrayList();
                List data = TyphoonDataLoader.loadTrackList(application);
                if (data != null) {
                    Iterator itera = data.iterator();
                    while (itera.hasNext()) {
                        TcDetailRoot root = (TcDetailRoot) itera.next();
                        List tracks = root.getTrack();
                        if (tracks != null && tracks.size() > 0) {
                            // Takes the last entry of each track list as the point compared with
                            // the location.
                            TcTrack firstTrack = (TcTrack) (tracks.get(tracks.size() - 1));
                            TcCallBackResult firstResult = loader.convertTrack(firstTrack);
                            list.add(firstResult);
                            firstResult.toString();
                        }
                    }
                }
                // Candidates at 1000 or more by c_2.C0 are never chosen, and strict < keeps the
                // first of equally distant ones.
                double resultDistance = 1000.0;
                Iterator<TcCallBackResult> iterator = list.iterator();
                while (iterator.hasNext()) {
                    TcCallBackResult temp = iterator.next();
                    // Arguments go longitude first, then latitude, for both points.
                    double dis = c_2.C0(temp.lng, temp.lat, longitude, latitude);
                    if (dis < resultDistance) {
                        result = temp;
                        // The distance is written onto each candidate that becomes the new
                        // nearest, not only onto the final one.
                        resultDistance = temp.distance = dis;
                    }
                }
            }
        }
        // Both outcomes are posted to the holder's main-thread handler, so the callback always
        // runs on the main thread and never on this worker.
        final w_2 callback1 = callback;
        final HandlerHolder handler = (HandlerHolder) callback1.g;
        if (result != null) {
            handler.handler.post(new PostResultRunnable(0, callback1, result));
        } else {
            handler.handler.post(new MultiTaskRunnable(callback1, 14));
        }
    }
}
