/*
 * Enumerates the kinds of SSO login, each tied to a fixed string returned by getValue. For
 * example, REQUEST_LOGIN gives "app_onetap"; RegisterNewAccountActivity passes its type to
 * AppAuthorizationRequest.generateUri and LoginClient.
 */
package jp.co.weltalin.yconnect.sso;

import android.support.annotation.NonNull;

/**
 * SSOログインタイプ詳細
 *
 */
public enum SSOLoginTypeDetail {
    /**
     * ゼロタップログイン
     */
    ZERO_TAP_LOGIN("app_zerotap"),
    /**
     * ワンタップログイン
     */
    REQUEST_LOGIN("app_onetap"),
    /**
     * プロモーションログイン
     */
    PROMOTION_LOGIN("app_promotion"),
    /**
     * ディープリンクによるログイン
     */
    DEEP_LINK_LOGIN("app_deeplink"),
    /**
     * リフレッシュトークンによるログイン
     */
    REFRESH_TOKEN_LOGIN("app_login_refresh_token"),
    /**
     * ブラウザによるゼロタップログイン
     */
    CHROME_ZERO_TAP_LOGIN("app_chrome_zerotap"),
    /**
     * YConnectログイン
     */
    YCONNECT_LOGIN("webview_yconnect"),
    /**
     * 別アカウントログイン
     */
    LOGIN_ANOTHER_ACCOUNT("app_login_another_account"),
    /**
     * ゼロタップの更新
     */
    UPDATE_ZERO_TAP_LOGIN("app_update_zerotap");

    /**
     * Set once by the constructor and never null.
     */
    private final String value;

    SSOLoginTypeDetail(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
