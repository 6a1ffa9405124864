/*
 * Forwards the getTopics result to recommendMap, which applies the recommend setting to each topic
 * again. The target must be a PushTopicManager or the cast fails.
 */
package app.fortune;

import java.util.Map;

final class PushTopicUnsubscriber implements ResultCallback {
    private final Object target;

    public PushTopicUnsubscriber(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Object o, SubscriptionException se) {
        this.invoke(o, se);
    }

    private final void invoke(Object o, SubscriptionException se) {
        ((PushTopicManager) target).recommendMap((Map<String, String>) o, se);
    }
}
