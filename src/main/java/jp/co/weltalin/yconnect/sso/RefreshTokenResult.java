/*
 * Wraps the integer outcome of a refresh-token run. isOk tests for SUCCESS and isExpired for
 * EXPIRED_ERROR, so TOKEN_ERROR, UNEXPECTED_ERROR or any other code gives false from both.
 */
package jp.co.weltalin.yconnect.sso;

/**
 * リフレッシュトークン処理結果のオブジェクト
 *
 */
public class RefreshTokenResult {
    /**
     * 成功時
     */
    public static final int SUCCESS = 0;

    /**
     * 有効期限切れ
     */
    public static final int EXPIRED_ERROR = 10;

    /**
     * トークンエラー
     */
    public static final int TOKEN_ERROR = 11;

    /**
     * 想定外のエラー
     */
    public static final int UNEXPECTED_ERROR = 20;

    /**
     * 実行結果
     */
    private int code;

    /**
     * コンストラクタ
     *
     * @param code リフレッシュトークンの実行結果
     */
    public RefreshTokenResult(final int code) {
        // Stored as given with no range check.
        this.code = code;
    }

    /**
     * リフレッシュトークンの実行結果が有効期限切れならTrue
     *
     * @return リフレッシュトークンの実行結果が有効期限切れならTrue
     */
    public boolean isExpired() {
        return RefreshTokenResult.EXPIRED_ERROR == code;
    }

    /**
     * リフレッシュトークンの実行結果が成功ならTrue
     *
     * @return リフレッシュトークンの実行結果が成功ならTrue
     */
    public boolean isOk() {
        return this.code == RefreshTokenResult.SUCCESS;
    }

}
