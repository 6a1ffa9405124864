/*
 * Runs the slogin exchange off the main thread through SloginUtil. It posts the slogin request and
 * inspects the Location header it returns. It then follows that location and stores every returned
 * cookie through CookieUtil. The loader yields SUCCESS once cookies were stored, the server's
 * error code when the location marks an error, or null when following the location gave no
 * cookies. SloginLoaderCallbacks turns that string into a success or failure call.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.util.CookieUtil;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

/**
 * Sloginを呼び出し、取得したCookieを設定する処理をします。
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class SloginLoader extends AsyncTaskLoader<String> {

    /**
     * Sentinel result that SloginLoaderCallbacks compares against; any other value, including
     * null, counts as failure.
     */
    public static final String SUCCESS = "success";

    private static final String logTag = SloginLoader.class.getSimpleName();

    private Context context;

    private String idToken;
    private String snonce;
    private String loginType;
    private String redirectUri;
    private String clientId;
    private String sdk;
    private SSOLoginTypeDetail loginTypeDetail;

    private int version;

    public SloginLoader(Context context, String idToken, String snonce, String loginType, String redirectUri, String clientId, String sdk,
                 SSOLoginTypeDetail loginTypeDetail, int version) {
        super(context);
        this.context = context;
        this.idToken = idToken;
        this.snonce = snonce;
        this.loginType = loginType;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.sdk = sdk;
        this.loginTypeDetail = loginTypeDetail;
        this.version = version;
    }

    @Override
    public String loadInBackground() {

        YConnectLogger.debug(logTag, "Request slogin and reLogin.");

        final SloginUtil util;
        util = new SloginUtil(idToken, snonce, loginType, redirectUri, clientId, sdk, loginTypeDetail, version);
        // Null when the POST fails with an IOException or the response has no Location header.
        final String location = util.requestSlogin();

        if (util.isSloginError(location)) {
            // May return null when the location is empty, which SloginClient treats as a failure
            // without deleting the shared token.
            return util.getErrorCode(location);
        }

        final List<String> cookieList = util.getCookieFromRelogin(location);
        // A null list, from an IOException in the follow-up GET, or an empty list falls through to
        // the null return.
        if (!StringUtil.isEmptyList(cookieList)) {
            for (String cookie : cookieList) {
                CookieUtil.setYahooCookie(context, cookie);
            }
            return SUCCESS;
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        // Always reloads on start instead of delivering a cached result.
        forceLoad();
    }
}
