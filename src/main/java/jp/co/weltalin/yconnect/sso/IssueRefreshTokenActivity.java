/*
 * Discards the current YID and its token, then always starts a fresh authorization with
 * REFRESH_TOKEN_LOGIN. Success and failure both finish with finishLoginActivity(true).
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * 保存済みトークンを破棄して再度ログインを行うActivity.
 *
 **/
public class IssueRefreshTokenActivity extends LoginBaseActivity{

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {return SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN;}

    @Override
    public void onFailureLogin(@NonNull YJLoginException ex) {
        finishLoginActivity(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // ログイン中のYIDとそのトークンを削除する
        DataManager dataManager = DataManager.getInstance();
        Context context = getApplicationContext();
        String currentYid = dataManager.loadLoginYID(context);
        // Only null skips the deletion; an empty YID string is still passed to deleteLoginYID and
        // TokenUtil.deleteToken.
        if (currentYid != null) {
            dataManager.deleteLoginYID(context, currentYid);
            TokenUtil.deleteToken(this, currentYid);
        }

        // 認可処理
        LoginClient loginClient = new LoginClient(this, this, "", getLoginTypeDetail());
        // Runs whether or not a YID was found, with an empty slk.
        loginClient.authorization();
    }

    /**
     * ログイン認証成功時のコールバック処理。
     */
    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true);
    }
}
