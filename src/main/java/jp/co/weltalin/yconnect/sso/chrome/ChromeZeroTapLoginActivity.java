/*
 * Finishes a login when the browser redirects back to the app with an authorization response.
 * onCreate parses the redirect URI with the custom URI scheme and the cached state, then passes
 * the result to a LoginClient that has cookie saving turned off. When onSuccessLogin runs, it
 * calls slogin with the stored ID token and snonce, saves the resulting cookie under the user ID
 * from the token, and closes the activity. Every path ends in finishLoginActivity, so the activity
 * never stays open after the flow.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sso.LoginBaseActivity;
import jp.co.weltalin.yconnect.sso.LoginClient;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;

/**
 * ChromeのZeroTapリダイレクト用Activity
 */
public class ChromeZeroTapLoginActivity extends LoginBaseActivity {

    /**
     * ログ出力用タグ
     */
    static final String TAG3 = ChromeZeroTapLoginActivity.class.getSimpleName();

    /**
     * Given to both LoginClient and SloginClient so each tags this flow as the zero-tap type.
     */
    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is already in place when the base class's
        // onCreate runs.
        super.disableNotifyStartLogin();
        super.onCreate(savedInstanceState);
        YConnectLogger.debug(TAG3, "onCreate ChromeZeroTapLoginActivity");

        // The redirect URI from the browser carries the authorization response as its data.
        final Uri intentUri = Uri.parse(getIntent().getDataString());
        // The state cached when the request was prepared is passed to parseAuthorizationResponse
        // together with the custom URI scheme.
        final String state = ParamCacheUtil.getState();
        try {
            AuthorizationResult result =
                    AuthorizationClient.parseAuthorizationResponse(intentUri, YJLoginManager.getInstance().getCustomUriScheme(), state);
            // 認可レスポンスを元にログイン処理を続行する
            LoginClient loginClient = new LoginClient(this, this, "none", getLoginTypeDetail());
            // LoginClient does not save a cookie here; onSuccessLogin gets the cookie through
            // slogin and stores it under the user ID instead.
            loginClient.disableSaveCookie();
            loginClient.succeedAuthorization(result);
        } catch (AuthorizationException e) {
            // 認可レスポンスの解析に失敗した場合はActivityを終了する
            YConnectLogger.info(TAG3, e.getMessage());
            // A parse failure closes the activity without attempting login.
            finishLoginActivity(true);
        }
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        // A login failure closes the activity in the same way as a parse failure.
        finishLoginActivity(true);
    }

    @Override
    public void onSuccessLogin() {
        final DataManager dataManager = DataManager.getInstance();
        final String idToken = dataManager.loadIdTokenString(getApplicationContext());
        final String snonce = YJLoginManager.getInstance().getSnonce();
        // callSLogin needs both the ID token and the snonce, so if either is empty the activity
        // closes without calling it.
        if (TextUtils.isEmpty(idToken) || TextUtils.isEmpty(snonce)) {
            finishLoginActivity(true);
        } else {
            SloginClient client = new SloginClient();
            client.setCallbacks(new SloginCallbacks() {
                @Override
                public void succeedSlogin() {
                    String yahooCookie = CookieUtil.getYahooCookie(ChromeZeroTapLoginActivity.this);
                    if (!TextUtils.isEmpty(yahooCookie)) {
                        // The cookie is stored only when both the cookie and the user ID taken
                        // from the ID token are non-empty; otherwise nothing is saved.
                        String yid = TokenUtil.getUserIdFromIdToken(idToken);
                        if (!TextUtils.isEmpty(yid)) {
                            // ログイン用Cookieを保存します。
                            dataManager.saveYahooCookie(getApplicationContext(), yid, yahooCookie);
                        }
                    }
                    // The activity closes whether or not a cookie was stored.
                    finishLoginActivity(true);
                }

                @Override
                public void failedSlogin(String error) {
                    YConnectLogger.warn(TAG3, "failed to save cookie. error=" + error);
                    Context context = getApplicationContext();
                    // Removes the account data and saved login ID of the user currently loaded, if
                    // there is one.
                    String yid = dataManager.loadLoginYID(ChromeZeroTapLoginActivity.this.getApplicationContext());
                    if (yid != null) {
                        dataManager.deleteAccountData(context, yid);
                        dataManager.deleteLoginYID(context, yid);
                    }
                    // Unlike the other exits, this one passes a second, false argument.
                    finishLoginActivity(true, false);
                }
            });
            // The outcome arrives through the callbacks set above, and each callback ends by
            // closing the activity.
            client.callSLogin(this, idToken, snonce, getLoginTypeDetail());
        }
    }
}
