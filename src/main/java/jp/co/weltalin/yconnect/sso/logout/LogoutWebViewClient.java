/*
 * Logs the user out by loading a logout page in an off-screen WebView. The result is decided by
 * whichever comes first: navigation to the done address, a load error, or a three-second timeout.
 * A shared LogoutFlag lets only the first of the done-address checks and the timeout report. When
 * the timeout fires, the result depends on whether YTcookieChecker still finds a cookie. The test
 * mode skips the WebView, deletes cookies through CookieUtil and reports success at once.
 */
package jp.co.weltalin.yconnect.sso.logout;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.YTcookieChecker;

/**
 * ログアウトを処理
 */

public final class LogoutWebViewClient {

    /**
     * ユーティリティクラスのためプライベートコンストラクタを定義
     */
    private LogoutWebViewClient() {

    }

    /**
     * Entry point for normal use; it runs the WebView logout with forTest set to false.
     */
    @UiThread
    public static void deleteLoginCookie(@NonNull Context context, @Nullable LogoutListener listener) {
        deleteLoginCookie(context, listener, false);
    }

    /**
     * WebviewでLogout処理を行う
     * @param listener LogoutListener
     * @param context コンテキスト
     */
    @SuppressLint("SetJavaScriptEnabled")
    @UiThread
    public static void deleteLoginCookie(@NonNull Context context, @Nullable LogoutListener listener, boolean forTest) {

        if (!forTest) {
            // A mutable holder is needed because anonymous classes can only capture effectively
            // final locals; the timeout Runnable and the WebViewClient both read and set it.
            LogoutFlag logoutFlag = new LogoutFlag();
            logoutFlag.setDone(false);
            WebView webView = new WebView(context);
            // resumeTimers restarts the process-wide WebView timers, which would otherwise stall
            // loading and JavaScript if they had been paused. Clearing the cache keeps a cached
            // response from being used.
            webView.resumeTimers();
            webView.clearCache(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);

            // Runs after 3 * 1000L = 3000 ms unless a done navigation or an error removed it
            // first. It stops the load and counts a missing cookie as success and a remaining one
            // as failure.
            Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (!logoutFlag.isDone()) {
                        logoutFlag.setDone(true);
                        webView.stopLoading();
                        // ログアウトしているかチェック
                        if (!YTcookieChecker.hasYTcookie(context)) {
                            if (listener != null) {
                                listener.onLogoutSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onLogoutFailure();
                            }
                        }
                        // Cookies are synced after either outcome of the timeout.
                        CookieUtil.syncCookie(context);
                    }
                }
            };
            // new Handler() binds to the calling thread's Looper, which is why this method is
            // meant for the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(timeoutTask, 3 * 1000L);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Cancelling the timeout and setting the flag before reporting keeps the
                    // timeout and shouldOverrideUrlLoading from reporting the same logout again.
                    if (url.startsWith("https://m.weltalin.co.jp/done") && !logoutFlag.isDone()) {
                        handler.removeCallbacks(timeoutTask);
                        logoutFlag.setDone(true);
                        if (listener != null) {
                            listener.onLogoutSuccess();
                        }
                        CookieUtil.syncCookie(context);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // This older callback cancels the timeout and reports failure for any error it
                    // receives.
                    handler.removeCallbacks(timeoutTask);
                    if (listener != null) {
                        listener.onLogoutFailure();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Only main-frame failures count. A failing sub-resource such as an image
                    // leaves the timeout running.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (request.isForMainFrame()) {
                            handler.removeCallbacks(timeoutTask);
                            if (listener != null) {
                                listener.onLogoutFailure();
                            }
                        }
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Delegates to the string overload, so both API levels share one done-address
                    // check.
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("https://m.weltalin.co.jp/done") && !logoutFlag.isDone()) {
                        handler.removeCallbacks(timeoutTask);
                        logoutFlag.setDone(true);
                        if (listener != null) {
                            listener.onLogoutSuccess();
                        }
                        CookieUtil.syncCookie(context);
                    }
                    // Returning the default result lets the WebView go on loading the URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            // Only the scheme and authority come from the parsed base; the path and query are set
            // here. For a client ID abc, the query becomes
            // .src=yconnect&ckey=abc&logout=1&.direct=1, in that order.
            Uri logoutUri = Uri.parse("https://login.weltalin.co.jp/");
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(logoutUri.getScheme());
            builder.authority(logoutUri.getAuthority());
            builder.path("config/login");
            builder.appendQueryParameter(".src", "yconnect");
            builder.appendQueryParameter("ckey", YJLoginManager.getInstance().getClientId());
            builder.appendQueryParameter("logout", "1");
            builder.appendQueryParameter(".direct", "1");
            webView.loadUrl(builder.build().toString());
        } else {
            // In test mode no network request is made, and success is reported right after the
            // cookies are deleted.
            CookieUtil.deleteAllCookieForTest(context);
            if (listener != null) {
                listener.onLogoutSuccess();
            }
        }
    }

    /**
     * Starts out false and is set to true by whichever of the timeout or a done-address check
     * settles the outcome first.
     */
    static class LogoutFlag {
        private boolean done;
        public final void setDone(boolean isDone) {
            this.done = isDone;
        }

        public final boolean isDone() {
            return done;
        }
    }
}
