/*
 * Resynchronizes login state from the Y/T cookie. It first deletes the account data and login YID
 * currently stored. Then, if the cookie exists, it starts authorization through LoginClient, with
 * this activity receiving the result. Success and failure both end the activity the same way, with
 * finishLoginActivity(true, false). Without the cookie, it ends with finishLoginActivity(true) and
 * no authorization is attempted.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * Y/Tcookieを元にログイン情報を同期するActivity。
 *
 */
public class GetTokenAsyncTaskActivity extends LoginBaseActivity {

    private static final String TAG = GetTokenAsyncTaskActivity.class.getSimpleName();

    /**
     * ログインのタイプ {@link SSOLoginTypeDetail#YCONNECT_LOGIN}
     */
    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {return SSOLoginTypeDetail.YCONNECT_LOGIN;}

    @NonNull
    @Override
    protected String getProgressMessage() {
        return "Yahoo! JAPAN ID\nログイン情報の同期中";
    }

    /**
     * ログイン失敗時のコールバック
     *
     * @param ex ログイン失敗時の例外
     */
    @Override
    public void onFailureLogin(@NonNull YJLoginException ex) {
        finishLoginActivity(true, false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // ログイン中のYIDがあればアカウントデータを削除する
        DataManager dataManager = DataManager.getInstance();
        Context context = getApplicationContext();
        String currentYid = dataManager.loadLoginYID(context);
        // A null or empty YID skips the deletion; authorization below still proceeds when the
        // cookie exists.
        if (!TextUtils.isEmpty(currentYid)) {
            dataManager.deleteAccountData(context, currentYid);
            dataManager.deleteLoginYID(context, currentYid);
        }
        // Y/Tcookieチェック処理
        if (YTcookieChecker.hasYTcookie(this)) {
            // Y/Tcookieあり
            String slk = "none";

            // 認可処理
            LoginClient loginClient = new LoginClient(this, this, slk, getLoginTypeDetail());
            // Passes the fixed slk value "none" and YCONNECT_LOGIN; the outcome arrives in
            // onSuccessLogin or onFailureLogin.
            loginClient.authorization();
        } else {
            // Y/Tcookieなし
            YConnectLogger.info(TAG, "not have Y/Tcookie.");

            // 最終応答処理
            finishLoginActivity(true);
        }
    }

    /**
     * 成功時の認証コールバック処理。
     */
    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true, false);
    }
}
