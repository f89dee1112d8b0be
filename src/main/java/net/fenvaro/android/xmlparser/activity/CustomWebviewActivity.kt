/*
 * Builds the screen from a single WebView made in code, whose plain WebViewClient keeps followed
 * links inside that view. The companion's startActivity packs the package name into the intent.
 * onCreate then adds that name to the page address as a query parameter.
 */
package net.fenvaro.android.xmlparser.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy policy of the app named by the "package_name" extra in a WebView; back goes
 * back in the page history first.
 */
class CustomWebviewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing extra falls back to this app's own package, so a bare intent shows its own
        // policy; package a.b gives PRIVACY_URL?package=a.b.
        val packageName = intent.getStringExtra("package_name") ?: packageName
        webView.loadUrl("$PRIVACY_URL?package=$packageName")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val PRIVACY_URL = "https://privacy.example/policy"

        @JvmStatic
        fun startActivity(context: Context, packageName: String) {
            val intent = Intent(context, CustomWebviewActivity::class.java)
            intent.putExtra("package_name", packageName)
            context.startActivity(intent)
        }
    }
}
