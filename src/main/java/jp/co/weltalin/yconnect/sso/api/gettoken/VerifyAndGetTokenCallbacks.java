/*
 * Receives the result of the verify-and-get-token loader, or null on failure.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;

public interface VerifyAndGetTokenCallbacks {
    void onVerifyAndGetTokenFinished(BearerToken bearerToken);
}
