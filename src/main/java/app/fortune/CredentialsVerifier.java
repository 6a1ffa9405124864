/*
 * Verifies a user session's credentials against the account service, logging an impression event
 * before the check. accept casts the incoming AuthSession to UserSession and runs the check on the
 * calling thread. The nested factory builds a new account client for each call.
 */
package app.fortune;

import com.twitter.sdk.android.core.services.AccountService;

import java.io.IOException;

public class CredentialsVerifier implements ItemConsumer {
    private final AccountServiceFactory factory;
    private final EventLogger apiClient = EventLoggers.getLogger();

    public CredentialsVerifier() {
        this.factory = new AccountServiceFactory();
    }

    public void verifyCredentials(UserSession session) {
        AccountService service = this.factory.createService(session);
        try {
            logImpression();
            // execute() performs the request synchronously and its response is discarded. Only
            // IOException and RuntimeException are swallowed.
            service.verifyCredentials(true, false).execute();
        } catch (IOException | RuntimeException e) {
            // Verification failures are ignored.
        }
    }

    @Override
    public void accept(AuthSession session) {
        // A session that is not a UserSession throws ClassCastException here.
        verifyCredentials((UserSession) session);
    }

    protected static class AccountServiceFactory {
        public AccountService createService(UserSession session) {
            return new TwitterServiceClient(session).accountService();
        }
    }

    private void logImpression() {
        // Logging is skipped when no logger was obtained at construction.
        if (apiClient != null) {
            EventNamespace eventNamespace = new EventNamespace.Builder()
                    .setClient("android")
                    .setPage("credentials")
                    .setSection("")
                .setComponent("")
                .setElement("")
                    .setAction("impression")
                    .builder();
            apiClient.log(eventNamespace);
        }
    }
}
