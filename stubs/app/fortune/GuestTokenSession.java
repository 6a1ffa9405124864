// Stand-in for Twitter Kit's guest session (com.twitter.sdk.android.core.GuestSession), which the
// copied GuestAuthInterceptor calls GuestTokenSession; Twitter Kit is not served by Maven Central.
// Holds the guest token.
package app.fortune;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

public class GuestTokenSession {
    private final GuestAuthToken authToken;

    public GuestTokenSession(GuestAuthToken authToken) {
        this.authToken = authToken;
    }

    public GuestAuthToken getAuthToken() {
        return authToken;
    }
}
