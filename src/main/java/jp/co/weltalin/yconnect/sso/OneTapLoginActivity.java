/*
 * Tries a one-tap login from data shared between apps and falls back to the visible authorization
 * screen when that is not possible. After creation it reads the shared snonce and ID token. With
 * an ID token it calls SloginClient, and a successful slogin starts a silent authorization with
 * prompt "none" through LoginClient. A missing token, a failed slogin or an interaction_required
 * error from that authorization starts a visible one with an empty prompt. Any other result closes
 * the screen with the finish event logged. The loginClient field holds the current attempt so the
 * back key and onDestroy can reach its WebView.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;

public class OneTapLoginActivity extends LoginBaseActivity implements SloginCallbacks {

    private final static String TAG2 = OneTapLoginActivity.class.getSimpleName();

    private LoginClient loginClient;

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        // Sent with both the start and finish log events.
        return SSOLoginTypeDetail.REQUEST_LOGIN;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after LoginBaseActivity.onCreate has shown the progress dialog and logged the
        // start.
        super.onPostCreate(savedInstanceState);

        // 共有データを取得
        final OneTapLoginActivity activity = this;
        Context context = getApplicationContext();
        new GetSharedData(context).perform(new GetSharedDataListener() {
            @Override
            public void onFinishedGetSharedData(SharedData data) {

                // Storing the snonce before either branch lets a later authorization() find it set
                // and skip its own shared-data lookup.
                if (data != null && !TextUtils.isEmpty(data.getSharedSnonce())) {
                    YJLoginManager.getInstance().setSnonce(data.getSharedSnonce());
                }

                // Without a shared ID token, one-tap is impossible, so the visible authorization
                // screen is opened directly.
                if (data == null || TextUtils.isEmpty(data.getSharedIdToken())) {
                    YConnectLogger.error(TAG2, "1tap fail. sharedIdToken is nothing.");
                    loginClient = new LoginClient(activity, activity, "", getLoginTypeDetail());
                    loginClient.authorization();
                    return;
                }

                SloginClient sloginClient = new SloginClient();
                sloginClient.setCallbacks(activity);
                // The result returns through succeedSlogin or failedSlogin on this activity.
                sloginClient.callSLogin(activity, data.getSharedIdToken(), data.getSharedSnonce(), getLoginTypeDetail());
            }
        }, 2);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        WebView webView;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // loginClient stays null until an authorization has started, and the WebView stays
                // null unless the visible path ran.
                webView = loginClient == null ? null : loginClient.getWebView();
                if (webView != null) {
                    if (webView.canGoBack()) {
                        View errorView = findViewById(R.id.appsso_webview_network_error);
                        // While the network error view is visible, back closes the screen instead
                        // of moving through WebView history.
                        if (errorView == null || errorView.getVisibility() != View.VISIBLE) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                        // The key is consumed in both cases, so the default back handling does not
                        // also run.
                        return true;
                    }
                } else {
                    // With no WebView the key is reported unhandled and super.onKeyUp is skipped.
                    return false;
                }
        }
        // A WebView with no back history, and any other key, fall through to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // WebViewを破棄する
        WebView webView = loginClient == null ? null : loginClient.getWebView();

        if (webView != null) {
            // The WebView is removed from its parent before it is cleared and destroyed.
            ViewGroup vg = (ViewGroup) (webView.getParent());
            if (vg != null) {
                vg.removeView(webView);
            }
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
    }

    @Override
    public void onSuccessLogin() {
        // Closes with the finish event logged and the completion toast allowed.
        finishLoginActivity(true);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        // The silent attempt needs user input, so a new client with an empty prompt shows the
        // visible screen.
        if (LoginClient.AUTHORIZATION_ERROR_INTERACTION_REQUIRED.equals(e.getErrorCode())) {

            // 認可リクエスト画面を表示する
            loginClient = new LoginClient(this, this, "", getLoginTypeDetail());
            loginClient.authorization();
        } else {
            // Any other error closes the screen, still logging the finish event.
            finishLoginActivity(true);
        }
    }

    @Override
    public void failedSlogin(String errorCode) {
        // 認可リクエスト画面を表示する
        Toast.makeText(this, "ログインできませんでした", Toast.LENGTH_LONG).show();

        // A failed slogin tells the user, then falls back to the visible authorization screen.
        loginClient = new LoginClient(this, this, "", getLoginTypeDetail());
        loginClient.authorization();
    }

    @Override
    public void succeedSlogin() {
        // Slogin succeeded, so authorization is requested without showing a WebView.
        loginClient = new LoginClient(this, this, "none", getLoginTypeDetail());
        loginClient.authorization();
    }
}
