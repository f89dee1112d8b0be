package pb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

/**
 * Fullscreen dialog for a web map card. The "webViewId" argument names the card (its entry in
 * _BaseWebView.instances): while the dialog shows, the card is moved out of its parent into the
 * dialog (its parent, index and layout params are kept in container, index and layoutParams, so
 * hasContainer() tells that it is fullscreen), and when the dialog goes it is put back in place.
 */
public final class RadarDialog extends DialogFragment {
    public _BaseWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        String id = getArguments() == null ? null : getArguments().getString("webViewId");
        synchronized (_BaseWebView.instances) {
            webView = id == null ? null : _BaseWebView.instances.get(id);
        }
        // A card that is gone (or already fullscreen) leaves nothing to show.
        if (webView == null || webView.hasContainer() || !(webView.getParent() instanceof ViewGroup)) {
            webView = null;
            dismissAllowingStateLoss();
            return root;
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        webView.container = parent;
        webView.index = parent.indexOfChild(webView);
        webView.layoutParams = webView.getLayoutParams();
        parent.removeView(webView);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.onFullscreenChanged();
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        restore();
    }

    @Override
    public void onDestroyView() {
        restore();
        super.onDestroyView();
    }

    /**
     * Puts the card back where it was, once.
     */
    private void restore() {
        _BaseWebView view = webView;
        if (view == null || !view.hasContainer()) {
            return;
        }
        webView = null;
        ViewGroup parent = view.container;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, Math.min(view.index, parent.getChildCount()), view.layoutParams);
        view.container = null;
        view.onViewReady();
    }
}
