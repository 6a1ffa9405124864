/*
 * Exchanges an authorization code for tokens. fetch posts the grant parameters to the endpoint and
 * parses the reply body. It then lets the inherited checkErrorResponse judge the status and JSON,
 * and stores the result in the inherited accessToken field. Build the object with the code and
 * redirect URI, call fetch, then read the token through the base class.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * 認可コードをトークンエンドポイントでアクセストークンとリフレッシュトークンに交換する
 */
public class TokenClient extends AbstractTokenRequest {

    private static final String LOG_TAG = TokenClient.class.getSimpleName();

    private final String code;
    private final String redirectUri;

    public TokenClient(String endpointUrl, String code, String redirectUri, String clientId) {
        super(endpointUrl, clientId);
        this.code = code;
        this.redirectUri = redirectUri;
    }

    /**
     * Any IO or JSON failure is logged and rethrown with the error "system_error", including a
     * body that lacks access_token or expires_in. refresh_token is optional and becomes null when
     * absent.
     */
    public void fetch() throws RefreshTokenException {
        HttpParameters params = new HttpParameters();
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("redirect_uri", redirectUri);
        params.put("client_id", clientId);

        YHttpClient client = new YHttpClient();
        try {
            // A null third argument sends no extra headers.
            client.requestPost(endpointUrl, params, null);
            JSONObject json = parse(client.getResponseBody());
            checkErrorResponse(client.getStatusCode(), json);
            accessToken = new BearerToken(json.getString("access_token"), json.getLong("expires_in"),
                    json.optString("refresh_token", null));
        } catch (IOException | JSONException e) {
            YConnectLogger.error(LOG_TAG, "Failed to fetch token. " + e.getMessage());
            throw new RefreshTokenException("system_error", e.getMessage(), e);
        }
    }

    /**
     * Never throws. A null or malformed body yields an empty object, so checkErrorResponse still
     * gets an object to inspect instead of a parse failure.
     */
    static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
