/*
 * Holds the slogin request parameters and performs the HTTP steps for SloginLoader. requestSlogin
 * POSTs them to the v1 or v2 slogin endpoint and returns the Location header. isSloginError
 * decides whether that location means failure, and getErrorCode reads the error's "code" query
 * parameter. Otherwise getCookieFromRelogin issues a GET to the location and returns the response
 * cookies. Each request uses a new YHttpClient, so no connection or cookie state is shared between
 * calls.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public class SloginUtil {

    private static final String logTag = SloginUtil.class.getSimpleName();

    /**
     * Only V1 selects the v1 endpoint; every other version value, including 0, uses v2.
     */
    public static final int V1 = 1;

    public static final int V2 = 2;

    private String idToken;
    private String snonce;
    private String loginType;
    private String redirectUri;
    private String clientId;
    private String sdk;
    private SSOLoginTypeDetail loginTypeDetail;

    private int version;

    public SloginUtil(@NonNull String idToken, @NonNull String snonce, @NonNull String loginType, String redirectUri, @NonNull String clientId,
               @NonNull String sdk, @NonNull SSOLoginTypeDetail loginTypeDetail, int version) {
        this.idToken = idToken;
        this.snonce = snonce;
        this.loginType = loginType;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
        this.sdk = sdk;
        this.loginTypeDetail = loginTypeDetail;
        this.version = version;
    }

    public List<String> getCookieFromRelogin(String url) {
        final YHttpClient client = new YHttpClient();
        try {
            client.requestGet(url, null, null);
        } catch (IOException e) {
            // Null tells SloginLoader that no cookies were obtained, and it then returns null as
            // well.
            return null;
        }
        return client.getResponseCookies();
    }

    public String getErrorCode(String url) {
        String errorCode;
        if (!TextUtils.isEmpty(url)) {
            Uri error = Uri.parse(url);
            // Works on both the absolute v1 error URL and the relative v2 error path, because
            // Uri.parse keeps the query of a relative reference; a missing "code" parameter gives
            // null.
            errorCode = error.getQueryParameter("code");
            YConnectLogger.error(logTag, "error=" + SloginErrorType.getError(errorCode) + " error_description=" + SloginErrorType.getDescription(errorCode));
        } else {
            errorCode = null;
            YConnectLogger.error(logTag, "error=" + "server_error" + " error_description=" + "server_error.");
        }
        return errorCode;
    }

    public boolean isSloginError(String url) {
        // A missing Location counts as an error, as do the absolute v1 error URL and the relative
        // "/yconnect/v2/slogin/error" path; any other value, such as an absolute redirect, is
        // followed for cookies.
        if (TextUtils.isEmpty(url) || url.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v1/slogin_error") ||
                url.startsWith("/yconnect/v2/slogin/error")) {
            // Location ヘッダがない or Slogin 失敗時
            return true;
        }
        return false;
    }

    public String requestSlogin() {
        final YHttpClient client = new YHttpClient();

        final String location;
        try {
            final String url;
            switch (version) {
                case V1 :
                    url = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v1/slogin";
                    break;
                default :
                    url = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/slogin";
                    break;
            }
            HttpParameters params = new HttpParameters();
            params.put("token", idToken);
            params.put("snonce", snonce);
            params.put("login_type", loginType);
            params.put("client_id", clientId);
            // The SDK version is sent with "a" appended, so for example "x" is sent as "xa".
            params.put("sdk", sdk + "a");
            params.put("redirect_uri", redirectUri);
            // loginTypeDetail must be non-null, or this throws a NullPointerException outside the
            // IOException handler.
            params.put("login_type_detail", loginTypeDetail.getValue());
            client.requestPost(url, params, null);
        } catch (IOException e) {
            return null;
        }
        final Map<String, String> header = client.getResponseHeaders();
        // Only the "Location" entry is read; the response body is ignored, and null is returned
        // when the header is absent.
        location = header.get("Location");
        return location;
    }
}
