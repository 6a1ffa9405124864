/*
 * Runs the visible authorization page inside the calling activity. perform replaces the activity's
 * content with a layout holding a web view, configures that view, installs an anonymous
 * WebViewClient and a WebChromeClient, and loads the authorization URI. The redirect to the app's
 * custom URI scheme is detected in both onPageStarted and shouldOverrideUrlLoading, parsed with
 * AuthorizationClient.parseAuthorizationResponse and reported through the listener; the done flag
 * ensures only the first detection is handled. Load errors and links no app can open show an
 * in-layout error panel, whose controls are handled by OtpClick and WebviewErrorBackLink, and the
 * package-private fields are read and cleared by those helpers.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import jp.co.weltalin.yconnect.YJLoginManager;

import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;
import jp.co.weltalin.yconnect.sso.ProgressDialogHandler;
import jp.co.weltalin.yconnect.sso.util.DeviceUtil;
import jp.co.weltalin.yconnect.sso.util.UserAgent;

@SuppressLint("SetJavaScriptEnabled")
public class AuthorizationWebview {

    private static final String LOG_TAG = AuthorizationWebview.class.getSimpleName();

    /**
     * Receives the chrome client's progress messages. Its activity is set in the constructor and
     * cleared when the flow ends through a redirect or the back link.
     */
    ProgressDialogHandler progressHandler = new ProgressDialogHandler();
    /**
     * Package-private so OtpClick and WebviewErrorBackLink can use it. The redirect paths and the
     * back link set it to null.
     */
    FragmentActivity activity;
    WebView webView;
    /**
     * Null-checked before every callback, because WebviewErrorBackLink can clear it without
     * setting done.
     */
    AuthorizationListener listener;
    LinearLayoutWithListener expandableLayout;
    private YJLoginManager loginManager;
    /**
     * Reset to false by each perform call. It becomes true once a custom-scheme URL is handled or
     * an external app fails to launch; after that, shouldOverrideUrlLoading cancels all navigation
     * and both error handlers stay silent.
     */
    private boolean done;

    /**
     * コンストラクタ
     * @param activity 呼び出し側のActivity
     */
    public AuthorizationWebview(FragmentActivity activity) {
        // Only stores the activity and gives it to the progress handler; nothing is shown until
        // perform is called.
        this.activity = activity;
        this.progressHandler.setActivity(activity);

    }

    /**
     * WebViewの取得を行うメソッド
     * @return webView コールバックWebView
     */
    public WebView getWebview() {
        return webView;
    }

    /**
     * WebViewの認可処理を行う
     * @param uri 認可先URI
     * @param listener 認可結果コールバック
     */
    public void perform(@NonNull Uri uri, @NonNull AuthorizationListener listener) {

        //AuthorizationWebViewのレイアウトを設定
        this.listener = listener;
        // Replaces the whole content view of the activity, so every view looked up below comes
        // from this layout.
        activity.setContentView(R.layout.appsso_webview_authorization);

        loginManager = YJLoginManager.getInstance();

        done = false;

        YConnectLogger.debug(LOG_TAG, "Authorization uri:" + uri.toString());

        webView = (WebView) activity.findViewById(R.id.appsso_webview_authorization);

        expandableLayout = (LinearLayoutWithListener) activity.findViewById(R.id.appsso_expandable_layout);
        // Whenever the expandable layout changes state, the rotate listener schedules resumeTimers
        // on this web view. It is removed again when the flow ends through a redirect or the back
        // link.
        expandableLayout.setRotateListener(new RotateStateListener(this));


        webView = (WebView) activity.findViewById(R.id.appsso_webview_authorization);

        // resumeTimers restarts timers for every WebView in the process, so page scripts run even
        // if timers were paused before this screen appeared.
        webView.resumeTimers();

        webView.requestFocus(View.FOCUS_DOWN);

        // These settings keep the page without a wide viewport and without zoom controls, stop the
        // web view from saving form data or passwords, and enable DOM storage for the page.
        webView.getSettings().setUseWideViewPort(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            /**
             * ローディングが完了された時に呼び出されるコールバック
             * @param webView
             * @param url
             */
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Clears the web view's back/forward list when one of these two verification pages
                // finishes, so the pages that came before them are no longer in its history.
                if (url.startsWith("https://login.weltalin.co.jp/config/login_verify2")
                        || url.startsWith("https://carrier.login.weltalin.co.jp/softbank/confirmation/yid")) {
                    // WebView履歴を削除
                    webView.clearHistory();
                }
                if (url.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/grant")) {
                    // grant URLの読み込みは停止する
                    webView.stopLoading();
                }
                // Once the outcome has been handled, any page that still finishes loading is
                // stopped.
                if (done) {
                    webView.stopLoading();
                }
            }

            /**
             * ローディングが開始された時に呼び出されるコールバック
             * @param webView
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // The same redirect can also reach shouldOverrideUrlLoading. done makes whichever
                // callback sees it first handle it; the other then skips it, and
                // shouldOverrideUrlLoading returns true.
                if (url.startsWith(loginManager.getCustomUriScheme()) && !done) {
                    // カスタムURIスキームの場合、doneをtrueにして認可レスポンスを処理する
                    done = true;

                    try {
                        String localState = ParamCacheUtil.getState();

                        Uri uri = Uri.parse(url);
                        AuthorizationResult authorizationResult
                                = AuthorizationClient.parseAuthorizationResponse(uri, loginManager.getCustomUriScheme(), localState);

                        // The parsed code and ID token are passed on only if the listener has not
                        // already been cleared by the back link.
                        if (AuthorizationWebview.this.listener != null) {
                            AuthorizationWebview.this.listener.succeedAuthorization(authorizationResult);
                        }

                        // Releases the rotate listener, the listener and both activity references.
                        // Because done was set first, the error handlers that read activity no
                        // longer run after this point.
                        expandableLayout.removeRotateListener();
                        AuthorizationWebview.this.listener = null;
                        activity = null;
                        progressHandler.setActivity(null);
                    } catch (AuthorizationException e) {
                        if (AuthorizationWebview.this.listener != null) {
                            AuthorizationWebview.this.listener.failedAuthorization(e.getError());
                        }
                        expandableLayout.removeRotateListener();
                        AuthorizationWebview.this.listener = null;
                        activity = null;
                        progressHandler.setActivity(null);
                    }
                }
            }

            // Before API 23 the platform calls this overload. Instead of notifying the listener,
            // it shows the error panel and leaves the outcome to the back link.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!done) {

                    boolean isNetwork = DeviceUtil.isConnectedToNetwork(activity.getApplicationContext());
                    // errorType is 2 when the device has a network connection, meaning the page
                    // itself failed, and 0 when it has none. This handler never produces 1, so
                    // case 1 only matters in shouldOverrideUrlLoading.
                    int errorType = isNetwork ? 2 : 0;

                    View webviewNetworkError = activity.findViewById(R.id.appsso_webview_network_error);
                    TextView appssoErrorText = (TextView) activity.findViewById(R.id.appsso_error_description);
                    TextView appssoErrorSubText = (TextView) activity.findViewById(R.id.appsso_error_subdescription);
                    Button appssoErrorButton = ((Button) activity.findViewById(R.id.otp_btn));
                    TextView appssoWebviewErrorBackLink = ((TextView) activity.findViewById(R.id.appsso_webview_back_link));

                    // Click handlers are attached again each time the panel is shown. The button
                    // opens the store page for the one-time-password app, and the back link ends
                    // the flow with network_error.
                    appssoErrorButton.setOnClickListener(new OtpClick(AuthorizationWebview.this));
                    appssoWebviewErrorBackLink.setOnClickListener(new WebviewErrorBackLink(AuthorizationWebview.this));

                    // The web view is hidden behind the error panel, and nothing here reloads it.
                    webView.setVisibility(View.GONE);
                    webviewNetworkError.setVisibility(View.VISIBLE);

                    switch (errorType) {
                        case 0:
                            appssoErrorText.setText("ネットワークに接続されていません。");
                            appssoErrorSubText.setText("ネットワークに接続したうえで再試行してください。");
                            appssoErrorText.setVisibility(View.VISIBLE);
                            appssoErrorSubText.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            appssoErrorText.setText("Yahoo! JAPAN ワンタイムパスワードアプリがインストールされていません。");
                            appssoErrorButton.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            appssoErrorText.setText("読み込みに失敗しました。");
                            appssoErrorText.setVisibility(View.VISIBLE);
                            appssoErrorSubText.setVisibility(View.VISIBLE);
                            break;
                    }

                }
            }

            // Errors are logged from API 21 on; the numeric code is included only from API 23,
            // otherwise the text "null" is logged. On those versions subresource errors return
            // right after logging, so only main-frame failures reach the panel.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!done) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String errorCode;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            errorCode = String.valueOf(error.getErrorCode());
                        } else {
                            errorCode = "null";
                        }
                        YConnectLogger.warn(LOG_TAG, "Received Error: errorCode=" + errorCode + " url=" + request.getUrl());
                        if (!request.isForMainFrame()) {
                            return;
                        }
                    }
                    // From this point the handling matches the legacy overload: choose the network
                    // or load-failed message, then swap the web view for the panel.
                    boolean isNetwork = DeviceUtil.isConnectedToNetwork(activity.getApplicationContext());
                    int errorType = isNetwork ? 2 : 0;

                    View webviewNetworkError = activity.findViewById(R.id.appsso_webview_network_error);
                    TextView appssoErrorText = (TextView) activity.findViewById(R.id.appsso_error_description);
                    TextView appssoErrorSubText = (TextView) activity.findViewById(R.id.appsso_error_subdescription);
                    Button appssoErrorButton = ((Button) activity.findViewById(R.id.otp_btn));
                    TextView appssoWebviewErrorBackLink = ((TextView) activity.findViewById(R.id.appsso_webview_back_link));

                    appssoErrorButton.setOnClickListener(new OtpClick(AuthorizationWebview.this));
                    appssoWebviewErrorBackLink.setOnClickListener(new WebviewErrorBackLink(AuthorizationWebview.this));

                    webView.setVisibility(View.GONE);
                    webviewNetworkError.setVisibility(View.VISIBLE);

                    switch (errorType) {
                        case 0:
                            appssoErrorText.setText("ネットワークに接続されていません。");
                            appssoErrorSubText.setText("ネットワークに接続したうえで再試行してください。");
                            appssoErrorText.setVisibility(View.VISIBLE);
                            appssoErrorSubText.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            appssoErrorText.setText("Yahoo! JAPAN ワンタイムパスワードアプリがインストールされていません。");
                            appssoErrorButton.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            appssoErrorText.setText("読み込みに失敗しました。");
                            appssoErrorText.setVisibility(View.VISIBLE);
                            appssoErrorSubText.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            /**
             * URL操作を監視
             * @param webView
             * @param url
             * @return boolean
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Decides what happens to each navigation. http and https links load normally, a
                // custom-scheme URL is treated as the redirect, and any other scheme is handed to
                // an external app.
                if (!done) {
                    if (!url.startsWith(loginManager.getCustomUriScheme())) {
                        /* 通常処理 */
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            // The default implementation returns false, which lets the web view
                            // load the page itself.
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                        // OTPなど他のアプリを起動させる
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // NEW_TASK together with MULTIPLE_TASK starts the target app in its
                            // own task. Returning true stops the web view from trying to load the
                            // non-web URL.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            activity.startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            // 起動できるアプリがない場合
                            done = true;
                            YConnectLogger.warn(LOG_TAG, "OTP app is not installed.");

                            // errorType is fixed at 1, so only the case that shows the
                            // app-not-installed message and makes the store button visible runs.
                            int errorType = 1;

                            View webviewNetworkError = activity.findViewById(R.id.appsso_webview_network_error);
                            TextView appssoErrorText = (TextView) activity.findViewById(R.id.appsso_error_description);
                            TextView appssoErrorSubText = (TextView) activity.findViewById(R.id.appsso_error_subdescription);
                            Button appssoErrorButton = ((Button) activity.findViewById(R.id.otp_btn));
                            TextView appssoWebviewErrorBackLink = ((TextView) activity.findViewById(R.id.appsso_webview_back_link));

                            appssoErrorButton.setOnClickListener(new OtpClick(AuthorizationWebview.this));
                            appssoWebviewErrorBackLink.setOnClickListener(new WebviewErrorBackLink(AuthorizationWebview.this));

                            AuthorizationWebview.this.webView.setVisibility(View.GONE);
                            webviewNetworkError.setVisibility(View.VISIBLE);

                            switch (errorType) {
                                case 0:
                                    appssoErrorText.setText("ネットワークに接続されていません。");
                                    appssoErrorSubText.setText("ネットワークに接続したうえで再試行してください。");
                                    appssoErrorText.setVisibility(View.VISIBLE);
                                    appssoErrorSubText.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    appssoErrorText.setText("Yahoo! JAPAN ワンタイムパスワードアプリがインストールされていません。");
                                    appssoErrorButton.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    appssoErrorText.setText("読み込みに失敗しました。");
                                    appssoErrorText.setVisibility(View.VISIBLE);
                                    appssoErrorSubText.setVisibility(View.VISIBLE);
                                    break;
                            }

                            // Returns the default decision (false) after the panel is shown. Any
                            // error from the web view then trying that URL is ignored, because
                            // done is already true.
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                    }
                    // Reached only for URLs that start with the custom scheme, and only while done
                    // is false.
                    YConnectLogger.debug(LOG_TAG, "URI is customUriScheme.");
                    done = true;
                    try {
                        String localState = ParamCacheUtil.getState();
                        Uri uri = Uri.parse(url);

                        AuthorizationResult authorizationResult
                                = AuthorizationClient.parseAuthorizationResponse(uri, loginManager.getCustomUriScheme(), localState);

                        if (AuthorizationWebview.this.listener != null) {
                            AuthorizationWebview.this.listener.succeedAuthorization(authorizationResult);
                        }
                        expandableLayout.removeRotateListener();
                        AuthorizationWebview.this.listener = null;
                        activity = null;
                        progressHandler.setActivity(null);
                    } catch (AuthorizationException e) {
                        if (AuthorizationWebview.this.listener != null) {
                            AuthorizationWebview.this.listener.failedAuthorization(e.getError());
                        }
                        expandableLayout.removeRotateListener();
                        AuthorizationWebview.this.listener = null;
                        activity = null;
                        progressHandler.setActivity(null);
                    }
                    // Returning true stops the web view from loading the custom-scheme URL itself.
                    return true;
                }
                // Once done is set, every navigation is cancelled.
                return true;
            }

        });

        // プログレスダイアログ処理
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Message 1 is sent for every progress value other than 100, and message 2 is sent
                // at 100; what each message does is decided inside ProgressDialogHandler.
                if (progress != 100) {
                    progressHandler.sendMessage(progressHandler.obtainMessage(1));
                } else {
                    progressHandler.sendMessage(progressHandler.obtainMessage(2));
                }
            }

        });

        // The user agent is set before loadUrl, so the very first request already carries it.
        String UA = UserAgent.getYJAppUA(activity);
        webView.getSettings().setUserAgentString(UA);

        webView.getSettings().setJavaScriptEnabled(true);
        // The cache is cleared before the load, so pages stored from an earlier run are not
        // reused.
        webView.clearCache(true);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setUseWideViewPort(false);
        webView.loadUrl(uri.toString());

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            // WebViewのJavaScriptInterfaceを削除
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

    }

}
