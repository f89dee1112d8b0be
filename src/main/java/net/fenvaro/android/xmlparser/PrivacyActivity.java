package net.fenvaro.android.xmlparser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.weather.R;

import app.ui.widget.ActionClickListener;
import net.fenvaro.android.xmlparser.activity.CustomWebviewActivity;

/**
 * The privacy-policy page opened from the settings: the page named by the "privacy_url" extra in a
 * WebView under a title bar. A page that fails to load shows the error view instead of the title; a
 * tap on it loads the page again (ActionClickListener kind 8). Back goes back in the page history
 * first.
 */
public class PrivacyActivity extends AppCompatActivity {
    /** Read by the settings screen before it opens this page. */
    public static final int DEFAULT_FLAG = 0;
    public static final String EXTRA_PRIVACY_URL = "privacy_url";

    public WebView mWebView;
    public TextView mTvTitle;
    public View mLayoutErrorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        mWebView = findViewById(R.id.privacy_web_view);
        mTvTitle = findViewById(R.id.tv_title);
        mLayoutErrorView = findViewById(R.id.layout_error_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Without the extra, the policy page the promotion SDK uses for every app is shown.
        String url = getIntent().getStringExtra(EXTRA_PRIVACY_URL);
        if (TextUtils.isEmpty(url)) {
            url = CustomWebviewActivity.PRIVACY_URL;
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts; a missing image or script leaves the page shown.
                if (request.isForMainFrame()) {
                    mTvTitle.setVisibility(View.GONE);
                    mLayoutErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
        mLayoutErrorView.setOnClickListener(new ActionClickListener(8, this, url));
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
