/*
 * Builds the authorization URI for the in-app sign-on flow. It reads the client id, redirect
 * scheme, scope, carrier-login flag and snonce from the YJLoginManager singleton and adds fixed
 * parameters for a "code id_token" response. It then stores a freshly generated state and nonce in
 * ParamCacheUtil, where the web view callbacks later read the state back to check the redirect.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationRequestClient;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.data.util.RandomStringUtil;
import jp.co.weltalin.yconnect.sso.CarrierLogin;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.Snonce;

/**
 * 認可リクエストクラス
 */
public class AppAuthorizationRequest {

    /**
     * 認可URI生成メソッド
     * @param prompt promptパラメータ
     * @param detail ログインタイプ詳細
     * @return Uri 認可URI
     */
    public static Uri generateUri(@NonNull String prompt, @NonNull SSOLoginTypeDetail detail) {
        YJLoginManager loginManager = YJLoginManager.getInstance();
        AuthorizationRequestClient client = new AuthorizationRequestClient(
                "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization",
                loginManager.getClientId()
        );
        client.setRedirectUri(loginManager.getCustomUriScheme());
        client.setResponseType("code id_token");
        client.setParameter("display", "inapp");
        client.setParameter("prompt", prompt);
        client.setParameter("login_type", "suggest");

        // The snonce is generated only when the manager holds none (null or empty), so later calls
        // reuse the stored value for as long as it stays non-empty.
        if (TextUtils.isEmpty(loginManager.getSnonce())) {
            loginManager.setSnonce(Snonce.generate());
        }
        client.setParameter("snonce", loginManager.getSnonce());

        // The SDK version is sent with a trailing "a" appended to it.
        client.setParameter("sdk", YJLoginManager.getVersion() + "a");
        client.setParameter("login_type_detail", detail.getValue());
        client.setParameter("scope", loginManager.getScope());

        // The manager's boolean flag picks between the two CarrierLogin values, and each supplies
        // its own c_auth parameter string.
        CarrierLogin aauth = loginManager.getCarrierLogin() ? CarrierLogin.ON : CarrierLogin.OFF;
        client.setParameter("c_auth", aauth.getParam());

        RandomStringUtil randomStringUtil = new RandomStringUtil();
        String state = randomStringUtil.generateState();
        String nonce = randomStringUtil.generateNonce();
        client.setState(state);
        client.setParameter("nonce", nonce);

        // Both values must be cached before the URI is handed out, because the redirect handlers
        // take the local state from ParamCacheUtil when parsing the response.
        ParamCacheUtil.setState(state);
        ParamCacheUtil.setNonce(nonce);

        return client.generateAuthorizationUri();
    }

}
