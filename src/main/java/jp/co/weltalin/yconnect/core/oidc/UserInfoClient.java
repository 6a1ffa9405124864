/*
 * Calls a UserInfo endpoint with the access token in a Bearer header and maps the JSON reply onto
 * UserInfoObject with Gson. getUserInfoObject returns null until fetchResource has succeeded.
 * Transport errors, a non-200 status and an unparsable body all surface as ApiClientException.
 */
package jp.co.weltalin.yconnect.core.oidc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import jp.co.weltalin.yconnect.core.api.ApiClientException;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.http.YHttpClient;

/**
 * UserInfo APIクライアント
 */
public class UserInfoClient {

    private final String accessToken;
    private UserInfoObject userInfoObject;

    public UserInfoClient(String accessToken) {
        this.accessToken = accessToken;
    }

    public void fetchResource(String url, String method) throws ApiClientException {
        HttpParameters headers = new HttpParameters();
        headers.put("Authorization", "Bearer " + accessToken);
        YHttpClient client = new YHttpClient();
        try {
            // The method comparison ignores case. Any other value, including null, sends GET.
            if ("POST".equalsIgnoreCase(method)) {
                client.requestPost(url, null, headers);
            } else {
                client.requestGet(url, null, headers);
            }
        } catch (IOException e) {
            throw new ApiClientException(e.getMessage(), e);
        }
        // Only exactly 200 counts as success; the body goes into the message to carry the server's
        // error text.
        if (client.getStatusCode() != 200) {
            throw new ApiClientException("UserInfo API returned " + client.getStatusCode() + ": " + client.getResponseBody());
        }
        try {
            // JSON keys that are absent leave the matching fields null.
            userInfoObject = new Gson().fromJson(client.getResponseBody(), UserInfoObject.class);
        } catch (JsonParseException e) {
            throw new ApiClientException(e.getMessage(), e);
        }
    }

    public UserInfoObject getUserInfoObject() {
        return userInfoObject;
    }
}
