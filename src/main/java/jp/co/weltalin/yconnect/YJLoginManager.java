/*
 * Acts as the process-wide entry point of a login SDK, built around a lazily created singleton.
 * That singleton holds the client id, custom URI scheme, scope and SSO display settings that init
 * fills in. Most public methods either build an Intent for a dedicated Activity and start it for a
 * result, or read and write token, account and counter data through the DataManager singleton and
 * AppLoginDataStorage. Login state is judged from a stored, unexpired ID token together with a
 * cookie check. Access-token refresh runs synchronously against the token endpoint, and concurrent
 * callers of the listener variant share one refresh and one result. init must run before
 * refreshing, since it supplies the client id and runs the DataManager migration.
 */
package jp.co.weltalin.yconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenClient;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oidc.UserInfoClient;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.YAccount;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.YIDUtil;
import jp.co.weltalin.yconnect.sso.AppLoginDataStorage;
import jp.co.weltalin.yconnect.sso.AppLoginListener;
import jp.co.weltalin.yconnect.sso.CustomizeViewBuilder;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.GetTokenAsyncTaskActivity;
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity;
import jp.co.weltalin.yconnect.sso.PromotionLoginActivity;
import jp.co.weltalin.yconnect.sso.RefreshTokenListener;
import jp.co.weltalin.yconnect.sso.RefreshTokenResult;
import jp.co.weltalin.yconnect.sso.RegisterNewAccountActivity;
import jp.co.weltalin.yconnect.sso.SSONotification;
import jp.co.weltalin.yconnect.sso.SelectAccountLoginActivity;
import jp.co.weltalin.yconnect.sso.ShowPromotionViewActivity;
import jp.co.weltalin.yconnect.sso.TokenChecker;
import jp.co.weltalin.yconnect.sso.YJLoginException;
import jp.co.weltalin.yconnect.sso.YTcookieChecker;
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity;
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutInvisibleActivity;
import jp.co.weltalin.yconnect.sso.logout.LogoutListener;
import jp.co.weltalin.yconnect.sso.logout.LogoutWebViewClient;
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity;
import jp.co.weltalin.yconnect.sso.update.UpdateToV2TokenActivity;
import jp.co.weltalin.yconnect.sso.update.UpdateToV2TokenUtil;
import jp.co.weltalin.yconnect.sso.util.Url;

public class YJLoginManager {
    /**
     * Used as the log tag, and embedded in the description of the expired-ID-token exception
     * thrown by refreshToken.
     */
    private final static String TAG = YJLoginManager.class.getSimpleName();
    private static final String NON_LOGIN_PROFILE_PICTURE_URL = "http://i.yimg.jp/images/account/sp/img/display_name/user/512/00.png";
    private static final String VERSION = "6.0.5";

    /**
     * YConnect TOKEN_ENDPOINT URL
     */
    private static final String TOKEN_ENDPOINT_URL = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/token";
    /**
     * YConnect USER_INFO_ENDPOINT URL
     */
    private static final String USER_INFO_ENDPOINT_URL = "https://userinfo.yahooapis.jp/yconnect/v2/attribute";

    /**
     * Created on the first getInstance call and never replaced afterwards. The constructor is
     * private, so this is the only instance.
     */
    private static YJLoginManager instance;

    /**
     * Null until init runs; it is sent as the client id in the refresh request built by
     * refreshToken.
     */
    private String clientId;
    private String customUriScheme;
    /**
     * Guarded by mLockObj together with refreshTokenListenerList. It is true while one thread is
     * inside the network part of refreshToken(Context, RefreshTokenListener).
     */
    private boolean isRefreshTokenRunning = false;
    /**
     * Listeners waiting on the refresh in progress. Every caller, including the one that starts
     * the refresh, adds itself here, and the whole list is drained when the refresh finishes.
     */
    private List<RefreshTokenListener> refreshTokenListenerList = new LinkedList<>();
    /**
     * Guards only the running flag and the listener list. The network call itself runs outside
     * this lock.
     */
    private Object mLockObj = new Object();

    // For SSO
    private String scope;
    /**
     * Set by setSnonce and read through getSnonce. The deepLinkLogin methods take their own snonce
     * argument and do not read this field.
     */
    public String snonce;
    /**
     * Set by setPromoView and attached to the promotion Intent as the customViewInfo extra. If
     * setPromoView was never called, that extra is null.
     */
    private CustomizeViewInfo promotionViewInfo;
    private CustomizeViewInfo selectYidViewInfo;
    /**
     * This and the next three flags are false until init runs; init sets notifyLogin and
     * carrierLogin to true and this one to false.
     */
    private boolean enableChromeZeroTapLogin;
    private boolean carrierLogin;
    /**
     * Created anew by setListener and cleared by removeListener. It is null whenever no listener
     * is set.
     */
    private SSONotification notification;
    private boolean notifyLogin;

    private YJLoginManager() {
    }

    public static void disableSSLCheck() {
        YHttpClient.disableSSLCheck();
    }

    public static void enableSSLCheck() {
        YHttpClient.enableSSLCheck();
    }

    /**
     * インスタンスを取得します。
     * @return インスタンス
     */
    @NonNull
    public synchronized static YJLoginManager getInstance() {
        // The method is synchronized on the class, so two threads making the first call cannot
        // create two instances.
        if (instance == null) {
            instance = new YJLoginManager();
        }
        return instance;
    }

    /**
     * 非ログイン時に表示するプロフィール画像URLを取得します。
     * @return プロフィール画像URL
     */
    @NonNull
    public static String getNonLoginProfilePictureUrl(){
        return NON_LOGIN_PROFILE_PICTURE_URL;
    }

    /**
     * YJLoginSDKのバージョンを取得します。
     * @return バージョン情報
     */
    @NonNull
    public static String getVersion() {
        return VERSION;
    }

    /**
     * 端末にログイン情報が保存されているか確認します。
     * @param context ApplicationContext
     * @return ログインしているか否か
     */
    public static boolean isLogin(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // Both checks must pass: isValidIdToken must accept the stored token, and YTcookieChecker
        // must report a cookie. Failing either one reports logout.
        if (!isValidIdToken(appContext) || !YTcookieChecker.hasYTcookie(appContext)) {
            YConnectLogger.info(TAG, "Status is Logout.");
            return false;
        } else {
            YConnectLogger.info(TAG, "Status is Login.");
            return true;
        }
    }

    /**
     * ログインが必要なURLか判定します。
     * @param urlString URL(String)
     * @return ログインが必要なURLか否か
     */
    public static boolean isLoginURL(@NonNull String urlString) {
        Url url = new Url(urlString);
        return url.isLoginUrl();
    }

    /**
     * 正しいIDトークンが保存されているか確認します。
     * @param context ApplicationContext
     * @return 正しいIDトークンか
     */
    public static boolean isValidIdToken(@NonNull Context context) {
        Context appContext = context.getApplicationContext();

        DataManager dataManager = DataManager.getInstance();
        IdTokenObject idToken = dataManager.loadIdToken(appContext);
        // Converts milliseconds to whole seconds by integer division, so 5500 ms becomes 5.
        // TokenChecker receives a seconds value here.
        long currentTimeStamp = new Date().getTime() / 1000;

        // The null check short-circuits before the expiry check. TokenChecker is given only the
        // context and time, not the idToken loaded here.
        if(idToken == null || TokenChecker.isIdTokenExpired(appContext, currentTimeStamp)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles two cases, and the yid comparison ignores case. For the currently logged-in yid,
     * cookies are removed asynchronously before local data is deleted. For any other stored yid,
     * the data is deleted at once.
     */
    @UiThread
    private void logout(@NonNull Context context, @NonNull String yid,
                                @Nullable LogoutListener logoutListener, final boolean isDeletePreviousStyleCookie) {
        Context appContext = context.getApplicationContext();
        final DataManager dataManager = DataManager.getInstance();
        final Context fAppContext = appContext;
        final String fYid = yid;
        final Context fContext = context;
        final LogoutListener fLogoutListener = logoutListener;

        if (yid.equalsIgnoreCase(dataManager.loadLoginYID(appContext))) {
            // Local deletion waits for deleteLoginCookie to report success. A failed cookie
            // deletion therefore leaves the account data and login yid in place, and only the
            // listener's failure callback runs.
            LogoutWebViewClient.deleteLoginCookie(appContext, new LogoutListener() {
                @Override
                public void onLogoutSuccess() {
                    dataManager.deleteAccountData(fAppContext, fYid);
                    dataManager.deleteLoginYID(fAppContext, fYid);
                    // Only this branch records the last logout time that
                    // calDurationWithNoCredentials measures from. Logging out a non-active account
                    // does not reset that clock.
                    new AppLoginDataStorage(fContext).saveLastLogoutTime(String.valueOf(System.currentTimeMillis()));
                    if (fLogoutListener != null) {
                        fLogoutListener.onLogoutSuccess();
                    }
                }

                @Override
                public void onLogoutFailure() {
                    if (fLogoutListener != null) {
                        fLogoutListener.onLogoutFailure();
                    }
                }
            }, isDeletePreviousStyleCookie);
            return;
        }

        // A yid that is neither the current one nor in the stored list ends in onLogoutFailure,
        // with nothing deleted.
        List<String> yidList = dataManager.loadLoginYIDList(context);
        if (!YIDUtil.containsIgnoreCase(yidList, yid)) {
            YConnectLogger.warn(TAG, "Target yid is not login yet.");

            if (logoutListener != null) {
                logoutListener.onLogoutFailure();
            }
            return;
        }
        // The account's stored data is removed first, then its yid is dropped from the login list.
        // No cookie is touched on this path.
        dataManager.deleteAccountData(appContext, yid);
        dataManager.deleteLoginYID(context, yid);

        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    private void setClientId(@NonNull String appId) {
        clientId = appId;
    }

    private void setCustomUriScheme(@NonNull String customUriScheheme) {
        customUriScheme = customUriScheheme;
    }

    private void setPromotionView(@NonNull Intent intent) {
        intent.putExtra("customViewInfo", promotionViewInfo);
    }

    /**
     * 引数で渡されたURLがアプリログインの対象となっているかを調べます。
     * @param context Context
     * @param urlString リクエストするURL
     * @return アプリログインを実行してもいいかどうか
     */
    public static boolean shouldAppLoginUrl(@NonNull Context context, @NonNull String urlString) {
        Context appContext = context.getApplicationContext();

        if (YJLoginManager.isLoginURL(urlString)) {
            Url url = new Url(urlString);
            // Only a login URL can qualify. It must also lack the scrum parameter, and then either
            // have no cookie present or carry the another-login parameter. For example, a login
            // URL without the scrum parameter, on a device with no cookie, yields true.
            return !url.hasScrumParam() && (!YTcookieChecker.hasYTcookie(appContext) || url.hasAnotherLoginParam());
        }
        return false;
    }

    /**
     * 複数アカウント利用を有効にします。
     */
    public void allowMultiAccount(){
        DataManager dataManager = DataManager.getInstance();
        dataManager.allowMultiAccount();
    }

    /**
     * Returns the seconds elapsed since the stored promotion-dialog display time. When no display
     * time is stored, it falls back to the time since the last logout.
     */
    public long calDurationFromLoginPromotionDialogDisplayTime(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        AppLoginDataStorage appLoginDataStorage = new AppLoginDataStorage(appContext);

        String lastDateString = appLoginDataStorage.loadLoginPromotionDialogDisplayTime();
        if (lastDateString == null || lastDateString.trim().length() == 0) {
            //一度もログイン連携の表示をしていない場合はログアウトからの経過時間を返す
            //ログアウト履歴もない場合は現在時刻を保存し、それ以降の経過時間を算出する基準とする
            long durationWithNoCredentials = calDurationWithNoCredentials(appContext);
            // Zero means either no logout time is recorded or the logout was under a second ago.
            // The current time is then saved as the reference point, so the next call takes the
            // else branch and measures from it.
            if (durationWithNoCredentials == 0) {
                appLoginDataStorage.saveLoginPromotionDialogDisplayTime(String.valueOf(System.currentTimeMillis()));
            }
            return durationWithNoCredentials;
        } else {
            // The stored text is milliseconds since the epoch, as written with
            // System.currentTimeMillis. Long.parseLong throws NumberFormatException for text that
            // is not a plain number. For example, a stored 1000000 with the clock at 1090500
            // returns 90500 / 1000 = 90 seconds.
            long millis = Long.parseLong(lastDateString);
            return (System.currentTimeMillis() - millis) / 1000;
        }
    }

    /**
     * 前回アプリ上からログアウトしてから
     * ログインせずに現在何秒経過しているかを取得する
     */
    public long calDurationWithNoCredentials(@NonNull Context context) {
        AppLoginDataStorage appLoginDataStorage = new AppLoginDataStorage(context.getApplicationContext());
        String dateString = appLoginDataStorage.loadLastLogoutTime();

        // A null or blank stored value counts as never logged out and yields 0.
        if (dateString == null || dateString.trim().length() == 0) {
            return 0;
        }

        long millis = Long.parseLong(dateString);
        // Integer division truncates, so a logout 2999 ms ago counts as 2 seconds. If the device
        // clock has moved back past the stored time, the result is negative.
        long durationInSeconds = (System.currentTimeMillis() - millis) / 1000;
        return durationInSeconds;
    }

    /**
     * アプリログアウト回数保存データの削除を実施します
     * @param context ApplicationContext
     */
    public void clearNumOfLaunchAppLogoutState(@NonNull Context context) {
        AppLoginDataStorage appLoginDataStorage = new AppLoginDataStorage(context.getApplicationContext());
        appLoginDataStorage.deleteNumOfLaunchAppLogoutState();
    }

    public void deepLinkLogin(
            @NonNull Activity activity,
            @NonNull String dlToken, @NonNull String snonce,
            int requestCode) {
        // Delegates with forceLogin set to false.
        deepLinkLogin(activity, dlToken, snonce, requestCode, false);
    }

    public void deepLinkLogin(
            @NonNull Activity activity,
            @NonNull String dlToken, @NonNull String snonce,
            int requestCode, boolean forceLogin) {
        Intent intent = deepLinkLoginIntent(activity, dlToken, snonce, forceLogin);
        activity.startActivityForResult(intent, requestCode);
    }

    public void deepLinkLogin(
            @NonNull Fragment fragment,
            @NonNull String dlToken,
            @NonNull String snonce,
            int requestCode) {
        // Starting from the fragment routes the result to the fragment's onActivityResult. This
        // overload has no forceLogin variant, so isForce is always false. The fragment must be
        // attached, or getActivity returns null.
        Intent intent = deepLinkLoginIntent(fragment.getActivity(), dlToken, snonce);
        fragment.startActivityForResult(intent, requestCode);
    }

    public Intent deepLinkLoginIntent(@NonNull Context context, @NonNull String dlToken, @NonNull String snonce) {
        return deepLinkLoginIntent(context, dlToken, snonce, false);
    }

    public Intent deepLinkLoginIntent(@NonNull Context context, @NonNull String dlToken,
                                             @NonNull String snonce, boolean forceLogin) {
        // Packs the three arguments under the keys dlToken, snonce and isForce. The Intent targets
        // DeepLinkLoginActivity through the application context.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, DeepLinkLoginActivity.class);
        intent.putExtra("dlToken", dlToken);
        intent.putExtra("snonce", snonce);
        intent.putExtra("isForce", forceLogin);
        return intent;
    }

    /**
     * 保存されているユーザー情報を削除します。
     */
    public void deleteUserInfo(@NonNull Context context){

        Context appContext = context.getApplicationContext();

        DataManager dataManager = DataManager.getInstance();
        dataManager.deleteUserInfo(appContext);
    }

    public void enableChromeZeroTapLogin(boolean enable) {
        enableChromeZeroTapLogin = enable;
    }

    /**
     *
     * @return キャリアログインを行うか
     */
    public boolean getCarrierLogin(){
        return carrierLogin;
    }

    /**
     *
     * @return Client ID
     */
    @Nullable
    public String getClientId() {
        return clientId;
    }

    /**
     *
     * @return カスタムUrl Scheme
     */
    @Nullable
    public String getCustomUriScheme() {
        return customUriScheme;
    }

    public boolean getEnableChromeZeroTapLogin() {
        return enableChromeZeroTapLogin;
    }

    /**
     * ログインしているアカウントの一覧を取得します
     * シングルログインの場合は一件だけリストが返却され、
     * マルチログインが有効の場合は複数のリストが返却されます
     */
    @NonNull
    public List<YAccount> getLoginAccounts(@NonNull Context context){
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        // Each returned YAccount carries only its yid. A null or empty stored list, as judged by
        // StringUtil.isEmptyList, gives an empty list, never null.
        List<String> yidList = dataManager.loadLoginYIDList(appContext);

        List<YAccount> accounts;
        if (!StringUtil.isEmptyList(yidList)) {
            accounts = new ArrayList<>(yidList.size());
            for (String yid : yidList) {
                YAccount account = new YAccount();
                account.setYid(yid);
                accounts.add(account);
            }
        } else {
            accounts = new ArrayList<>();
        }
        return accounts;
    }

    /**
     * ログインコールバックの取得
     * @return SSONotification
     */
    @Nullable
    public SSONotification getNotification() {
        return notification;
    }
    /**
     * ログインコールバック判定
     * @return boolean
     */
    public boolean getNotifyLogin(){
        return notifyLogin;
    }

    /**
     * アプリからログアウトした回数を取得します
     * @param context ApplicationContext
     * @return num
     */
    public int getNumOfLaunchedAppWithNoCredentials(@NonNull Context context) {
        AppLoginDataStorage appLoginDataStorage = new AppLoginDataStorage(context.getApplicationContext());
        // A missing or blank stored value means 0. Non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        String dateString = appLoginDataStorage.loadNumOfLaunchAppLogoutState();

        if (dateString == null || dateString.trim().length() == 0) {
            return 0;
        }

        int num = Integer.parseInt(dateString);
        return num;
    }

    /**
     *
     * @return Scopes
     */
    @Nullable
    public String getScope() {
        return scope;
    }

    public CustomizeViewInfo getSelectYidViewInfo() {
        return selectYidViewInfo;
    }

    /**
     * @return snonce
     */
    @Nullable
    public String getSnonce() {
        return snonce;
    }

    /**
     * トークン取得処理を行う画面を起動します。<br>
     *
     * @see jp.co.weltalin.yconnect.sso.RefreshTokenResult
     */
    public void getTokenAsyncTask(@NonNull Activity activity, int requestCode) {
        Intent intent = getTokenAsyncTaskIntent(activity);
        // The started Activity reports back to this Activity with the given requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public Intent getTokenAsyncTaskIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, GetTokenAsyncTaskActivity.class);
    }

    /**
     * アプリからログアウトした回数を１回増やします
     * @param context Context
     */
    public void incrementNumOfLaunchedAppWithNoCredentials(@NonNull Context context) {
        AppLoginDataStorage appLoginDataStorage = new AppLoginDataStorage(context.getApplicationContext());
        String numString = appLoginDataStorage.loadNumOfLaunchAppLogoutState();

        int num = 0;
        // A missing or blank count starts from 0, so the first call saves 1 and a stored 4 becomes
        // 5. clearNumOfLaunchAppLogoutState resets it.
        if (numString != null && numString.trim().length() != 0) {
            num = Integer.parseInt(numString);
        }

        num++;

        appLoginDataStorage.saveNumOfLaunchAppLogoutState(String.valueOf(num));
    }

    /**
     * YJLoginManagerの初期化メソッド
     * 本クラスの本メソッド以外の処理を使う前に必ず本処理を行ってください。
     *
     * @param context Context
     */
    public void init(@NonNull Context context, @NonNull String appId, @NonNull String customUriawdScheheme) {
        // Calling init again resets scope to openid and profile and restores the flag defaults
        // below. Customisations of scope, notifyLogin, carrierLogin or Chrome zero-tap must
        // therefore be applied after init.
        Context appContext = context.getApplicationContext();

        // REQUIRED
        setClientId(appId);
        setCustomUriScheme(customUriawdScheheme);

        // INIT PARAMETER
        setScope("openid", "profile");
        setNotifyLogin(true); //ログインコールバック
        setCarrierLogin(true); //キャリアログイン
        enableChromeZeroTapLogin(false); //ChromeZeroTapLoginのデフォルトはoff
        DataManager dataManager = DataManager.getInstance();
        // Runs the DataManager migration last. shouldUpdateToV2Token later compares the stored
        // migration version against the latest one to decide whether stored data must be wiped.
        dataManager.migrate(appContext);
    }

    /**
     * アクセストークンが有効期限切れかどうか判定します。
     * @param context ApplicationContext
     * @return アクセストークンが有効期限切れかどうか
     */
    public boolean isAccessTokenExpired(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return TokenChecker.isAccessTokenExpired(appContext);
    }

    public void issueRefreshToken(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(issueRefreshTokenIntent(activity), requestCode);
    }

    public void issueRefreshToken(@NonNull Fragment fragment, int requestCode) {
        Intent intent = issueRefreshTokenIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode);
    }

    public Intent issueRefreshTokenIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, IssueRefreshTokenActivity.class);
    }

    /**
     * アクセストークンをdatastoreから読み込みます。
     * @param context ApplicationContext
     * @return Access Token
     */
    @Nullable
    public String loadAccessToken(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        BearerToken bearerToken = dataManager.loadAccessToken(appContext);
        // Reads the stored BearerToken and returns null when none is stored. loadRefreshToken
        // reads the same object for its other field.
        return bearerToken == null ? null : bearerToken.getAccessToken();
    }

    /**
     * IDトークンを読み込みます。
     * @param context ApplicationContext
     * @return IDToken
     */
    @Nullable
    public String loadIdToken(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        return dataManager.loadIdTokenString(appContext);
    }

    /**
     * リフレッシュトークンをdatastoreから取り出します
     * @param context ApplicationContext
     * @return Refresh Token
     */
    @Nullable
    public String loadRefreshToken(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        // Loads the same stored BearerToken as loadAccessToken but returns its refresh token
        // instead.
        BearerToken bearerToken = dataManager.loadAccessToken(appContext);
        return bearerToken == null ? null : bearerToken.getRefreshToken();
    }

    @Nullable
    public UserInfoObject loadUserInfo(@NonNull Context context){
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        return dataManager.loadUserInfo(appContext);
    }

    /**
     * yidをdatastoreから取り出します
     * @param context ApplicationContext
     * @return yid
     */
    @Nullable
    public String loadYid(@NonNull Context context) {
        Context appContext = context.getApplicationContext();

        DataManager dataManager = DataManager.getInstance();
        // The yid comes from the stored ID token, not from the login yid list. It is therefore
        // null whenever no ID token is stored.
        IdTokenObject idToken = dataManager.loadIdToken(appContext);

        return idToken != null ? idToken.getYid() : null;
    }

    /**
     * 保存されているアカウント情報
     * @param yid
     * @return true:成功 false:失敗
     */
    public boolean login(@NonNull Context context, @NonNull String yid) {
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();

        // Switches the active account without any network call. Only a yid already in the stored
        // list, compared ignoring case, becomes the login yid, and the cookie saved for it is
        // installed through CookieUtil. An unknown yid returns false and changes nothing.
        List<String> yidList = dataManager.loadLoginYIDList(appContext);
        if(YIDUtil.containsIgnoreCase(yidList, yid)) {
            dataManager.saveLoginYID(appContext, yid);
            String cookie = dataManager.loadYahooCookie(appContext, yid);
            CookieUtil.setYahooCookie(appContext, cookie);
            return true;
        }
        return false;
    }

    public void loginAnotherAccount(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(loginAnotherAccountIntent(activity), requestCode);
    }

    public Intent loginAnotherAccountIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, SelectAccountLoginActivity.class);
    }

    public void logout(@NonNull Activity activity, int requestCode) {
        // Starts the invisible logout Activity for a result rather than logging out directly in
        // this method.
        activity.startActivityForResult(logoutIntent(activity), requestCode);
    }

    /**
     * ログアウトを行います。
     * UIスレッドで実行する必要があるため、メインスレッド上で実行を行ってください。<br>
     *
     * @param context ApplicationContext
     * @param yid logout yid
     * @param logoutListener logout後の処理を指定
     */
    @UiThread
    public void logout(@NonNull Context context, @NonNull String yid, @Nullable final LogoutListener logoutListener) {
        // Passes false for isDeletePreviousStyleCookie.
        logout(context, yid, logoutListener, false);
    }

    public Intent logoutIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, LogoutInvisibleActivity.class);
    }

    public void promotionLogin(@NonNull Activity activity, int requestCode) {
        // Unlike most launchers here, this builds the Intent from the Activity itself rather than
        // the application context. It also adds no customViewInfo extra.
        Intent intent = new Intent(activity, PromotionLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * リフレッシュトークンを使ってアクセストークンの更新を行います。<br>
     * 通信に時間が掛かりますのでメインスレッド(UIスレッド)から実行しないでください。<br>
     *
     * 既に更新処理が実行中の場合はnullを返し、完了時にlistenerへ結果が通知されます。<br>
     *
     * @see jp.co.weltalin.yconnect.sso.RefreshTokenResult
     * 
     * @param context ApplicationContext
     * @param listener リフレッシュトークンを使ってアクセストークンの更新でのコールバック
     * @return 成功もしくは失敗の結果コード、実行中の場合はnull
     */
    @Nullable
    public RefreshTokenResult refreshToken(
            @NonNull Context context,
            @NonNull RefreshTokenListener listener) {
        // The first caller runs the network refresh on its own thread; later callers queue their
        // listener and get null back. Every queued listener, the first caller's included, receives
        // the same result. Result codes are 0 on success, 10 when the exception reports that login
        // is needed, and 11 for any other RefreshTokenException or RuntimeException.
        Context appContext = context.getApplicationContext();

        int retCode;

        synchronized (mLockObj) {
            // The listener is queued before the running check. A caller arriving mid-refresh is
            // then notified by the thread already doing the work instead of starting a second
            // request.
            refreshTokenListenerList.add(listener);
            if (isRefreshTokenRunning) {
                return null;
            } else {
                isRefreshTokenRunning = true;
            }
        }

        try {
            // Runs outside the lock so queued callers are not blocked on the network. A logged-out
            // state returns normally from this call, so it is reported as code 0. RuntimeException
            // is caught too, so the flag reset below is also reached in that case.
            refreshToken(appContext);
            retCode = 0;
        } catch (RefreshTokenException exception) {
            if (exception.needsLogin()) {
                YConnectLogger.info(TAG, "refreshToken Expired. Need ReLogin");
                retCode = 10;
            } else {
                YConnectLogger.error(TAG, "RefreshTokenException. error=" + exception.getError());
                retCode = 11;
            }
        } catch (RuntimeException exception) {
            YConnectLogger.error(TAG, "Failed to refresh AccessToken. error=" + exception.getMessage());
            retCode = 11;
        }

        RefreshTokenResult result = new RefreshTokenResult(retCode);
        // The queued listeners are taken, the flag is reset and the list cleared in one block
        // under the lock, so no new caller can lose its listener. The taken listeners are then
        // notified outside the lock; a listener that calls refreshToken again from its callback
        // starts a new refresh instead of adding to the list being iterated.
        List<RefreshTokenListener> listeners;
        synchronized (mLockObj) {
            listeners = new ArrayList<>(refreshTokenListenerList);
            isRefreshTokenRunning = false;
            refreshTokenListenerList.clear();
        }
        for (RefreshTokenListener refreshTokenListener : listeners) {
            refreshTokenListener.onFinishedRefreshToken(result);
        }

        return result;
    }

    /**
     * リフレッシュトークンを使ってアクセストークンの更新を行います。<br>
     * 通信に時間が掛かりますのでメインスレッド(UIスレッド)から実行しないでください。
     *
     * @param context ApplicationContext
     * @throws RefreshTokenException リフレッシュトークンの更新で発生した例外
     */
    public void refreshToken(@NonNull Context context) throws RefreshTokenException {
        // Runs the network request synchronously on the calling thread, and a null login yid
        // returns without error. Otherwise, the stored refresh token for that yid is exchanged
        // with clientId at the token endpoint. The new access token is saved only if the ID token
        // is still unexpired at the response time.
        Context appContext = context.getApplicationContext();

        YConnectLogger.info(TAG, "Refreshing AccessToken and checking token expiration.");
        DataManager dataManager = DataManager.getInstance();
        String loginYid = dataManager.loadLoginYID(appContext);
        if(loginYid == null) {
            YConnectLogger.warn(TAG, "Failed to refresh AccessToken. Status is Logout.");
            return;
        }

        RefreshTokenClient refreshTokenClient = new RefreshTokenClient(TOKEN_ENDPOINT_URL,
                dataManager.loadAccessToken(appContext, loginYid).getRefreshToken(),
                clientId);
        refreshTokenClient.fetch();

        // The reference time for the ID-token expiry check comes from the refresh client's
        // response, not from the device clock as in isValidIdToken.
        long timestamp = refreshTokenClient.getResponseTime();

        BearerToken bearerToken = refreshTokenClient.getAccessToken();

        // タイムアウト確認
        if(TokenChecker.isIdTokenExpired(appContext, timestamp)) {
            YConnectLogger.info(TAG, "error=expired_idToke, error_description=IdToken is expired.");
            throw new RefreshTokenException("expired_idToken", "IdToken is expired. [be thrown by " + TAG + "]", "702");
        }
        TokenUtil util = new TokenUtil();
        // TokenUtil turns the expiration value from the response into the expiration stored with
        // the new token.
        long newExpiration = util.createAccessTokenExp(bearerToken.getExpiration());

        // Saves under the loginYid read at the start, so the token lands on the account whose
        // refresh token was used even if the active account changes during the request.
        dataManager.saveAccessToken(appContext, loginYid, new BearerToken(bearerToken.getAccessToken(), newExpiration));
    }

    public void registerNewAccount(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(registerNewAccountIntent(activity), requestCode);
    }

    public Intent registerNewAccountIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, RegisterNewAccountActivity.class);
    }

    public void removeListener() {
        if (notification != null) {
            // Detaches the SSONotification before dropping the reference. With no notification
            // set, the method does nothing.
            notification.removeListener();
            notification = null;
        }
    }

    public void requestLogin(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(requestLoginIntent(activity), requestCode);
    }

    public void requestLogin(@NonNull Fragment fragment, int requestCode) {
        Intent intent = requestLoginIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode);
    }

    public Intent requestLoginIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return new Intent(appContext, OneTapLoginViewActivity.class);
    }

    /**
     * ユーザー情報を取得します。
     *
     * @param accessToken OAuth2.0 アクセストークン
     * @return User Informationユーザー情報
     * @throws ApiClientException ユーザー情報の取得で発生した例外
     */
    @NonNull
    public UserInfoObject requestUserInfo(@NonNull String accessToken) throws ApiClientException {
        // Makes a synchronous GET to the user-info endpoint with the given access token. Nothing
        // is stored, so the caller passes the result to saveUserInfo if it should persist.
        final UserInfoClient client = new UserInfoClient(accessToken);
        client.fetchResource(USER_INFO_ENDPOINT_URL, "GET");
        return client.getUserInfoObject();
    }

    public void saveUserInfo(@NonNull Context context, @NonNull UserInfoObject userInfoObject){
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        dataManager.saveUserInfo(appContext, userInfoObject);
    }

    /**
     *キャリアログイン判定設定
     */
    public void setCarrierLogin(boolean carrier){
        carrierLogin = carrier;
    }

    public void setListener(@NonNull AppLoginListener appLoginListener) {
        // Each call replaces any earlier SSONotification without calling removeListener on it.
        notification = new SSONotification();
        notification.setListener(appLoginListener);
    }

    /**
     * ログインコールバックの設定
     */
    public void setNotifyLogin(boolean login){
        notifyLogin = login;
    }

    /**
     * ログインプロモーション画面に使用するカスタマイズ情報を設定します。
     * @param customizeViewBuilder カスタマイズ内容
     */
    public void setPromoView(@NonNull CustomizeViewBuilder customizeViewBuilder) {
        // Takes the builder's CustomizeViewInfo at the time of the call;
        // showLoginPromotionViewIntent attaches it to the Intent.
        promotionViewInfo = customizeViewBuilder.getCustomizeViewInfo();
    }

    public void setScope(@NonNull String... rawScope) {
        // Replaces the whole scope string rather than adding to it. For example,
        // setScope("openid") drops the profile scope that init set.
        scope = StringUtil.implode(rawScope);
    }

    public void setSelectYidView(@NonNull CustomizeViewBuilder customizeViewBuilder) {
        selectYidViewInfo = customizeViewBuilder.getCustomizeViewInfo();
    }

    /**
     * App Login SSOにおけるアプリログイン用のパラメータ
     * @param nonceValue nonceパラメータの値
     */
    public void setSnonce(@NonNull String nonceValue) {
        snonce = nonceValue;
    }

    /**
     * トークンをV2へ更新する必要があるか判定します
     *
     * @return true：Update token
     * @throws YJLoginException エラー
     */
    public boolean shouldUpdateToV2Token(@NonNull Context context) throws YJLoginException {
        Context appContext = context.getApplicationContext();
        DataManager dataManager = DataManager.getInstance();
        // Once the updated flag is stored as true, this returns false immediately. Otherwise, a
        // migration version behind the latest wipes all account and common data and throws
        // update_error. If the version is current, true is returned while any login yid still
        // lacks a V2 ID token. When all tokens are updated, the flag is saved so later calls skip
        // the check.
        if (!dataManager.loadUpdatedToV2Token(appContext)) {
            if (dataManager.loadMigrationVersion(appContext) < dataManager.getLatestMigrateVersion(appContext)) {
                dataManager.deleteAllAccountDataOld1(appContext);
                dataManager.deleteAllAccountData(appContext);
                dataManager.deleteCommonData(appContext);
                throw new YJLoginException("update_error", "failed to update DataManager.");
            } else {
                if (!UpdateToV2TokenUtil.isAllIdTokenUpdatedToV2(appContext, dataManager.loadLoginYIDList(context))) {
                    return true;
                } else {
                    YConnectLogger.debug(TAG, "all tokens already updated.");
                    dataManager.saveUpdatedToV2Token(appContext, true);
                }
            }
        }
        return false;
    }

    public void showLoginPromotionView(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(showLoginPromotionViewIntent(activity), requestCode);
    }

    public void showLoginPromotionView(@NonNull Fragment fragment, int requestCode) {
        Intent startIntent = showLoginPromotionViewIntent(fragment.getActivity());
        fragment.startActivityForResult(startIntent, requestCode);
    }

    public Intent showLoginPromotionViewIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, ShowPromotionViewActivity.class);
        // Adds the customViewInfo extra taken from setPromoView.
        setPromotionView(intent);
        return intent;
    }

    public void showLogoutDialog(@NonNull Activity activity, int requestCode, boolean enableLoginAnother) {
        activity.startActivityForResult(showLogoutDialogIntent(activity, enableLoginAnother), requestCode);
    }

    public void showLogoutDialog(@NonNull Fragment fragment, int requestCode, boolean enableLoginAnother) {
        fragment.startActivityForResult(showLogoutDialogIntent(fragment.getActivity(), enableLoginAnother), requestCode);
    }

    public Intent showLogoutDialogIntent(@NonNull Context context, boolean enableLoginAnother) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, ShowLogoutDialogActivity.class);
        // The enableLoginAnother argument travels as the enableLoginAnotherAccount boolean extra.
        intent.putExtra("enableLoginAnotherAccount", enableLoginAnother);
        return intent;
    }

    public void updateToV2Token(Activity activity, int requestCode) {
        Intent intent = updateToV2TokenIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public Intent updateToV2TokenIntent(@NonNull Context context) {
        // Unlike the other Intent builders, this uses the given context directly rather than the
        // application context.
        return new Intent(context, UpdateToV2TokenActivity.class);
    }

    /**
     * ログイン済みユーザーのトークンがあれば、ダイアログなしでログインを行います
     */
    public void zeroTapLogin(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(zeroTapLoginIntent(activity), requestCode);
    }

    public void zeroTapLogin(@NonNull Fragment fragment, int requestCode) {
        Intent intent = zeroTapLoginIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode);
    }

    public Intent zeroTapLoginIntent(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // Each Activity overload starts the Intent from the Activity; the Fragment overload starts
        // it from the fragment, which must be attached.
        return new Intent(appContext, ZeroTapLoginActivity.class);
    }
}
