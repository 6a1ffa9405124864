/*
 * Watches the hidden authorization web view for the redirect to the app's custom URI scheme and
 * reports the outcome to an AuthorizationListener at most once. One finished flag is shared by
 * page-start handling, both error callbacks and a timeout task. Whichever of them fires first
 * delivers success or failure, and the others then do nothing. The listener reference is dropped
 * after delivery, and onPageFinished stops any loading that continues after the outcome.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.weltalin.yconnect.YJLoginManager;

import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;

public class AuthorizationWebViewClient extends WebViewClient {

    private static final String LOG_TAG = AuthorizationWebViewClient.class.getSimpleName();

    private YJLoginManager loginManager = YJLoginManager.getInstance();
    /**
     * False until an outcome is delivered. Every reporting path checks it first and sets it before
     * calling the listener.
     */
    private boolean finished;
    private AuthorizationListener listener;

    /**
     * コンストラクタ
     * @param listener 認可結果コールバック
     */
    public AuthorizationWebViewClient(AuthorizationListener listener) {
        this.listener = listener;
        this.finished = false;

        // 10秒後にも認可が完了していなければ、タイムアウトエラー
        Handler handler = new Handler();
        handler.postDelayed(timeoutTask, 10000);
    }

    /**
     * ローディングが完了された時に呼び出されるコールバック
     * @param webView コールバックWebView
     * @param url 読み込みが完了したURL
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        if (url.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/grant")) {
            // grant URLの読み込みは停止する
            webView.stopLoading();
        }
        if (finished) {
            webView.stopLoading();
        }
    }

    /**
     * ローディングが開始された時に呼び出されるコールバック
     * @param webView コールバックWebView
     * @param url 遷移先のURL
     * @param favicon 遷移先WebViewのアイコン
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Only the first URL that starts with the custom scheme is handled. For example, a
        // redirect carrying a code and an id_token gives succeedAuthorization with both values,
        // while a parser exception gives failedAuthorization with that exception's error code.
        if (url.startsWith(loginManager.getCustomUriScheme()) && !finished) {
            // カスタムURIスキームの場合、finishedをtrueにして認可レスポンスを処理する
            finished = true;

            try {
                String localState = ParamCacheUtil.getState();
                Uri uri = Uri.parse(url);
                AuthorizationResult result = AuthorizationClient.parseAuthorizationResponse(uri, loginManager.getCustomUriScheme(), localState);
                listener.succeedAuthorization(result);
                listener = null;
            } catch (AuthorizationException e) {
                String errorCode = e.getError();
                finished = true;
                listener.failedAuthorization(errorCode);
                listener = null;
            }
        }
    }

    /**
     * カスタムURIスキームが、一定時間内に返ってこない場合に呼び出される
     */
    private final Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            // Runs 10 seconds after construction. If nothing has finished by then, it reports
            // failure with a null error code.
            if (!finished) {
                finished = true;
                YConnectLogger.error(LOG_TAG, "An unexpected error or timeout erorr has occurred.");
                finished = true;
                listener.failedAuthorization(null);
                listener = null;
            }
        }

    };

    /**
     * Both overloads end the flow on the first error they see; the request-based overload only
     * does so for errors from the main frame.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failure is reported with a null error code, the same as the timeout, so a listener
        // cannot tell the two cases apart by the code.
        if (!finished) {
            finished = true;
            listener.failedAuthorization(null);
            listener = null;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!finished && request.isForMainFrame()) {
            finished = true;
            listener.failedAuthorization(null);
            listener = null;
        }
    }

    /**
     * SSLエラー発生時に呼び出されるコールバック
     * @param view コールバックWebView
     * @param handler Sslエラーハンドリングクラス
     * @param error エラー情報
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

}
