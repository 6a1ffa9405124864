/*
 * Re-logs in without showing a screen so that stored version-1 ID tokens can be replaced. After
 * creation it starts authorization with prompt none only when a login cookie is present, and
 * otherwise finishes at once. On success it records that the update happened and calls the
 * registered notification. On failure it deletes the stored token. Every path ends in
 * finishLoginActivity with the same arguments.
 */
package jp.co.weltalin.yconnect.sso.update;

import android.os.Bundle;
import android.support.annotation.NonNull;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sso.LoginBaseActivity;
import jp.co.weltalin.yconnect.sso.LoginClient;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.YTcookieChecker;

/**
 * V1のIDトークンをV2のトークンに更新するため, 画面を出さずに再ログインするActivity.
 */
public class UpdateToV2TokenActivity extends LoginBaseActivity {

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.UPDATE_ZERO_TAP_LOGIN;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // ログインCookieがあればprompt=noneで認可を行う
        if (YTcookieChecker.hasYTcookie(getApplicationContext())) {
            // prompt "none" asks the server to answer without showing a login page.
            new LoginClient(this, this, "none", getLoginTypeDetail()).authorization();
        } else {
            finishLoginActivity(true, false);
        }
    }

    @Override
    public void onSuccessLogin() {
        // The flag is saved before the listener runs, so a listener that reads it already sees
        // true.
        DataManager.getInstance().saveUpdatedToV2Token(getApplicationContext(), true);
        SSONotification notification = YJLoginManager.getInstance().getNotification();
        if (notification != null) {
            // Skipped when the app registered no notification.
            notification.onFinishedUpdateToV2Token();
        }
        finishLoginActivity(true, false);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        TokenUtil.deleteToken(this);
        finishLoginActivity(true, false);
    }
}
