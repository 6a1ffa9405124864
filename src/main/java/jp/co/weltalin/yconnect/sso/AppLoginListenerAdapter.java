/*
 * Implements every AppLoginListener callback as a no-op, so a subclass overrides only the events
 * it needs.
 */
package jp.co.weltalin.yconnect.sso;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.ult.LinkData;

/**
 * ログインイベントを通知するAppLoginListenerAdapterです.<br>
 * 必要なメソッドのみ実装できます.<br><br>
 *
 **/
public class AppLoginListenerAdapter implements AppLoginListener {
    /**
     * Events a subclass does not override are silently dropped.
     */
    @Override
    public void onCancelDeepLinkLogin() {
    }

    @Override
    public void onFinishedUpdateToV2Token() {
    }

    @Override
    public void onLoginFailure(SSOLoginTypeDetail type) {
    }

    @Override
    public void onLoginSuccess(SSOLoginTypeDetail type) {
    }

    @Override
    public void onLogoutFailure() {
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public boolean onSelectYid(String yid, boolean type) {
        // The default answer is false, which under the interface's contract means the YID switch
        // does not continue. Override this to return true to allow the switch.
        return false;
    }

    @Override
    public void onStartLogin() {
    }

    @Override
    public void onUltClickParameter(String section, String rstype, String slk) {
    }

    @Override
    public void onUltEventParameter(String event, Map<String, String> param) {
    }

    @Override
    public void onUltViewParameter(Map<String, String> pageParam, List<LinkData> itemList) {
    }
}
