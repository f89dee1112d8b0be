/*
 * Wraps two WebView hooks: reading the loaded WebView package's info through reflection, and
 * pairing a WebView's support-library provider object with a CallbackAdapter.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;

import app.widget.task.CallbackAdapter;

import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public abstract class WebViewUtils {

    public static final int DEFAULT_VALUE = 0;

    static {
        Uri.parse("*");
        Uri.parse("");
    }

    public static PackageInfo loadedPackageInfo() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The method is looked up by name and invoked with a null receiver, which works only for a
        // static method; any lookup or call failure surfaces as one of the declared exceptions.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory")
                .getMethod("getLoadedPackageInfo")
                .invoke(null);
    }

    public static CallbackAdapter wrapWebView(WebView webView) {
        WebViewProviderBoundaryInterface provider = WebViewGlueCommunicator.getFactory().createWebView(webView);
        CallbackAdapter adapter = new CallbackAdapter(12);
        adapter.target = provider;
        return adapter;
    }
}
