/*
 * Passes each dispatched event and its item list straight to the wrapped sink; with a null sink,
 * dispatch does nothing.
 */
package app.fortune;

import java.util.List;

public class EventForwarder implements EventListener2 {
    private final EventSink delegate;
    public EventForwarder(EventSink delegate) {
        this.delegate = delegate;
    }
    @Override
    public void dispatch(EventNamespace event, List<EventItem<? extends EventItemStorage>> data) {
        if (delegate != null) {
            delegate.dispatch(event, data);
        }
    }
}
