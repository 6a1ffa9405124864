/*
 * Runs a login that lets the user pick another account: after the activity is created it sends an
 * authorization request with the select_account prompt through LoginClient. It finishes itself the
 * same way whether the login succeeds or fails.
 */
package jp.co.weltalin.yconnect.sso;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * アカウント選択ログイン処理を行うActivity。<br>
 *
 */
public class SelectAccountLoginActivity extends LoginBaseActivity {

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.LOGIN_ANOTHER_ACCOUNT;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 認可リクエストを実行(別IDログインを実行)
        LoginClient loginClient = new LoginClient(this, this, "select_account", getLoginTypeDetail());
        loginClient.authorization();
    }

    @Override
    public void onSuccessLogin() {
        // ログイン成功 -> モーダルアクティビティを終了する
        finishLoginActivity(true);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        // ログイン失敗 -> モーダルアクティビティを終了する
        finishLoginActivity(true);
    }
}
