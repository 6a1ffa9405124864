package jp.co.weltalin.yconnect.sso.logout;

/**
 * ログアウトのコールバック
 */
public interface LogoutListener {
    /**
     * ログアウトに失敗した時のコールバック
     */
    void onLogoutFailure();

    /**
     * ログアウトが成功した時のコールバック
     */
    void onLogoutSuccess();
}
