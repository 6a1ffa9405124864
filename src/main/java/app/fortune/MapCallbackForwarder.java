/*
 * Adapts a ResultCallback into PushTopicManager.unsubscribeMap. The value is cast to a raw Map and
 * the SubscriptionException is passed along unchanged, which may be an error or none.
 */
package app.fortune;

import java.util.Map;

final class MapCallbackForwarder implements ResultCallback {
    private final Object target;

    public MapCallbackForwarder(Object target) {
        this.target = target;
    }

    private final void forwardMap(Object value, SubscriptionException error) {
        ((PushTopicManager) target).unsubscribeMap((Map) value, error);
    }

    @Override
    public final void onResult(Object value, SubscriptionException error) {
        forwardMap(value, error);
    }
}
