/*
 * Creates a SloginLoader from the Bundle built by SloginClient.callSLogin and maps its string
 * result onto SloginCallbacks.
 */
package jp.co.weltalin.yconnect.sso.api.slogin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

/**
 * SloginLoaderをロードするLoader
 *
 */
public class SloginLoaderCallbacks implements LoaderManager.LoaderCallbacks<String> {

    private Context context;
    private SloginCallbacks callbacks;

    public SloginLoaderCallbacks(Context context, SloginCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        final String idToken = args.getString("idToken");
        final String snonce = args.getString("snonce");
        final String loginType = args.getString("loginType");
        final String redirectUri = args.getString("redirectUri");
        final String clientId = args.getString("clientId");
        final String sdk = args.getString("sdk");
        // The value was stored with putSerializable, so a missing entry gives null and a wrong
        // type would fail this cast.
        final SSOLoginTypeDetail loginTypeDetail = (SSOLoginTypeDetail) args.get("loginTypeDetail");
        // Defaults to 0 when "version" was never put, which SloginUtil sends to the v2 endpoint.
        final int version = args.getInt("version");
        return new SloginLoader(context, idToken, snonce, loginType, redirectUri, clientId, sdk, loginTypeDetail, version);
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        // Any other string is an error code from the redirect; null means an empty location or no
        // cookies, and both go to failedSlogin.
        if (data != null && data.equals(SloginLoader.SUCCESS)) {
            callbacks.succeedSlogin();
        } else {
            callbacks.failedSlogin(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
        // 不要
    }
}
