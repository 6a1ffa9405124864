package jp.co.weltalin.yconnect.sso;

/**
 * リフレッシュトークン処理結果を通知するListener
 *
 */
public interface RefreshTokenListener {

    /**
     * リフレッシュ処理が終了した際に実行されるメソッド
     */
    void onFinishedRefreshToken(RefreshTokenResult result);
}
