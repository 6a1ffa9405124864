/*
 * Subscription client variant that authenticates with a bearer token. It points all four endpoint
 * URLs at the auth paths, drops the app ID, and replaces the default headers with a fixed
 * User-Agent plus an Authorization header built from authToken.
 */
package app.fortune;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

//Subscription Service for Auth:
public class AuthSubscriptionClient extends SubscriptionClient {

    public AuthSubscriptionClient(Context context) {
        super(context);
        logTag = AuthSubscriptionClient.class.getSimpleName();
        setUrls();

        // Cleared because this variant's headers never include the app ID, and setAppId below
        // refuses to change it.
        appId = null;
    }

    //Auth認証では未使用となる項目です。
    @Override
    public void setAppId(String appId) {
        Logger.warn(logTag, "SetAppId is unable to use userId for a type of auth is Auth.");
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "YahooJAndroidPushPFSDK/1.1.3");
        headers.put("Authorization", "Bearer " + this.authToken);
        //トークンをログに出さないようヘッダ名のみ出力します。
        Logger.debug("headers: ", headers.keySet().toString());
        return headers;
    }

    @Override
    protected void setUrls() {
        subscribeUrl =  "https://" + getHost() + "/push/v1/sub/auth/";
        unsubscribeUrl =  "https://" + getHost() + "/push/v1/unSub/auth/";
        updateTokenUrl =  "https://" + getHost() + "/push/v1/subUpdateToken/auth/";
        topicIdsUrl =  "https://" + getHost() + "/push/v1/usersTopicid/auth/";
    }
}
