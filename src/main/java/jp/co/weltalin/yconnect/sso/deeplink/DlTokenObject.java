/*
 * Parses a deep-link token of three dot-separated parts. It decodes the middle part from Base64URL
 * as JSON and copies its claims into fields. The whole JSONObject is kept for toString. Any split,
 * decode or JSON error becomes an IdTokenException with the message "Invalid DL Token."
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.support.annotation.NonNull;
import android.util.Base64;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONException;
import org.json.JSONObject;

public class DlTokenObject {
    private String aud;
    private String azp;
    private String alias;
    private String iss;
    private long exp;
    private long iat;
    private int dlFlag;
    private String nonce;
    private String userId;
    private JSONObject jsonObject;

    public DlTokenObject(@NonNull final String dlToken) throws IdTokenException {
        // dlTokenのフォーマットを検証
        String[] tokens = dlToken.split("\\.", 0);
        if (tokens.length != 3) {
            throw new IdTokenException("Invalid DL Token.", "");
        } else {
            try {
                // Base64.decode throws IllegalArgumentException on bad input, which is caught
                // below. URL_SAFE expects - and _ in place of + and /. The bytes become a String
                // in the platform default charset.
                String payLoad = new String(Base64.decode(tokens[1], Base64.URL_SAFE));
                JSONObject jsonObject = new JSONObject(payLoad);
                // Missing string claims become empty strings and missing numbers become 0. So a
                // payload of {} builds an object with an empty userId and exp 0 and does not fail.
                String iss = jsonObject.optString("iss");
                String userId = jsonObject.optString("user_id");
                String nonce = jsonObject.optString("nonce");
                String aud = jsonObject.optString("aud");
                String azp = jsonObject.optString("azp");
                String alias = jsonObject.optString("alias");
                long exp = jsonObject.optLong("exp");
                long iat = jsonObject.optLong("iat");
                int dlFlag = jsonObject.optInt("dl_flag", 0);
                this.setIss(iss);
                this.setUserId(userId);
                this.setNonce(nonce);
                this.setAud(aud);
                this.setAzp(azp);
                this.setAlias(alias);
                this.setExp(exp);
                this.setIat(iat);
                this.setDlFlag(dlFlag);
                this.setJsonObject(jsonObject);
            } catch (JSONException e) {
                throw new IdTokenException("Invalid DL Token.", e.getMessage());
            } catch (IllegalArgumentException e) {
                throw new IdTokenException("Invalid DL Token.", e.getMessage());
            }
        }
    }

    public String getAlias() {
        return this.alias;
    }

    public String getAud() {
        return this.aud;
    }

    public String getAzp() {
        return this.azp;
    }

    /**
     * The int field is widened to long on return.
     */
    public long getDlFlag() {
        return (long)this.dlFlag;
    }

    public long getExp() {
        return this.exp;
    }

    public long getIat() {
        return this.iat;
    }

    public String getIss() {
        return this.iss;
    }

    public JSONObject getJsonObject() {
        return this.jsonObject;
    }

    public String getNonce() {
        return this.nonce;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAlias(@NonNull final String alias) {
        this.alias = alias;
    }

    public void setAud(@NonNull final String aud) {
        this.aud = aud;
    }

    public void setAzp(@NonNull final String azp) {
        this.azp = azp;
    }

    public void setDlFlag(final int dlFlag) {
        this.dlFlag = dlFlag;
    }

    public void setExp(final long exp) {
        this.exp = exp;
    }

    public void setIat(final long iat) {
        this.iat = iat;
    }

    public void setIss(@NonNull final String iss) {
        this.iss = iss;
    }

    public void setJsonObject(final JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setNonce(@NonNull final String nonce) {
        this.nonce = nonce;
    }

    public void setUserId(@NonNull final String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Returns the decoded payload as JSON text, not the token string that was passed in.
        return this.jsonObject.toString();
    }
}
