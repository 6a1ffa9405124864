/*
 * Checked exception for registration and subscription failures. response holds the server reply
 * when one exists and is null for the no-argument, message-only and cause-only constructors.
 */
package app.fortune;

//GCM登録、PushPFの登録における例外クラスです。
//PushPFのレスポンス情報も含んでいます。
public class SubscriptionException extends Exception {
    public final ServerResponse response;

    public SubscriptionException() {
        super();
        response = null;
    }

    public SubscriptionException(String message) {
        super(message);
        response = null;
    }

    public SubscriptionException(String message, ServerResponse response) {
        super(message);
        this.response = response;
    }

    public SubscriptionException(Throwable cause) {
        super(cause);
        response = null;
    }
}
