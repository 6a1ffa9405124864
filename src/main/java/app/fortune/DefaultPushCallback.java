/*
 * Logs the result of a push topic call under PushTopicManager's tag: a success message when se is
 * null, otherwise the exception text followed by a failure message.
 */
package app.fortune;

final class DefaultPushCallback implements ErrorCallback {
    public DefaultPushCallback() {
    }

    private final void logResult(SubscriptionException se) {
        if (se == null) {
            NoOpLogger.log(PushTopicManager.TAG, "push登録に成功しました");
        } else {
            NoOpLogger.log(PushTopicManager.TAG, se.toString());
            NoOpLogger.log(PushTopicManager.TAG, "push登録に失敗しました");
        }
    }

    @Override
    public final void onError(SubscriptionException se) {
        this.logResult(se);
    }
}
