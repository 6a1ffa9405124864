/*
 * Subscription client variant that targets the otherauth endpoints and clears the auth token. User
 * ID, user ID type and app ID stay settable, and requests use the base class's default headers.
 */
package app.fortune;

import android.content.Context;

//Subscription Service for Client auth:Android用クライアント
public class OtherAuthSubscriptionClient extends SubscriptionClient {


    public OtherAuthSubscriptionClient(Context context) {
        super(context);
        logTag = OtherAuthSubscriptionClient.class.getSimpleName();
        setUrls();

        //OtherAuth認証では未使用となる
        authToken = null;
    }

    @Override
    protected void setUrls() {
        subscribeUrl =  "https://" + getHost() + "/push/v1/sub/otherauth/";
        unsubscribeUrl =  "https://" + getHost() + "/push/v1/unSub/otherauth/";
        updateTokenUrl =  "https://" + getHost() + "/push/v1/subUpdateToken/otherauth/";
        topicIdsUrl =  "https://" + getHost() + "/push/v1/usersTopicid/otherauth/";
    }

}
