/*
 * Collects the parts of an authorization request and turns them into a Uri. Starting from the
 * endpoint after resolveUrl's host rewrite, it appends response_type, client_id, redirect_uri and
 * state. It then appends each extra parameter in the order that name was first set.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.yconnect.core.http.YHttpClient;

/**
 * 認可リクエストURIを組み立てる(通信は行わない)
 */
public class AuthorizationRequestClient {

    private final String endpointUrl;
    private final String clientId;
    private String redirectUri;
    private String responseType;
    private String state;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public AuthorizationRequestClient(String endpointUrl, String clientId) {
        this.endpointUrl = endpointUrl;
        this.clientId = clientId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setParameter(String name, String value) {
        // Setting a name again replaces its value but keeps its first position in the
        // LinkedHashMap; a null value is stored but skipped when the URI is built.
        parameters.put(name, value);
    }

    public Uri generateAuthorizationUri() {
        Uri.Builder builder = Uri.parse(YHttpClient.resolveUrl(endpointUrl)).buildUpon();
        // Appended after any query already in the endpoint URL; unlike the extra parameters, these
        // four are added without a null check.
        builder.appendQueryParameter("response_type", responseType);
        builder.appendQueryParameter("client_id", clientId);
        builder.appendQueryParameter("redirect_uri", redirectUri);
        builder.appendQueryParameter("state", state);
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            if (e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}
