/*
 * Builds a VerifyAndGetTokenAsyncTask from the loader arguments and hands its BearerToken, which
 * may be null, to a VerifyAndGetTokenCallbacks.
 */
package jp.co.weltalin.yconnect.sso.api.gettoken;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;

/**
 * VerifyAndGetTokenAsyncTaskをロードするLoader
 *
 */
public class VerifyAndGetTokenAsyncTaskCallbacks implements LoaderManager.LoaderCallbacks<BearerToken> {

    private Context context;
    private VerifyAndGetTokenCallbacks callbacks;

    public VerifyAndGetTokenAsyncTaskCallbacks(Context context, VerifyAndGetTokenCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public Loader<BearerToken> onCreateLoader(int id, Bundle args) {
        // Expects args to be non-null, with "nonce", "code" and "id_token" entries; a missing
        // entry arrives as null.
        final String nonce = args.getString("nonce");
        final String codeId = args.getString("code");
        final String id_token = args.getString("id_token");

        // The "id_token" value goes into the task's error parameter, which the task then uses as
        // the token to verify.
        return new VerifyAndGetTokenAsyncTask(context, nonce, id_token, codeId);
    }

    @Override
    public void onLoadFinished(Loader<BearerToken> loader, BearerToken bearerToken) {
        // A null token from a failed verification or exchange is passed through unchanged, so the
        // receiver must handle null.
        callbacks.onVerifyAndGetTokenFinished(bearerToken);
    }

    @Override
    public void onLoaderReset(Loader<BearerToken> loader) {
        // 不要
    }
}
