package jp.co.weltalin.yconnect.sso.api.authorization;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 認可レスポンスを保持するクラス
 */
public class AuthorizationResult implements Serializable {

    /**
     * Both values are set once in the constructor. Because the class is Serializable, both strings
     * are included whenever an instance is serialized.
     */
    private final String code;
    private final String idToken;

    /**
     * コンストラクタ
     * @param code AuthorizationCode
     * @param idToken IDトークン
     */
    public AuthorizationResult(@NonNull String code, @NonNull String idToken) {
        this.code = code;
        this.idToken = idToken;
    }

    /**
     * Authorization Codeを取得する
     * @return AuthorizationCode文字列
     */
    @NonNull
    public String getCode() {
        return code;
    }

    /**
     * IDトークンを取得する
     * @return IDトークン文字列
     */
    @NonNull
    public String getIdToken() {
        return idToken;
    }

}
