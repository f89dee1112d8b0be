/*
 * Hosts a WebView that is built on demand and hands page setup to subclasses through abstract
 * hooks. loadUrl records the requested address even before a web view exists. createWebView then
 * builds the view, inserts it, registers the instance, enables JavaScript, calls setupWebView and
 * loads that address. Attach, detach and window-visibility callbacks all funnel into
 * scheduleUpdate, which posts updateTask on the main thread only while a web view exists and the
 * window is attached and visible. destroyWebView undoes creation.
 */
package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.weather.WeatherApplication;

import weather.tasks.MultiTaskRunnable;

import java.util.HashMap;
import java.util.Objects;

import app.base.resources.AppState;

import pb.RadarDialog;

import tb.WebViewHost;

public abstract class _BaseWebView extends ConstraintLayout {
    /**
     * Maps each id to its instance from createWebView until destroyWebView; an entry keeps its
     * view reachable until it is removed.
     */
    public static final HashMap<String, _BaseWebView> instances = new HashMap<>();
    /**
     * Shared by every subclass and only ever incremented: if a _JmaMapWebView is built first, the
     * next _JmaReportWebView gets id _JmaReportWebView_2.
     */
    public static int instanceCount = 0;

    public WebViewHost webView;
    /**
     * The last requested address, kept even with no web view so createWebView can load it, and
     * compared by loadUrl to skip repeats.
     */
    public String currentUrl;
    public ViewGroup container;

    public final FragmentActivity activity;
    public final String id;
    public ViewGroup.LayoutParams layoutParams;
    public int index;
    public boolean windowVisible = false;
    public final MultiTaskRunnable updateTask = new MultiTaskRunnable(this, 10);
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called by createWebView after the settings are applied and before the first load, so clients
     * installed here see that load.
     */
    public abstract void setupWebView(WebViewHost webView);
    public abstract void teardownWebView(WebViewHost webView);
    public abstract boolean handleBack();
    public abstract void onViewReady();
    public abstract void onFullscreenChanged();
    public abstract void applyPageStyles();
    // 可选的外层容器，返回null时直接添加WebView
    public ViewGroup createContainer() {
        return null;
    }

    public _BaseWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Stays null when the context is not a FragmentActivity; showDialog and dismissDialog then
        // do nothing.
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
        } else {
            activity = null;
        }
        synchronized (instances) {
            instanceCount++;
            this.id = getClass().getSimpleName() + "_" + instanceCount;
        }
    }

    protected static final String ID = "webViewId";

    public final boolean hasContainer() {
        return container != null;
    }

    @Nullable
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Nullable
    public final WebView getWebView() {
        return webView;
    }

    /**
     * A javascript: URL makes the WebView run the code in the current page; with no web view the
     * script is dropped, not queued.
     */
    public final void runScript(String script){
        WeatherApplication app = AppState.application;

        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    public final void hideById(@NonNull String eleId) {
        // eleId goes into a single-quoted script literal as is, so it must not contain a quote,
        // and the element is expected to exist.
        final String growVert = "javascript:(function(){ console.log('hide:" //
                + eleId + "');" //
                + "document.getElementById('" //
                + eleId + "').style.display='" //
                + "none" //
                + "';})();";
        runScript(growVert);
    }

    public final void hideByClass(@NonNull String className) {
        final String growVert = "javascript:(function(){ console.log('hide:" //
                + className + "');" //
                + "var ele = document.getElementsByClassName('" //
                + className + "');" //
                + "for (i = 0; i < ele.length; i++) {" //
                + "ele[i].style.display='" //
                + "none" //
                + "';}})();";
        runScript(growVert);
    }

    public final void loadUrl(String url) {
        // Null or empty becomes about:blank, so url is never null past this point.
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }
        WeatherApplication app = AppState.application;
        // Only the last requested address is compared, so a repeat is skipped even if the page has
        // since navigated away; reloadCurrent covers that case.
        if (Objects.equals(currentUrl, url)) {
            // 与上一次一致，则不更新
            return;
        }
        currentUrl = url;
        if (url != null && webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleUpdate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scheduleUpdate();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        scheduleUpdate();
    }

    public final void scheduleUpdate() {
        // Removing before posting leaves at most one pending run; when any condition fails, the
        // pending run is cancelled instead.
        if (webView != null && isAttachedToWindow() && windowVisible) {//已创建，已添加到窗口，显示状态
            // 需要显示
            handler.removeCallbacks(updateTask);
            handler.post(updateTask);
        } else {
            handler.removeCallbacks(updateTask);
        }
    }

    public final void reloadCurrent() {
        if (currentUrl != null) {
            if(webView != null) {
                // The same address as requested means a plain reload; if the page navigated
                // elsewhere, the requested address is loaded again.
                if (Objects.equals(webView.getUrl(), currentUrl)) {
                    webView.reload();
                } else {
                    webView.loadUrl(currentUrl);
                }
            }
        }
    }

    /**
     * The view id is both the fragment tag and the ID argument, which lets dismissDialog find the
     * same dialog later.
     */
    public final void showDialog() {
        String id = this.id;
        if (activity != null) {
            RadarDialog dialog = new RadarDialog();
            Bundle args = new Bundle();
            args.putString(ID, id);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), id);
        } else {
            WeatherApplication app = AppState.application;
        }
    }

    public final void dismissDialog() {
        String id = this.id;
        if (activity != null) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(id);
            if (fragment instanceof RadarDialog) {
                ((RadarDialog) fragment).dismiss();
            }
        }
    }

    public final void createWebView() {
        if (webView != null) {
            return;
        }
        final String TAG = "_BaseWebView";
        WebViewHost webView = null;
        // Any failure while building the web view is logged and leaves webView null, so a later
        // call tries again.
        try {
            webView = new WebViewHost(_BaseWebView.this, getContext());
        } catch (Throwable e) {
            WeatherApplication app = AppState.application;
            Log.e(TAG, "create: ", e);
        }
        if (webView == null) {
            return;
        }
        this.webView = webView;

        // 尝试创建当前的容器
        @NonNull LayoutParams parentLayoutParams = generateDefaultLayoutParams();
        parentLayoutParams.width = LayoutParams.MATCH_PARENT;
        parentLayoutParams.height = LayoutParams.MATCH_PARENT;
        ViewGroup container = createContainer();
        // Index 0 places the web view or its container behind children added earlier, such as a
        // subclass's overlay controls.
        if (container == null) {
            // 作为单独的一个View添加到当前节点中
            addView(webView, 0, parentLayoutParams);
        } else {
            // 需要创建容器，先添加容器
            addView(container, 0, parentLayoutParams);
            container.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        instances.put(id, _BaseWebView.this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is needed by runScript; a text zoom of 100 keeps page text at its own size
        // regardless of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);

        setupWebView(this.webView);

        // 从头开始加载URL
        String url = currentUrl;
        // Loads directly rather than through loadUrl, whose repeat check would skip an address
        // already stored in currentUrl.
        if (url != null) {
            if (this.webView != null) {
                this.webView.loadUrl(url);
            }
        }

        // 创建后应当保持检查有效性
        scheduleUpdate();
    }

    public final void destroyWebView() {
        if (webView == null) {
            return;
        }
        teardownWebView(webView);
        instances.remove(id);
        webView.stopLoading();
        // Removes the web view when it is a direct child, otherwise its parent, the container from
        // createContainer.
        removeView(webView.getParent() == this ? webView : (ViewGroup) webView.getParent());
        webView.destroy();
        // Clearing the field lets scheduleUpdate cancel any pending run and lets createWebView
        // build a fresh view.
        webView = null;
        scheduleUpdate();
    }

}
