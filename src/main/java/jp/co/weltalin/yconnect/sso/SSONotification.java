/*
 * Relays each login, logout, ID-selection and ULT parameter event to the single AppLoginListener
 * set by setListener. Each method is a direct pass-through, with onSelectYid returning the
 * listener's answer. No method checks for a listener, so setListener must come before any event
 * call, and none may follow removeListener until a new listener is set.
 */
package jp.co.weltalin.yconnect.sso;

import android.support.annotation.NonNull;

import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.ult.LinkData;

public class SSONotification {

    /**
     * Holds one listener at a time; setListener replaces any earlier one.
     */
    private AppLoginListener appLoginListener = null;

    public void finishedLogin(@NonNull SSOLoginTypeDetail type) {
        appLoginListener.onLoginSuccess(type);
    }

    public void failuredLogin(@NonNull SSOLoginTypeDetail type) {
        appLoginListener.onLoginFailure(type);
    }

    public void finishedLogout() {
        appLoginListener.onLogoutSuccess();
    }

    public void failuredLogout() {
        appLoginListener.onLogoutFailure();
    }

    public void onStartLogin() {
        appLoginListener.onStartLogin();
    }

    public boolean onSelectYid(@NonNull String yid,boolean isAutoLogin) {
        return appLoginListener.onSelectYid(yid,isAutoLogin);
    }

    public void onUltViewParameter(@NonNull Map<String, String> meta,@NonNull List<LinkData> links) {
        appLoginListener.onUltViewParameter(meta,links);
    }

    public void onUltEventParameter(@NonNull String id, @NonNull Map<String, String> extParam){
        appLoginListener.onUltEventParameter(id,extParam);
    }

    public void onUltClickParameter(@NonNull String modName, @NonNull String destUrl, @NonNull String slk){
        appLoginListener.onUltClickParameter(modName,destUrl,slk);
    }

    public void onCancelDeepLinkLogin() {
        appLoginListener.onCancelDeepLinkLogin();
    }

    public void setListener(@NonNull AppLoginListener listener) {
        this.appLoginListener = listener;
    }

    public void removeListener() {
        // After this, every event method throws NullPointerException until setListener is called
        // again.
        appLoginListener = null;
    }

    public void onFinishedUpdateToV2Token() { appLoginListener.onFinishedUpdateToV2Token(); }
}
