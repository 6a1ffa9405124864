// Stand-in for Twitter Kit's guest session provider (com.twitter.sdk.android.core.internal.GuestSessionProvider),
// which the copied GuestAuthInterceptor calls GuestTokenProvider; Twitter Kit is not served by Maven
// Central. Only the call it makes.
package app.fortune;

public interface GuestTokenProvider {
    GuestTokenSession currentSession();
}
