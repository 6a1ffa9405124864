/*
 * Decodes the middle, payload segment of a dot-separated ID token into JSON and copies the claims
 * into final fields at construction. The JSON is kept for hasAudience and toString. The other two
 * segments are only counted here. Missing string claims become empty strings and missing numbers
 * become zero. c_hash and at_hash are the exception and stay null, so callers can tell an absent
 * claim from an empty one.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

import android.support.annotation.NonNull;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IDトークン(JWT)のペイロード
 */
public class IdTokenObject {

    private final String iss;
    private final String userId;
    private final String sub;
    private final String aud;
    private final String nonce;
    private final String alias;
    private final String cHash;
    private final String atHash;
    private final long exp;
    private final long iat;
    private final JSONObject jsonObject;

    public IdTokenObject(@NonNull final String idToken) throws IdTokenException {
        // IDトークンのフォーマットを検証
        String[] tokens = idToken.split("\\.", 0);
        if (tokens.length != 3) {
            throw new IdTokenException("Invalid ID Token.", "");
        }
        try {
            // URL_SAFE decoding matches the base64url alphabet of token segments. A bad segment
            // raises IllegalArgumentException, which is caught together with the JSON errors.
            String payLoad = new String(Base64.decode(tokens[1], Base64.URL_SAFE), "UTF-8");
            jsonObject = new JSONObject(payLoad);
        } catch (JSONException | IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            throw new IdTokenException("Invalid ID Token.", e.getMessage());
        }
        iss = jsonObject.optString("iss");
        userId = jsonObject.optString("user_id");
        sub = jsonObject.optString("sub");
        JSONArray audArray = jsonObject.optJSONArray("aud");
        // When aud is an array, only its first element is kept here; hasAudience scans every
        // element.
        aud = audArray != null ? audArray.optString(0) : jsonObject.optString("aud");
        nonce = jsonObject.optString("nonce");
        alias = jsonObject.optString("alias");
        cHash = jsonObject.optString("c_hash", null);
        atHash = jsonObject.optString("at_hash", null);
        exp = jsonObject.optLong("exp");
        iat = jsonObject.optLong("iat");
    }

    public String getYid() {
        // Prefers user_id and falls back to sub when user_id is missing or empty.
        return userId.isEmpty() ? sub : userId;
    }

    public String getAlias() {
        return alias;
    }

    public long getExp() {
        return exp;
    }

    public long getIat() {
        return iat;
    }

    public String getIss() {
        return iss;
    }

    public String getAud() {
        return aud;
    }

    /** aud(文字列または配列)にclientIdが含まれるか */
    boolean hasAudience(String clientId) {
        JSONArray audArray = jsonObject.optJSONArray("aud");
        if (audArray == null) {
            // A string aud needs exact equality. A missing aud reads as an empty string and
            // matches only an empty clientId.
            return aud.equals(clientId);
        }
        for (int i = 0; i < audArray.length(); i++) {
            if (audArray.optString(i).equals(clientId)) {
                return true;
            }
        }
        return false;
    }

    public String getNonce() {
        return nonce;
    }

    public String getCHash() {
        return cHash;
    }

    public String getAtHash() {
        return atHash;
    }

    /** v2のIDトークン(issが/yconnect/v2で終わる)なら2, それ以外は1 */
    public int getIdTokenVersion() {
        // Any other issuer, including an empty one, counts as version 1.
        return iss.endsWith("/yconnect/v2") ? 2 : 1;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
