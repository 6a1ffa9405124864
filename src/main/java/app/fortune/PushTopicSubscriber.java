/*
 * Callback given to getTopics; it forwards the fetched topic map and any error to
 * PushTopicManager.subscribeMap. The target must be a PushTopicManager or the cast fails.
 */
package app.fortune;

import java.util.Map;

final class PushTopicSubscriber implements ResultCallback {
    private final Object target;

    public PushTopicSubscriber(Object target) {
        this.target = target;
    }

    private final void invoke(Object o, SubscriptionException se) {
        ((PushTopicManager) target).subscribeMap((Map<String, String>) o, se);
    }

    @Override
    public final void onResult(Object o, SubscriptionException se) {
        this.invoke(o, se);
    }
}
