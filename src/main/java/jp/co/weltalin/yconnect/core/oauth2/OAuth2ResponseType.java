package jp.co.weltalin.yconnect.core.oauth2;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 *     OAuth2Request#responseType の定数定義クラス
 * </p>
 */
public class OAuth2ResponseType {

    /**
     * 認可コード
     */
    public static final String CODE = "code";

    /**
     * アクセストークン
     */
    public static final String TOKEN = "token";

    /**
     * アクセストークン + IDトークン
     */
    public static final String IDTOKEN_TOKEN = "id_token token";

    /**
     * 認可コード + IDトークン
     */
    public static final String CODE_IDTOKEN = "code id_token";

    /**
     * IDトークン
     */
    public static final String IDTOKEN = "id_token";

    /**
     * 認可コード + アクセストークン
     */
    public static final String CODE_TOKEN = "code token";

    /**
     * 認可コード + アクセストークン + IDトークン
     */
    public static final String CODE_IDTOKEN_TOKEN = "code id_token token";


    /**
     * レスポンスタイプ
     */
    private String responseType = "";

    /**
     * @param responseType response_type
     */
    public OAuth2ResponseType(String responseType) {
        this.responseType = responseType;
    }

    /**
     * レスポンスタイプの判定
     *
     * @param value 判定するレスポンスタイプの値
     * @return レスポンスタイプを含む場合は true
     */
    private boolean hasResponseType(String value) {
        boolean ret = false;
        // With a null response type every canGet method returns false.
        if (this.responseType != null) {
            // The limit of -1 keeps empty pieces, so "code  token" gives ["code", "", "token"]. A
            // match is on exact whole tokens only, so "id_token" does not match "token".
            List<String> responseTypeList = Arrays.asList(this.responseType.split(" ", -1));
            ret = responseTypeList.contains(value);
        }
        return ret;
    }

    /**
     * アクセストークンの取得可否判定
     *
     * @return アクセストークンを取得できる場合は true
     */
    public boolean canGetAccessToken() {
        // This is true for "token", "code token", "id_token token" and "code id_token token", but
        // not for "id_token".
        return hasResponseType(OAuth2ResponseType.TOKEN);
    }

    /**
     * 認可コードの取得可否判定
     *
     * @return 認可コードを取得できる場合は true
     */
    public boolean canGetAuthorizationCode() {
        return hasResponseType(OAuth2ResponseType.CODE);
    }

    /**
     * IDトークンの取得可否判定
     *
     * @return IDトークンを取得できる場合は true
     */
    public boolean canGetIdToken() {
        return hasResponseType(OAuth2ResponseType.IDTOKEN);
    }

}
