/*
 * Base splash activity that picks the launch mode and the splash and resume delays from the ad,
 * VIP and custom-launch state. It builds a loading screen from a subclass's launch config and
 * stops that screen's animation on destroy. The binding created in showLoadingBar is what
 * onDestroy later cancels, so it stays null until the screen is built.
 */
package com.fenvaro.common.component.activity;

import app.tasks.TimeoutTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holders.AnimatorHolder;

import com.fenvaro.common.component.widgets.view.LottieAnimationImageView;
import com.fenvaro.weather.base.application.BaseApplication;

import app.airquality.PricingPhaseParser;

import ads.AdLauncher;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

import app.viewbinding.BindingHolder;

public abstract class BaseAnimLauncherActivity extends AbstractLaunchActivity {
    public BindingHolder binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList pendingTasks = new ArrayList();
    public final TimeoutTask timeoutTask = new TimeoutTask(this, 23);

    /**
     * Supplies the background resource, title text and progress tint that showLoadingBar uses.
     */
    public abstract AnimatorHolder getLaunchConfig();

    public abstract boolean isCustomLaunch();

    @Override
    public final int getLaunchMode() {
        // A pending ad forces mode 0 whatever the subclass returns.
        if (AdLauncher.pendingShow) {
            return 0;
        }
        return isCustomLaunch() ? 3 : 0;
    }

    @Override
    public final void prepareLaunch() {
        if (BaseApplication.instance == null) {
            // Without an application instance the activity closes and the process exits, and no
            // delays are set.
            finish();
            System.exit(0);
        } else if (PricingPhaseParser.isVip(this)) {
            setSplashDelayMillis(2000L);
            setResumeDelayMillis(1600L);
        } else if (!isCustomLaunch()) {
            setSplashDelayMillis(2000L);
            setResumeDelayMillis(1600L);
        } else {
            setSplashDelayMillis(8000L);
            setResumeDelayMillis(1500L);
        }
    }

    @Override
    public final void showLoadingBar() {
        // Any failure in here is printed and swallowed, so the activity can be left without a
        // content view or with a half-built screen.
        try {
            this.binding = BindingHolder.inflateLauncherAnim(getLayoutInflater());
            AnimatorHolder launchConfig = getLaunchConfig();
            ((LottieAnimationImageView) this.binding.secondary).setAnimation("loading_01.json");
            ((LottieAnimationImageView) this.binding.secondary).playAnimation();
            int backgroundRes = launchConfig.backgroundRes;
            // Zero means no background, so the layout keeps its own.
            if (backgroundRes != 0) {
                ((ConstraintLayout) this.binding.primary).setBackgroundResource(backgroundRes);
            }
            ((TextView) this.binding.quaternary).setText((String) launchConfig.title);
            ((TextView) this.binding.quaternary).setTextColor(-1);
            ((TextView) this.binding.quinary).setTextColor(-1);
            setContentView((ConstraintLayout) this.binding.primary);
            ((ProgressBar) this.binding.tertiary).setIndeterminateTintList((ColorStateList) launchConfig.tintList);
            ((ProgressBar) this.binding.tertiary).setIndeterminate(true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BindingHolder bindingHolder = this.binding;
        // Null if showLoadingBar never ran or failed before the binding was assigned.
        if (bindingHolder != null) {
            ((LottieAnimationImageView) bindingHolder.secondary).cancelAnimation();
        }
    }

    // Above API 33 the receiver is registered with flag 2 (RECEIVER_EXPORTED)
    @Override
    public final Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // API 33 and below use the plain two-argument overload.
        return (Build.VERSION.SDK_INT <= 33) ? super.registerReceiver(broadcastReceiver, intentFilter) : super.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
