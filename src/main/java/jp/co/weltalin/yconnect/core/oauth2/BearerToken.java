/*
 * Immutable holder for an access token, a number of seconds and an optional refresh token. The
 * shorter constructors set the seconds to 0 and the refresh token to null. The class does no
 * conversion, so whoever reads expiration has to know which stage the token is at.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import java.io.Serializable;

/**
 * Bearerアクセストークン.
 * expirationはトークンエンドポイントから受け取った直後はexpires_in(秒), 保存後は有効期限(エポック秒).
 */
public class BearerToken implements Serializable {

    private final String accessToken;
    private final long expiration;
    private final String refreshToken;

    public BearerToken(String accessToken) {
        this(accessToken, 0, null);
    }

    public BearerToken(String accessToken, long expiration) {
        this(accessToken, expiration, null);
    }

    public BearerToken(String accessToken, long expiration, String refreshToken) {
        this.accessToken = accessToken;
        // Stored as given: an expires_in of 3600 stays 3600 until the code that saves the token
        // replaces it with an epoch time.
        this.expiration = expiration;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
