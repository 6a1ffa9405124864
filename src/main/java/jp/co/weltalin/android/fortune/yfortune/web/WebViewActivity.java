/*
 * Shows a web page in an in-app WebView with JavaScript and zoom enabled and file access disabled.
 * The page URL comes from the launching intent, and the user agent is rebuilt from the default one
 * plus an app id and version. A WebViewClient keeps ordinary links inside the view, while market
 * links go to an external opener and the screen closes.
 */
package jp.co.weltalin.android.fortune.yfortune.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseActivity;
import app.fortune.MarketUriChecker;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {

    private final String className = WebViewActivity.class.getSimpleName();

    @BindView(R.id.web_view)
    WebView webView;

    private String url;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // There are two URL sources: the "url" query parameter of the intent data, then the "URL"
        // extra. When both are present the extra wins, because it is read second.
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("url") != null) {
            url = data.getQueryParameter("url");
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("URL") != null) {
            url = bundle.getString("URL");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(url);
        // ユーザエージェント設定。
        // アプリIDとバージョンを入れる
        String defaultUA = webView.getSettings().getUserAgentString();
        // The resource string is formatted with three arguments in this order: the default agent,
        // the app id and the version.
        String newUa = getString(R.string.web_view_user_agent, defaultUA, "com.example.fortune", "2.0.13");
        webView.getSettings().setUserAgentString(newUa);
        setupWebViewClient();
    }

    /**
     * 外部で開くURLの場合は外部リンクとして開き、このActivityを終了する。
     */
    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On Android N and later, the request is reduced to its URL string and handled by
                // the string overload below.
                return shouldOverrideUrlLoading(view, String.valueOf(request.getUrl()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (MarketUriChecker.isMarketUrl(url)) {
                    WebViewActivity.this.openExternalLink(url);
                    finish();
                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches tells WebView that this method has handled the
                // navigation itself.
                return true;
            }
        });
    }

    @OnClick
    public void onHomeClick() {
        finish();
    }

}
