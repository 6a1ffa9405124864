/*
 * Adds guest-token authentication headers to outgoing OkHttp requests whenever the provider's
 * current session holds a guest token. Otherwise the request passes through unchanged. The headers
 * go onto a new request built from the original, so the original request object is not modified.
 */
package app.fortune;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;
import okhttp3.Request;
import okhttp3.Response;

public class GuestAuthInterceptor implements HttpInterceptor {
    final GuestTokenProvider tokenStore;

    public GuestAuthInterceptor(GuestTokenProvider guestTokenManager) {
        this.tokenStore = guestTokenManager;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean authSession = false;
        Request request = chain.request();
        GuestTokenSession holder = this.tokenStore.currentSession();
        GuestAuthToken guestToken = holder != null ? holder.getAuthToken() : null;
        if (guestToken != null) {
            authSession = true;
        }
        if (!authSession) {
            return chain.proceed(request);
        }
        Request.Builder requestBuilder = request.newBuilder();
        addAuthHeaders(requestBuilder, guestToken);
        return chain.proceed(requestBuilder.build());
    }

    /**
     * header() replaces any existing value. Authorization is the token type, a space, then the
     * access token, so type "Bearer" with token "abc" gives "Bearer abc".
     */
    static void addAuthHeaders(Request.Builder requestBuilder, GuestAuthToken guestAuthToken) {
        requestBuilder.header("Authorization", guestAuthToken.getTokenType() + " " + guestAuthToken.getAccessToken());
        requestBuilder.header("x-guest-token", guestAuthToken.getGuestToken());
    }

}
