/*
 * Sets up the hidden in-app browser step of authorization and parses its result.
 * reqAuthorizationClient replaces the given activity's layout with a web view, attaches an
 * AuthorizationWebViewClient that carries this object's listener, and loads the authorization URI
 * while the view stays invisible. The static parseAuthorizationResponse turns the custom-scheme
 * redirect into a code and an ID token. The listener is copied into the web view client at request
 * time, so removeListener only takes effect if it runs before reqAuthorizationClient.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.oauth2.HybridCallbackUrlParser;
import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.util.UserAgent;

@SuppressLint("SetJavaScriptEnabled")
public class AuthorizationClient extends FragmentActivity {

    /**
     * Set by the constructor and handed to the web view client in reqAuthorizationClient; null
     * after removeListener.
     */
    private AuthorizationListener listener = null;

    /**
     * コンストラクタ
     * @param listener 認可リスナー
     */
    public AuthorizationClient(AuthorizationListener listener) {
        this.listener = listener;
    }

    /**
     * 認可レスポンスをパースして AuthorizationResult を取得する
     * @param callbackUri コールバックURI
     * @param customUriScheme カスタムURIスキーム
     * @param localState state文字列
     * @return 認可結果
     * @throws AuthorizationException 認可エラー
     */
    @NonNull
    public static AuthorizationResult parseAuthorizationResponse(
            @NonNull Uri callbackUri,
            @NonNull String customUriScheme,
            @NonNull String localState
    ) throws AuthorizationException {
        // The parser gets the redirect, the custom scheme and the locally cached state. Any
        // AuthorizationException it raises propagates to the caller, and the web view clients
        // report it through failedAuthorization.
        HybridCallbackUrlParser parser = new HybridCallbackUrlParser(callbackUri, customUriScheme, localState);
        return new AuthorizationResult(parser.getAuthorizationCode(), parser.getIdToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // WebViewのタイマーを再開する
        WebView viewForReusingTimer = new WebView(this);
        viewForReusingTimer.resumeTimers();
    }

    /**
     * AuthorizationListenerを解放する
     */
    public void removeListener() {
        this.listener = null;
    }

    /**
     * アプリ内ブラウザの生成、認可レスポンスのパースを行う
     * @param activity Activity
     * @param uri 認可URI
     */
    public void reqAuthorizationClient(@NonNull Activity activity, @NonNull Uri uri) {

        // The layout goes onto the passed activity, not onto this one, so the web view found below
        // belongs to that activity's content.
        activity.setContentView(R.layout.appsso_webview_authorization);
        AuthorizationWebViewClient wvcCallbackWebViewClient = new AuthorizationWebViewClient(listener);

        WebView callbackWebView = (WebView) activity.findViewById(R.id.appsso_webview_authorization);
        callbackWebView.setWebViewClient(wvcCallbackWebViewClient);
        callbackWebView.setWebChromeClient(new WebChromeClient());
        callbackWebView.getSettings().setJavaScriptEnabled(true);
        // The cache is cleared before loading. The view is then set to GONE, so the whole exchange
        // runs unseen and ends only through the client's redirect detection, its error callbacks
        // or its 10-second timeout.
        callbackWebView.clearCache(true);
        String userAgent = UserAgent.getYJAppUA(activity);
        callbackWebView.getSettings().setUserAgentString(userAgent);
        callbackWebView.setVisibility(View.GONE);
        callbackWebView.loadUrl(uri.toString());

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            // WebViewのJavaScriptInterfaceを削除
            callbackWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

    }

}
