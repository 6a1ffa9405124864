/*
 * Tries to log in without user input. With a network connection it fetches data shared by other
 * apps. A shared ID token leads to an s_login call, and when that succeeds, to an authorization
 * request with prompt none. Without a shared ID token it falls back to a Custom Tabs flow when
 * that is allowed. Every failure path and a successful login end with finishLoginActivity(true),
 * while handing off to Custom Tabs ends with finishLoginActivity(false), and a failed
 * authorization first resets the login cookie when a Y or T cookie exists.
 */
package jp.co.weltalin.yconnect.sso;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginClient;
import jp.co.weltalin.yconnect.sso.chrome.ChromeZeroTapLoginClient;
import jp.co.weltalin.yconnect.sso.chrome.ChromeZeroTapLoginListener;
import jp.co.weltalin.yconnect.sso.util.DeviceUtil;

/**
 * 自動ログイン処理を行うActivity。
 */
public class ZeroTapLoginActivity extends LoginBaseActivity
                                  implements SloginCallbacks {

    static final String logTag = ZeroTapLoginActivity.class.getSimpleName();

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.ZERO_TAP_LOGIN;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // インターネット接続確認
        if (DeviceUtil.isConnectedToNetwork(getApplicationContext())) {
            // アプリ間SSOによる0Tapログインを試行
            final GetSharedData getSharedData = new GetSharedData(getApplicationContext());
            // The listener receives whatever shared data was found, possibly null. The snonce and
            // the ID token are checked separately, so a shared snonce is stored on the manager
            // even when no ID token came with it.
            getSharedData.perform(new GetSharedDataListener() {
                @Override
                public void onFinishedGetSharedData(SharedData sharedData) {
                    if (sharedData != null
                            && !TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                        YJLoginManager.getInstance().setSnonce(sharedData.getSharedSnonce());
                    }

                    if (sharedData != null
                            && !TextUtils.isEmpty(sharedData.getSharedIdToken())) {

                        // 取得したshared_id_tokenを引数にs_loginを実行
                        SloginClient sloginClient = new SloginClient();
                        // Callbacks are registered before callSLogin, so its result reaches
                        // succeedSlogin or failedSlogin on this activity.
                        sloginClient.setCallbacks(ZeroTapLoginActivity.this);
                        sloginClient.callSLogin(ZeroTapLoginActivity.this, sharedData.getSharedIdToken(), sharedData.getSharedSnonce(), getLoginTypeDetail());
                    } else if (!(YJLoginManager.getInstance().getEnableChromeZeroTapLogin() && ChromeZeroTapLoginClient.usableChromeCustomTabs(getApplicationContext()))
                            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                && !ChromeZeroTapLoginClient.hasChromeUpdated(getApplicationContext()))) {
                        // shared_id_tokenがなく、ChromeCustomTabsも起動できないためZeroTapログインは失敗とする
                        YConnectLogger.debug(logTag, "0tap fail. sharedIdToken is nothing and ChromeCustomTabs can not launch.");
                        finishLoginActivity(true);
                    } else {
                        // Reached only when Custom Tabs zero-tap is enabled and usable and, on API
                        // 21 or later, hasChromeUpdated returns true; otherwise the branch above
                        // ends the login.
                        Uri authUri = AppAuthorizationRequest.generateUri("none", SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);
                        // Warm-up reports back asynchronously, and the activity stays open until
                        // one of the two callbacks below finishes it.
                        ChromeZeroTapLoginClient.getInstance().warmup(ZeroTapLoginActivity.this, authUri, new ChromeZeroTapLoginListener() {
                            @Override
                            public void succeedChromeZerotapWarmUp(){
                                YConnectLogger.debug(logTag, "Succeed to WarmUp ChromeZerotap.");

                                // ダイアログを閉じる
                                dismissProgressDialog();

                                // ZeroTap用のURLをChromeTabsにて起動する
                                Uri authUri = AppAuthorizationRequest.generateUri("none", SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN);
                                String packageNameToUse = ChromeZeroTapLoginClient.getPackageNameToUse(getApplicationContext());
                                // The Custom Tabs page opens in the package chosen just above, and
                                // this activity then closes with false; this is the only path that
                                // passes false.
                                ChromeZeroTapLoginClient.getInstance().perform(ZeroTapLoginActivity.this, packageNameToUse, authUri);

                                // Activityの継続処理が不要となるため、ZeroTapログインActivityを終了する。
                                finishLoginActivity(false);
                            }

                            @Override
                            public void failedChromeZerotapWarmUp() {
                                YConnectLogger.info(logTag, "Failed to WarmUp ChromeZerotap.");
                                finishLoginActivity(true);
                            }
                        });
                    }
                }
            }, 2);
        } else {
            YConnectLogger.info(logTag, "Failed to ZeroTapLogin. Not connecting to network.");
            // Activityの継続処理が不要となるため、ZeroTapログインActivityを終了する。
            finishLoginActivity(true);
        }
    }

    @Override
    public void succeedSlogin() {
        // s_loginが成功した場合、認可リクエストをprompt=none指定で発行する
        LoginClient loginClient = new LoginClient(this,
                this,
                "none",
                getLoginTypeDetail());
        // prompt none is the OpenID Connect value that forbids any login or consent screen, so
        // this request succeeds only if a session already exists.
        loginClient.authorization();
    }

    @Override
    public void failedSlogin(String errorMessage) {
        // s_login失敗 -> Activityを終了する。
        finishLoginActivity(true);
    }

    @Override
    public void onSuccessLogin() {
        // ログイン成功 -> モーダルアクティビティを終了する
        finishLoginActivity(true);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException e) {
        // ログイン失敗の場合、強制的にログアウトを行う。
        if (YTcookieChecker.hasYcookieOrTcookie(getApplicationContext())) {
            CookieUtil.setYahooCookie(getApplicationContext(), null);
        }
        // ログイン失敗 -> モーダルアクティビティを終了する
        finishLoginActivity(true);
    }
}
