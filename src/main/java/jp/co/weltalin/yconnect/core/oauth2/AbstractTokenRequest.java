/*
 * Holds the token endpoint URL, client ID and resulting bearer token used by token requests, and
 * turns a non-200 endpoint response into a RefreshTokenException. Subclasses pass the HTTP status
 * and parsed JSON body to checkErrorResponse before using the response, and any status other than
 * 200 ends in a throw.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.json.JSONObject;

abstract class AbstractTokenRequest {

    /**
     * ログタグ
     */
    private static final String LOG_TAG = AbstractTokenRequest.class.getSimpleName();

    /**
     * アクセストークン発行エンドポイント
     */
    protected String endpointUrl;

    /**
     * client id
     */
    protected String clientId;

    /**
     * BearerToken
     */
    protected BearerToken accessToken;

    /**
     * @param endpointUrl  アクセストークン発行エンドポイントURL
     * @param clientId クライアントID
     */
    AbstractTokenRequest(String endpointUrl, String clientId) {
        this.endpointUrl = endpointUrl;
        this.clientId = clientId;
    }

    /**
     * @param responseCode エンドポイントレスポンスHTTPステータスコード
     * @param jsonErrorResponse JSONエラーレスポンス
     * @throws RefreshTokenException ステータスコードが200以外の場合
     */
    protected void checkErrorResponse(final int responseCode, final JSONObject jsonErrorResponse) throws RefreshTokenException {

        // 200以外の場合はエラー
        if (responseCode != 200) {

            // 400未満はシステムエラーとして処理する
            if (responseCode < 400) {
                // Any status below 400 other than 200, such as 201 or 302, is not read as an OAuth
                // error body, so it is reported as system_error without looking at the JSON.
                YConnectLogger.error(LOG_TAG, "An unexpected HTTP status was returned.");
                throw new RefreshTokenException("system_error", "An unexpected HTTP status was returned.");
            }

            // From 400 upward the body is read for OAuth error fields; for example, 400 with error
            // invalid_grant throws an exception whose isInvalidGrant is true.
            String error = jsonErrorResponse.optString("error");

            // 正常なエラーレスポンスが返却されていない場合
            if (error == null) {
                YConnectLogger.error(LOG_TAG, "Server response dose not have 'error' key.");
                throw new RefreshTokenException("system_error", "Server response dose not have 'error' key.");
            }

            String errorDescription = jsonErrorResponse.optString("error_description");
            String errorCode = jsonErrorResponse.optString("error_code");
            YConnectLogger.error(LOG_TAG, error + " / " + errorDescription + " / " + errorCode);
            throw new RefreshTokenException(error, errorDescription);
        }
    }

    /**
     * BearerTokenを取得する
     * @return BearerToken
     */
    public BearerToken getAccessToken() {
        // Stays null unless a subclass assigns the protected field; nothing in this class sets it.
        return this.accessToken;
    }

}
