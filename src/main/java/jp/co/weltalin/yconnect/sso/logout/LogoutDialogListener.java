package jp.co.weltalin.yconnect.sso.logout;

import java.util.EventListener;

/**
 * ログアウト確認Dialogのコールバック
 */
public interface LogoutDialogListener extends EventListener {
    /**
     * ログアウトをクリック
     */
    void clickedLogout();

    /**
     * キャンセルをクリック(なにもしない)
     */
    void clickedCancel();

    /**
     * 別のIDでログインをクリック
     */
    void clickedLoginAnotherAccount();
}
