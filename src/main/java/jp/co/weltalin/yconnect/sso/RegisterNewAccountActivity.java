/*
 * Starts new-account sign-up as soon as the activity is created. If the login manager has no
 * snonce, shared data is fetched first, and any non-empty shared snonce is copied into the
 * manager. Either way, LoginClient.authorization is then called with a sign-up URI built by
 * buildSignupUri. Success and failure both end the same way, through finishLoginActivity(true).
 */
package jp.co.weltalin.yconnect.sso;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedData;
import jp.co.weltalin.yconnect.sso.aidl.GetSharedDataListener;
import jp.co.weltalin.yconnect.sso.api.authorization.AppAuthorizationRequest;

/**
 * アカウント新規登録を行うActivity
 *
 */
public class RegisterNewAccountActivity extends LoginBaseActivity {

    @Override
    protected SSOLoginTypeDetail getLoginTypeDetail() {
        return SSOLoginTypeDetail.REQUEST_LOGIN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YJLoginManager ylm = YJLoginManager.getInstance();
        if (TextUtils.isEmpty(ylm.getSnonce())) {
            final RegisterNewAccountActivity activity = RegisterNewAccountActivity.this;
            final GetSharedData getSharedData = new GetSharedData(getApplicationContext());
            getSharedData.perform(new GetSharedDataListener() {
                @Override
                public void onFinishedGetSharedData(SharedData sharedData) {
                    if (sharedData != null && !TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                        String snonce = sharedData.getSharedSnonce();
                        YJLoginManager ylm = YJLoginManager.getInstance();
                        ylm.setSnonce(snonce);
                    }
                    // Runs even when sharedData is null or holds no snonce, so sign-up continues
                    // without one.
                    new LoginClient(activity, activity, "", activity.getLoginTypeDetail()).authorization(buildSignupUri());
                }
            });
        } else {
            new LoginClient(this, this, "", this.getLoginTypeDetail()).authorization(buildSignupUri());
        }
    }

    @Override
    public void onSuccessLogin() {
        this.finishLoginActivity(true);
    }

    @Override
    public void onFailureLogin(@NonNull YJLoginException loginException) {
        this.finishLoginActivity(true);
    }

    @NonNull
    private Uri buildSignupUri() {
        String snonce       = "";
        // The complete authorization request URI becomes the .last parameter.
        String last         = AppAuthorizationRequest.generateUri(snonce, getLoginTypeDetail()).toString();
        Uri.Builder builder = new Uri.Builder();
        Uri parseUrl        = Uri.parse("https://account.edit.weltalin.co.jp/signup");
        // Only scheme, authority and path are taken from the base address; appendQueryParameter
        // percent-encodes each value, including the full .last URI.
        builder.scheme(parseUrl.getScheme());
        builder.authority(parseUrl.getAuthority());
        builder.path(parseUrl.getPath());
        builder.appendQueryParameter(".src", "yconnectv2");
        builder.appendQueryParameter(".last", last);
        builder.appendQueryParameter(".display", "inapp");
        builder.appendQueryParameter("ckey", YJLoginManager.getInstance().getClientId());
        return builder.build();
    }
}
