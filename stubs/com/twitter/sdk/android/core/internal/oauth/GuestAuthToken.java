// Stand-in for Twitter Kit's guest token (com.twitter.sdk.android.core.internal.oauth.GuestAuthToken),
// which the copied GuestAuthInterceptor puts into request headers; Twitter Kit is not served by Maven
// Central. Holds the three values it reads.
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken {
    private final String tokenType;
    private final String accessToken;
    private final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGuestToken() {
        return guestToken;
    }
}
