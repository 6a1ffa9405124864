/*
 * Reads hybrid-flow results out of parameters that the parent constructor has already checked and
 * filled. Each getter looks up one key and throws AuthorizationException when that key is absent,
 * so asking for a value the response did not carry fails instead of returning null.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import android.net.Uri;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * <p>
 *     ハイブリットフローでコールバックURLからパラメータを取得するクラス
 * </p>
 */
public class HybridCallbackUrlParser extends AuthorizationCallbackUriParser {

    /**
     * ログタグ
     */
    private static final String LOG_TAG2 = HybridCallbackUrlParser.class.getSimpleName();

    /**
     * @see AuthorizationCallbackUriParser#AuthorizationCallbackUriParser(Uri, String, String)
     */
    public HybridCallbackUrlParser(Uri uri, String expectedRedirectUri, String requestParameterState) throws AuthorizationException {
        // All validation happens in the parent constructor, so the getters below run only on a
        // parser whose error and state checks passed.
        super(uri, expectedRedirectUri, requestParameterState);
    }

    /**
     * アクセストークンを取得する
     * @return アクセストークン
     * @throws AuthorizationException アクセストークンが含まれていない場合
     */
    public BearerToken getAccessToken() throws AuthorizationException {
        // Only a missing key fails; an empty value such as access_token= passes and is handed to
        // BearerToken as an empty string.
        String token = parameters.get("access_token");
        if (token == null) {
            YConnectLogger.error(LOG_TAG2, "Not found access_token parameter.");
            throw new AuthorizationException("Not found access_token parameter.", "");
        }
        return new BearerToken(token);
    }

    /**
     * 認可コードを取得する
     * @return 認可コード
     * @throws AuthorizationException 認可コードが含まれていない場合
     */
    public String getAuthorizationCode() throws AuthorizationException {
        String code = parameters.get("code");

        // The same rule applies here: code= yields an empty string rather than an exception.
        if (code == null) {
            YConnectLogger.error(LOG_TAG2, "No authorization code parameter.");
            throw new AuthorizationException("No authorization code parameter.", "");
        }

        return code;
    }

    /**
     * IDトークンを返却する
     * @return IDトークン
     * @throws AuthorizationException IDトークンが含まれていない場合
     */
    public String getIdToken() throws AuthorizationException {
        String idToken = parameters.get("id_token");
        if(idToken == null) {
            YConnectLogger.error(LOG_TAG2, "Not found id_token parameters.");
            throw new AuthorizationException("Not found id_token parameters.", "");
        }
        return idToken;
    }
}
