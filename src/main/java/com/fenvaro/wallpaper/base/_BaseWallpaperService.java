/*
 * Live wallpaper service that records its latest created instance in a static field and answers
 * each engine request with a new LiveWallpaperEngine showing a new ClockEngine scene.
 */
package com.fenvaro.wallpaper.base;

import android.service.wallpaper.WallpaperService;

import gartavo.ClockEngine;

import app.wallpaper.LiveWallpaperEngine;

public class _BaseWallpaperService extends WallpaperService {

    public static _BaseWallpaperService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is overwritten on each onCreate, so it holds the most recently created service.
        instance = this;
    }

    @Override
    public Engine onCreateEngine() {
        ClockEngine clockEngine = new ClockEngine();
        LiveWallpaperEngine engine = new LiveWallpaperEngine(this);
        engine.scene = clockEngine;
        return engine;
    }
}
