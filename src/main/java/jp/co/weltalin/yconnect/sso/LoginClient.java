/*
 * Runs one login attempt: an authorization request, then verification and token retrieval, then
 * storage of the tokens and a report to a LoginListener. authorization() builds the request URI,
 * first fetching a shared snonce when none is set. It sends the URI either through a visible
 * AuthorizationWebview or, for prompt "none", through a headless AuthorizationClient. Both report
 * back through succeedAuthorization or failedAuthorization. On success, the code and ID token go
 * to a loader whose result arrives in onVerifyAndGetTokenFinished. That method saves the tokens
 * under the ID token's yid and shares the snonce and ID token for one-tap login. Each ending path
 * notifies the listener and then drops the listener and activity references.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.data.util.ParamCacheUtil;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedData;
import jp.co.weltalin.yconnect.sso.aidl.SaveSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationClient;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult;
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationWebview;
import jp.co.weltalin.yconnect.sso.api.gettoken.VerifyAndGetTokenAsyncTaskCallbacks;
import jp.co.weltalin.yconnect.sso.api.gettoken.VerifyAndGetTokenCallbacks;
import jp.co.weltalin.yconnect.sso.util.AppLoginDataUtil;

/**
 * ログイン時に必要な各種処理を行うクラス.
 * ・認可リクエスト
 * ・検証とトークンリクエスト
 */

public class LoginClient implements AuthorizationListener, VerifyAndGetTokenCallbacks {

    /**
     * OneTapLoginActivity compares against this code to fall back from a silent attempt to the
     * visible authorization screen.
     */
    public static final String AUTHORIZATION_ERROR_INTERACTION_REQUIRED = "interaction_required";

    private static final String TAG = LoginClient.class.getSimpleName();

    /** アプリケーションコンテキスト */
    private Context context;

    /** 認可リクエストとローダーで使用するActivity **/
    private FragmentActivity activity;

    /** promptパラメータ */
    private final String prompt;

    /** LoginType, LoginTypeDetail**/
    private final SSOLoginTypeDetail loginTypeDetail;

    /** スマホ版Loginのリスナー */
    private LoginListener listener;

    /** 認可リクエストの参照 promptがnoneの時のみ */
    private AuthorizationClient authorizationClient;

    /** 認可リクエストの参照 promptがnone以外の時のみ */
    private AuthorizationWebview authorizationWebview;

    /** Yahoo Cookieを保存するかのフラグ */
    private boolean saveCookie;

    /** 認可リクエストの結果保持用 */
    private AuthorizationResult authorizationResult;

    /**
     * ログインに必要なモジュール初期化
     *
     * @param activity FragmentActivity
     * @param listener LoginListener
     * @param prompt    Authorization prompt param
     * @param loginTypeDetail LoginType, LoginTypeDetail
     */
    public LoginClient(@NonNull FragmentActivity activity, @NonNull LoginListener listener, @NonNull String prompt, @NonNull SSOLoginTypeDetail loginTypeDetail) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.prompt = prompt;
        this.loginTypeDetail = loginTypeDetail;
        // Cookie saving starts enabled; disableSaveCookie must be called before the token step for
        // it to take effect.
        this.saveCookie = true;
    }

    /**
     * 認可リクエスト.
     * snonceが未設定の場合は共有データから取得してから認可リクエストを行う。
     */
    public void authorization() {
        // With a snonce already set on the manager, the request starts at once with no shared-data
        // lookup.
        if (!TextUtils.isEmpty(YJLoginManager.getInstance().getSnonce())) {
            authorization(AppAuthorizationRequest.generateUri(prompt, loginTypeDetail));
        } else {
            // Shared data arrives asynchronously, so the URI is built only in this callback, after
            // any non-empty shared snonce has been stored. The request goes ahead even when the
            // data is null or the snonce is empty.
            new GetSharedData(context).perform(new GetSharedDataListener() {
                @Override
                public void onFinishedGetSharedData(SharedData data) {
                    if (data != null && !TextUtils.isEmpty(data.getSharedSnonce())) {
                        YJLoginManager.getInstance().setSnonce(data.getSharedSnonce());
                    }

                    authorization(AppAuthorizationRequest.generateUri(prompt, loginTypeDetail));
                }
            });
        }
    }

    public void authorization(@NonNull Uri uri) {
        // Any prompt other than exactly "none", including the empty string OneTapLoginActivity
        // passes, takes the visible path. The listener is told to show the screen first, which in
        // LoginBaseActivity hides the progress dialog.
        if (!"none".equals(prompt)) {
            listener.onDisplayScreen();
            authorizationWebview = new AuthorizationWebview(activity);
            authorizationWebview.perform(uri, this);
        } else {
            /**
             * prompt=noneの場合はWebviewを表示せずに認可リクエストを行う。
             */
            authorizationClient = new AuthorizationClient(this);
            // The client is kept in a field so its listener can be removed once either outcome
            // arrives.
            authorizationClient.reqAuthorizationClient(activity, uri);
        }
    }

    /**
     * Yahoo Cookieを保存しない。
     */
    public void disableSaveCookie() {
        this.saveCookie = false;
    }

    /**
     * 認可リクエストの結果とトークンを保存する。
     * AccessToken, IdToken, Yahoo Cookieの順で保存する。
     *
     * @param accessToken
     * @return boolean
     */
    private boolean saveTokenData(@NonNull BearerToken accessToken) {
        DataManager dataManager = DataManager.getInstance();

        // The ID token comes from the stored authorization result, so this must run only after
        // succeedAuthorization has set that field.
        String idTokenString = authorizationResult.getIdToken();
        String yid;
        try {
            IdTokenObject idTokenObject = new IdTokenObject(idTokenString);
            yid = idTokenObject.getYid();
        } catch (IdTokenException e) {
            YConnectLogger.error(TAG, "error=" + e.getMessage());
            // An unparsable ID token yields false, which the caller reports as save_token_error;
            // nothing has been deleted or written at that point.
            return false;
        }

        /** 保存する前に既存のトークンを削除する。 */
        TokenUtil.deleteToken(context, yid);
        // Both tokens are stored under the same yid, which is then added to the set of logged-in
        // IDs.
        dataManager.saveAccessToken(context, yid, accessToken);
        dataManager.saveIdTokenString(context, yid, idTokenString);

        dataManager.addLoginYID(context, yid);

        // The cookie is saved only when saving is enabled and the cookie is non-empty; a missing
        // cookie does not make the save fail.
        if (saveCookie) {
            String yahooCookie = CookieUtil.getYahooCookie(context);
            if (!TextUtils.isEmpty(yahooCookie)) {
                DataManager.getInstance().saveYahooCookie(context, yid, yahooCookie);
            }
        }
        return true;
    }

    @Override
    public void succeedAuthorization(@NonNull AuthorizationResult authorizationResult) {
        YConnectLogger.debug(TAG, "Authorization success.");
        if (authorizationClient != null) {
            // Only the headless path sets authorizationClient; removing its listener stops further
            // callbacks into this instance.
            authorizationClient.removeListener();
        }
        // On the visible path, hiding the screen brings the progress dialog back while the token
        // request runs.
        if (!"none".equals(prompt)) {
            /** 認可リクエストが成功したのでWebviewが不要になる */
            listener.onHideScreen();
        }

        // Kept for saveTokenData and for sharing the ID token after a successful login.
        this.authorizationResult = authorizationResult;

        // 検証＆トークンリクエスト
        Bundle inputData = new Bundle();
        // The cached nonce travels with the response's code and ID token so the verify step gets
        // all three values in one Bundle.
        inputData.putString("nonce", ParamCacheUtil.getNonce());
        inputData.putString("code", authorizationResult.getCode());
        inputData.putString("id_token", authorizationResult.getIdToken());
        VerifyAndGetTokenAsyncTaskCallbacks callback = new VerifyAndGetTokenAsyncTaskCallbacks(context, this);
        // Loader id 0 runs on the activity's LoaderManager and reports through
        // onVerifyAndGetTokenFinished. If a loader with id 0 already exists there, initLoader
        // reuses it rather than starting one with these arguments.
        activity.getSupportLoaderManager().initLoader(0, inputData, callback);
    }

    @Override
    public void failedAuthorization(@Nullable String errorCode) {
        YConnectLogger.info(TAG, "Authorization failed. errorCode:" + errorCode);
        if (authorizationClient != null) {
            authorizationClient.removeListener();
        }

        // errorCode may be null and is passed through unchanged, so the listener can branch on it,
        // as OneTapLoginActivity does for interaction_required.
        YJLoginException yjLoginException = new YJLoginException(errorCode, "failed to authorization.");
        listener.onFailureLogin(yjLoginException);

        // Cleared after notifying, so this client no longer holds the activity or its listener.
        listener = null;
        activity = null;
    }

    /**
     * 検証＆トークンリクエストのコールバック<br>
     *
     * @param accessToken AccessToken
     */
    @Override
    public void onVerifyAndGetTokenFinished(BearerToken accessToken) {
        YConnectLogger.debug(TAG, "onGetTokenLoaderFinished.");
        String errorCode;
        String message;

        // A null token gives get_token_error and a failed save gives save_token_error. Only when
        // both steps succeed does the listener get onSuccessLogin.
        if (accessToken != null) {

            if (saveTokenData(accessToken)) {
                // The logout-state launch count is cleared before the listener is told of success.
                AppLoginDataUtil.clearNumOfLaunchAppLogoutState(context);
                listener.onSuccessLogin();

                // slogin用sharedDataを保存する。
                SharedData sharedData = new SharedData(YJLoginManager.getInstance().getSnonce(), authorizationResult.getIdToken());
                // The snonce and ID token are shared after the listener is notified, and the empty
                // callback means completion is not awaited.
                new SaveSharedData(context).perform(sharedData, new SaveSharedDataListener() {
                    @Override
                    public void onFinishedSavedSharedData() {

                    }
                });

                // The success path returns here, so the shared failure report below runs only for
                // the two error cases.
                this.activity = null;
                this.listener = null;
                return;
            } else {
                YConnectLogger.error(TAG, "failed to save token.");
                errorCode = "save_token_error";
                message = "failed to save token";
            }
        } else {
            errorCode = "get_token_error";
            message = "failed to get token.";
        }

        YJLoginException yjLoginException = new YJLoginException(errorCode, message);
        listener.onFailureLogin(yjLoginException);

        this.listener = null;
        this.activity = null;
    }

    public WebView getWebView() {
        // Returns null until the visible authorization path has created the WebView.
        return authorizationWebview == null ? null : authorizationWebview.getWebview();
    }
}
