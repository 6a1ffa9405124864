/*
 * Runs as a background loader that first checks an ID token, using the client id, nonce and code,
 * through IdTokenVerification. Only when that check passes does it exchange the code at the token
 * endpoint for an access token and a refresh token. The result is a new BearerToken whose expiry
 * is converted by TokenUtil.createAccessTokenExp. The loader returns null when the check fails or
 * a RefreshTokenException is thrown.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.AsyncTaskLoader;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oauth2.RefreshTokenException;
import jp.co.weltalin.yconnect.core.oauth2.TokenClient;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenVerification;
import jp.co.weltalin.yconnect.core.util.TokenUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * IdTokenを検証してアクセストークンとリフレッシュトークンを取得するタスク
 *
 */
public class VerifyAndGetTokenAsyncTask extends AsyncTaskLoader<BearerToken> {

    private static final String logTag = VerifyAndGetTokenAsyncTask.class.getSimpleName();

    private final String nonce;
    /**
     * Filled by VerifyAndGetTokenAsyncTaskCallbacks from the "id_token" bundle entry, and passed
     * as the first argument to IdTokenVerification.verify.
     */
    private final String error;
    private final String code;

    public VerifyAndGetTokenAsyncTask(@NonNull Context context, @NonNull String nonce, @NonNull String error, @NonNull String code) {
        super(context);
        this.nonce = nonce;
        this.error = error;
        this.code = code;
    }

    @Override
    public BearerToken loadInBackground() {

        try {
            YConnectLogger.debug(logTag, "Verification of IdToken of Grant endpoint.");
            final YJLoginManager manager = YJLoginManager.getInstance();
            // The last two arguments are passed as null, and the client id comes from the shared
            // YJLoginManager instance.
            final boolean verifyResult = IdTokenVerification.verify(error, manager.getClientId(), nonce, code, null, null);

            if (verifyResult) {

                YConnectLogger.debug(logTag, "Request Access Token and Refresh Token.");

                // The custom URI scheme is sent as the redirect value, so it must match the one
                // used when the code was issued.
                final TokenClient tokenClient = new TokenClient("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/token", code, manager.getCustomUriScheme(), manager.getClientId());
                tokenClient.fetch();

                final BearerToken bearerToken = tokenClient.getAccessToken();
                final long expirationDate = bearerToken.getExpiration();
                final String token = bearerToken.getAccessToken();
                final String refreshToken = bearerToken.getRefreshToken();

                final TokenUtil tokenUtil = new TokenUtil();
                // Rebuilds the token rather than returning the fetched one, so that its expiry is
                // the value converted by createAccessTokenExp.
                return new BearerToken(token,
                        tokenUtil.createAccessTokenExp(expirationDate), refreshToken);
            }

        } catch (RefreshTokenException ignore) {
        }
        // Reached when verification returns false or a RefreshTokenException was caught; any other
        // runtime exception propagates out of the loader.
        return null;
    }

    @Override
    protected void onStartLoading() {
        // Forces a fresh load each time the loader starts, so no earlier result is kept and
        // reused.
        forceLoad();
    }
}
