/*
 * Handles a login that arrives with a deep-link token and nonce. It parses the token and compares
 * its user with the user of the app's current ID token. It then does one of three things: nothing,
 * an account choice in ShowUserSelectViewActivity (request code 200), or the slogin loader with
 * the deep-link token. A successful slogin fetches shared data, may store its snonce in the login
 * manager, and starts a LoginClient authorization with the argument "none". Most failure paths
 * call loginManager.logout with request code 201, and the result of that call ends the activity.
 * Only dlToken and snonce survive recreation, through the saved-instance bundle.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.ult.LinkData;
import jp.co.weltalin.yconnect.core.ult.YConnectSmartSensor;
import jp.co.weltalin.yconnect.core.ult.YConnectUlt;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.LoginBaseActivity;
import jp.co.weltalin.yconnect.sso.LoginClient;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.SSONotification;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginCallbacks;
import jp.co.weltalin.yconnect.sso.api.slogin.SloginLoaderCallbacks;

/**
 * DeepLinkログインアクティビティ<br>
 * DeepLinkTokenを使用した自動的なYahoo! JAPAN IDの選択による認証とAPP SSOからの認証を行います。
 */
public class DeepLinkLoginActivity extends LoginBaseActivity implements SloginCallbacks {

    private YJLoginManager loginManager;
    /**
     * Raw deep-link token, taken from the launch extras or from saved state. startSloginLoader
     * sends it under the idToken key.
     */
    private String dlToken;

    // WebViewを利用したOAuth認証通信用
    private LoginClient loginClient;
    // Login APIを利用したセッション継続用
    private String snonce;
    /**
     * Read only from the launch extras. When true, a user mismatch goes straight to slogin and the
     * selection screen is skipped.
     */
    private boolean isForce;

    /**
     * Sends an action/status pair at each decision point, such as compare/same, select/back or
     * force/different.
     */
    private YConnectSmartSensor smartSensor;

    private static final String TAG4 = DeepLinkLoginActivity.class.getSimpleName();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loginManager = YJLoginManager.getInstance();
        smartSensor = new YConnectSmartSensor(this, loginManager.getClientId());
        // On recreation only the token and nonce are restored. The comparison and dispatch in the
        // else branch run only on first creation, so a recreated activity does not start a second
        // selection screen or slogin.
        if (savedInstanceState != null) {
            dlToken = savedInstanceState.getString("dlToken");
            snonce = savedInstanceState.getString("snonce");
        } else {
            Bundle bundle = getIntent().getExtras();
            dlToken = bundle.getString("dlToken");
            snonce = bundle.getString("snonce");
            isForce = bundle.getBoolean("isForce");
            // A null or empty token or nonce ends the activity before any parsing or network call.
            if (!areTokenAndSnonceValid(dlToken, snonce)) {
                YConnectLogger.info(TAG4, "dlToken or dlSnonce is invalid.");
                finishLoginActivity(true);
                return;
            }
            // This is loaded before its validity is checked, but it is only dereferenced after
            // isValidIdToken passes.
            IdTokenObject idTokenObject = DataManager.getInstance().loadIdToken(
                    getApplicationContext());
            DlTokenObject dlTokenObject;
            try {
                // The activity ends here if the token does not split into three parts, or if its
                // payload is not valid Base64URL JSON.
                dlTokenObject = new DlTokenObject(this.dlToken);
            } catch (IdTokenException e) {
                YConnectLogger.info(TAG4, e.getMessage());
                finishLoginActivity(true);
                return;
            }
            // With no valid app ID token there is no user to compare against, so the deep-link
            // user is logged in directly.
            if (!YJLoginManager.isValidIdToken(this)) {
                // 現在ログインしている ID が無い場合、sloginをして終了
                smartSensor.sendActionStatusLog("compare", "none");
                YConnectLogger.info(TAG4, "App user is not login.");
                startSloginLoader();
                return;
            }
            String appUserId = idTokenObject.getYid();
            String dlUserId = dlTokenObject.getUserId();
            // The comparison ignores case. For example, a deep-link user_id "ABC" matches an app
            // yid "abc" and counts as the same user. A missing user_id parses to an empty string,
            // which matches no non-empty yid.
            boolean diffUserId = !dlUserId.equalsIgnoreCase(appUserId);
            if (!diffUserId) {
                // 同じユーザの場合 sloginをスキップして終了
                YConnectLogger.info(TAG4, "App userID equals DeepLink userID. Therefore, do nothing");
                smartSensor.sendActionStatusLog("compare", "same");
                finishLoginActivity(true, false);
                return;
            }
            if (!isForce) {
                YConnectLogger.info(TAG4, "App userID is different from DeepLink userID.");
                smartSensor.sendActionStatusLog("compare", "different");
                String srcAlias = dlTokenObject.getAlias();
                String srcYid = dlTokenObject.getUserId();
                String dstAlias = idTokenObject.getAlias();
                String dstYid = idTokenObject.getYid();

                // The progress dialog is closed before control passes to the selection screen.
                dismissProgressDialog();

                if (loginManager.getNotification() != null) {
                    // ULT ID 選択基準 送信 (ユーザーの選択状態が getIdToken で取得できる状態で送ること)
                    HashMap<String, String> params = YConnectUlt
                            .createUltParameter("select", YJLoginManager.isValidIdToken(this));
                    // Both link values start at 0. On a click, notifyYidSelected reports
                    // contents/skip for the app account or contents/dllogin for the deep-link
                    // account.
                    LinkData linkData = new LinkData("contents");
                    linkData.add("dllogin", "0");
                    linkData.add("skip", "0");
                    List<LinkData> linkDataList = new ArrayList<LinkData>();
                    linkDataList.add(linkData);
                    loginManager.getNotification().onUltViewParameter(params, linkDataList);
                }

                // The src extras describe the deep-link user and the dst extras describe the app's
                // current user. The selection screen returns only the yid of the side the user
                // chose.
                Intent selectYidIntent = new Intent(this, ShowUserSelectViewActivity.class);
                selectYidIntent.putExtra("customViewInfo", loginManager.getSelectYidViewInfo());
                selectYidIntent.putExtra("alias_src", srcAlias);
                selectYidIntent.putExtra("yid_src", srcYid);
                selectYidIntent.putExtra("alias_dst", dstAlias);
                selectYidIntent.putExtra("yid_dst", dstYid);
                startActivityForResult(selectYidIntent, 200);
                return;
            }
            // Forceの場合、DeepLinkのユーザーIDでsloginを実行
            YConnectLogger.info(TAG4, "Force DeepLink using DeepLink userID.");
            // The force path sends a force/different log, not compare/different, before slogin
            // runs with the deep-link token.
            smartSensor.sendActionStatusLog("force", "different");
            startSloginLoader();
        }
    }

    /**
     * Returns true only if both strings are non-null and non-empty. For example, ("abc", "") gives
     * false and (null, "x") gives false.
     */
    private static boolean areTokenAndSnonceValid(String token, String nonce) {
        return !(token == null || nonce == null || token.length() == 0 || nonce.length() == 0);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // The selection screen returns a canceled result with non-null data when its HTML
                // template cannot be built. That case logs out with request code 201, whose result
                // finishes the activity.
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    smartSensor.sendActionStatusLog("select", "error");
                    loginManager.logout(this, 201);
                    return;
                }

                // ユーザーの選択がなかった場合
                if (data == null) {
                    // Null data, as when the selection screen is closed with back, counts as a
                    // cancel. The listener is told and the activity ends without slogin.
                    smartSensor.sendActionStatusLog("select", "back");
                    YConnectLogger.info(TAG4, "UserID is not selected. Therefore, do nothing.");
                    // キャンセル通知
                    SSONotification notification = YJLoginManager.getInstance().getNotification();
                    if (notification != null) {
                        notification.onCancelDeepLinkLogin();
                    }
                    finishLoginActivity(false, false);
                    return;
                }
                // The bundle holds "id" and only the yid key for the chosen side. So yid_dst is
                // read only in the app branch and yid_src only in the deep-link branch.
                Bundle bundle = data.getExtras();
                // アプリの値の選択した場合
                if ("dst_alias".equals(bundle.getString("id"))) {
                    smartSensor.sendActionStatusLog("select", "app");
                    String yidDst = bundle.getString("yid_dst");
                    // The listener's return value is ignored here, because the app account is kept
                    // in either case.
                    notifyYidSelected(yidDst, false, "contents", "skip");
                    YConnectLogger.info(TAG4, "App userID is selected. Therefore, do nothing.");
                    finishLoginActivity(true, false);
                    return;
                }
                // DeepLinkの値を選択した場合
                smartSensor.sendActionStatusLog("select", "web");
                String yidSrc = bundle.getString("yid_src");
                // A true result means the listener handled the choice itself, so slogin is skipped
                // and the activity ends. With no notification registered the result is false, and
                // slogin runs.
                boolean selectSplit = notifyYidSelected(yidSrc, true, "contents", "dllogin");
                if (!selectSplit){
                    // ログインダイアログ表示
                    showProgressDialog();
                    // ログイン実行
                    startSloginLoader();
                } else {
                    finishLoginActivity(true);
                }
                break;
            case 201:
                // This is the result of a logout started with request code 201 from a failure
                // path, and it just ends the activity.
                finishLoginActivity(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // These two values are enough for startSloginLoader to rebuild its parameters after
        // recreation.
        outState.putString("dlToken", dlToken);
        outState.putString("snonce", snonce);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back walks the LoginClient WebView's history, and on its first page it logs out with
        // request code 201. With no WebView the method returns false and does not call the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                WebView webView = null;
                if (loginClient != null) {
                    webView = loginClient.getWebView();
                }
                if (webView != null) {
                    if (!webView.canGoBack()) {
                        loginManager.logout(this, 201);
                    } else {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onSuccessLogin() {
        finishLoginActivity(true);
    }

    @Override
    public void onFailureLogin(final YJLoginException exception) {
        // Any error code other than interaction_required logs out. That one code instead reruns
        // authorization in a WebView with an empty third argument, so the user can take part.
        if (!"interaction_required".equals(exception.getErrorCode())) {
            loginManager.logout(this, 201);
            return;
        }

        // 認証画面の再処理
        loginClient = new LoginClient(this, this, "", getLoginTypeDetail());
        loginClient.authorization();
    }

    /**
     * ローダーを利用してLogin API(slogin)を呼び出す。<br>
     * DeepLinkTokenを指定する。
     */
    private void startSloginLoader() {
        Bundle params = new Bundle();
        // ログインリダイレクトに必要なデータをBundleに詰め、sloginを叩く
        params.putString("idToken", dlToken);
        params.putString("snonce", snonce);
        params.putString("loginType", "deeplink");
        params.putString("redirectUri", loginManager.getCustomUriScheme());
        params.putString("clientId", loginManager.getClientId());
        params.putString("sdk", YJLoginManager.getVersion());
        params.putSerializable("loginTypeDetail", getLoginTypeDetail());
        // The deep-link token goes under the idToken key, and the request version is fixed at 2.
        params.putInt("version", 2);
        SloginLoaderCallbacks callbacks = new SloginLoaderCallbacks(
            getApplicationContext(), this);
        // Loader id 0 is destroyed in both succeedSlogin and failedSlogin. initLoader reuses an
        // existing loader with the same id and does not start a new one.
        getSupportLoaderManager().initLoader(
            0,
            params,
            callbacks
        );
    }

    /**
     * Reports the chosen yid, and whether it came from the deep link, to the registered
     * notification. It then sends the click parameters rsec and rseq with "0". It returns the
     * listener's answer, or false when no notification is registered.
     */
    private boolean notifyYidSelected(final String ssoListUserYid,
                               final boolean isDeeplinkValue,
                               final String rsec,
                               final String rseq) {
        if (loginManager.getNotification() != null) {
            // 選択されたIDを通知して、実行結果を取得する
            boolean result = loginManager.getNotification().onSelectYid(ssoListUserYid, isDeeplinkValue);

            // ULT クリックパラメータ通知
            loginManager.getNotification().onUltClickParameter(rsec, rseq, "0");
            return result;
        }

        return false;
    }

    @Override
    public void succeedSlogin() {
        YConnectLogger.info(TAG4, "Slogin success.");
        getSupportLoaderManager().destroyLoader(0);
        new GetSharedData(getApplicationContext())
                .perform(new GetSharedDataListener() {
                    @Override
                    public void onFinishedGetSharedData(final SharedData sharedData) {
                        // The shared snonce replaces the login manager's value only when it is
                        // present and non-empty. Authorization starts in either case, after the
                        // shared data arrives.
                        if (sharedData != null && !TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                            loginManager.setSnonce(sharedData.getSharedSnonce());
                        }
                        loginClient = new LoginClient(DeepLinkLoginActivity.this,
                                DeepLinkLoginActivity.this, "none", getLoginTypeDetail());
                        loginClient.authorization();
                    }
                });
    }

    @Override
    public void failedSlogin(final String message) {
        YConnectLogger.info(TAG4, "Slogin failed.");
        getSupportLoaderManager().destroyLoader(0);
        // The message is not used. Logout with request code 201 then leads to finishing the
        // activity.
        loginManager.logout(this, 201);
    }

    /**
     * DeepLinkからログインするログインタイプを取得する<br>
     * ここで設定されたログインタイプが認可APIを呼び出す際に使用される
     */
    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        // This value goes into the slogin parameters and into every LoginClient created in this
        // activity.
        return SSOLoginTypeDetail.DEEP_LINK_LOGIN;
    }
}
