/*
 * Subscription client variant for the noauth endpoints. It builds the four noauth URLs and nulls
 * the user ID, user ID type and auth token, so the base class's null checks leave userid and
 * userid_type out of every request. The setters for the two user fields are overridden to log a
 * warning and change nothing.
 */
package app.fortune;

import android.content.Context;

//Subscriptionサービスに対し、サブスクリプションを行います。
public class NoAuthSubscriptionClient extends SubscriptionClient {

    public NoAuthSubscriptionClient(Context context) {
        super(context);
        logTag = NoAuthSubscriptionClient.class.getSimpleName();
        setUrls();

        //NoAuth認証では未使用となる
        userId = null;
        userIdType = null;
        authToken = null;
    }

    //NoAuth認証では未使用となる項目です。
    @Override
    public void setUserId(String userId) {
        Logger.warn(logTag, "SetUserId is unable to use userId for a type of auth is NoAuth.");
    }

    @Override
    protected void setUrls() {
        subscribeUrl =  "https://" + getHost() + "/push/v1/sub/noauth/";
        unsubscribeUrl =  "https://" + getHost() + "/push/v1/unSub/noauth/";
        updateTokenUrl =  "https://" + getHost() + "/push/v1/subUpdateToken/noauth/";
        topicIdsUrl =  "https://" + getHost() + "/push/v1/usersTopicid/noauth/";
    }

    //NoAuth認証では未使用となる項目です。
    @Override
    public void setUserIdType(String userIdType) {
        Logger.warn(logTag, "SetUserIdType is unable to use userIdType for a type of auth is NoAuth.");
    }
}
