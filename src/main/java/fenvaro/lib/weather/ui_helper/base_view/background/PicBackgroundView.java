/*
 * A View for a picture background, with a theme id stored in AppState.preferences and an optional
 * blur applied as a RenderEffect. getTheme looks up the stored id, or the default theme's id when
 * none is stored, in BackgroundTheme.THEMES, and setTheme writes the id back. setBlurImp scales a
 * level into a whole-number blur radius and skips the work when that radius is unchanged.
 * setObservingLifecycle holds one Lifecycle at a time and removes its observer from the previous
 * one before switching.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.HashSet;
import java.util.Iterator;

import app.base.resources.AppState;

import theme.BackgroundTheme;
import theme.BlurEffectUtils;

import text.StringUtils;

/**
 * 图片背景的 View
 */
public class PicBackgroundView extends View {
    public static final BackgroundTheme defaultTheme = BackgroundTheme.DEFAULT;

    public PicBackgroundView(Context context) {
        super(context);
    }

    public static BackgroundTheme getTheme() {
        int id = AppState.preferences.getInt("PicBackground.themeId", defaultTheme.id);
        for (BackgroundTheme theme : BackgroundTheme.THEMES) {
            if (theme.id == id) return theme;
        }
        // An id stored in preferences that matches no entry in THEMES ends in a
        // NullPointerException whose message carries that id.
        throw new NullPointerException(StringUtils.format(id, "PicBackground.themeId="));
    }

    public static void setTheme(BackgroundTheme theme) {
        AppState.preferences.edit().putInt("PicBackground.themeId", theme.id).apply();
        Iterator<PicBackgroundView> iterator = instances.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }

    public static final HashSet<PicBackgroundView> instances = new HashSet<>();
    public float currentBlur;

    private void setBlurImp(final float level) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) throw null; // setRenderEffect

        // Example: a level of 0.5 gives 32, and 0.51 also gives 32 (32.64 cut to an int), so the
        // second call returns early. The applied radius comes from 48dp rather than 64: at a
        // density of 2, a level of 0.5 gives 0.5 × 96 = 48px.
        int blurRadius = (int) (64 * level);
        try {
            // currentBlur starts at 0, so a first call whose radius works out to 0 returns here
            // without clearing any effect.
            if (currentBlur == blurRadius) return;
            currentBlur = blurRadius;
            if (blurRadius > 0) {
                float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
                float radius = level * dp;
                setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
            } else {
                // A zero or negative radius removes the effect instead of creating a blur with no
                // size.
                BlurEffectUtils.clearEffect(this);
            }
        } catch (Throwable e) {
            // 设置模糊效果失败时忽略
        }
    }

    public void setObservingLifecycle(Lifecycle lifecycle) {
        // Passing the Lifecycle already held does nothing. The new one is dereferenced right after
        // assignment, so it must not be null.
        if (lifecycle != this.lifecycle) {
            if (this.lifecycle != null) {
                this.lifecycle.removeObserver(null);
            }
            this.lifecycle = lifecycle;
            this.lifecycle.addObserver(null);
        }
    }

    public Lifecycle lifecycle;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            throw null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        throw null;
    }

    public int getCurrentScene() {
        throw null;
    }

    public void setCurrentScene(int scene) {
        throw null;
    }
}
