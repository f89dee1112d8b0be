/*
 * When the attached dialog is dismissed, clears the web view's dialogShown flag, marking that no
 * dialog is showing.
 */
package app.webview.h5;

import android.content.DialogInterface;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

public final class WebViewDismissListener implements DialogInterface.OnDismissListener {
    public final BaseH5WebView webView;

    public WebViewDismissListener(BaseH5WebView c) {
        this.webView = c;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        webView.dialogShown = false;
    }
}
