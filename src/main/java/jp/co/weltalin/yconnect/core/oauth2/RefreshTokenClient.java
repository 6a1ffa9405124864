/*
 * Exchanges a refresh token for a new access token with one form POST to the token endpoint. fetch
 * sends grant_type, refresh_token and client_id, records the server's Date header as epoch seconds
 * and parses the JSON body. checkErrorResponse then checks the status and body before the new
 * BearerToken goes into the inherited accessToken field. I/O and JSON failures become a
 * RefreshTokenException with error system_error and the original exception as cause.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * リフレッシュトークンでアクセストークンを更新する
 */
public class RefreshTokenClient extends AbstractTokenRequest {

    private static final String LOG_TAG = RefreshTokenClient.class.getSimpleName();

    private final String refreshToken;
    /**
     * Stays 0 if fetch fails before the response headers are read.
     */
    private long responseTime;

    public RefreshTokenClient(String endpointUrl, String refreshToken, String clientId) {
        super(endpointUrl, clientId);
        this.refreshToken = refreshToken;
    }

    public void fetch() throws RefreshTokenException {
        HttpParameters params = new HttpParameters();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        params.put("client_id", clientId);

        YHttpClient client = new YHttpClient();
        try {
            client.requestPost(endpointUrl, params, null);
            // Read before the body is checked, so it is recorded for error responses too.
            responseTime = dateOf(client.getResponseHeaders().get("Date"));
            JSONObject json = TokenClient.parse(client.getResponseBody());
            checkErrorResponse(client.getStatusCode(), json);
            // The new token has no refresh token and holds expires_in seconds; adding
            // getResponseTime gives the expiry in epoch seconds, e.g. a response time of 1000 and
            // expires_in of 3600 give 4600.
            accessToken = new BearerToken(json.getString("access_token"), json.getLong("expires_in"));
        } catch (IOException | JSONException e) {
            YConnectLogger.error(LOG_TAG, "Failed to refresh token. " + e.getMessage());
            throw new RefreshTokenException("system_error", e.getMessage(), e);
        }
    }

    /**
     * レスポンスの時刻(エポック秒)
     */
    public long getResponseTime() {
        return responseTime;
    }

    private static long dateOf(String date) {
        if (date != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                // Parses the HTTP Date header form with the US locale, so English day and month
                // names parse whatever the device locale is; milliseconds are cut to whole
                // seconds.
                return format.parse(date).getTime() / 1000;
            } catch (ParseException e) {
                YConnectLogger.debug(LOG_TAG, "Invalid Date header: " + date);
            }
        }
        // A missing or unparseable Date header falls back to the device clock.
        return System.currentTimeMillis() / 1000;
    }
}
