/*
 * Single-method callback that receives a SubscriptionException when an operation fails.
 */
package app.fortune;

//エラー時に呼び出されるコールバックです。
public interface ErrorCallback {
    void onError(SubscriptionException e);
}
