// Stand-in for Twitter Kit's scribe event listener, which the copied EventForwarder implements;
// Twitter Kit is not served by Maven Central.
package app.fortune;

import java.util.List;

public interface EventListener2 {
    void dispatch(EventNamespace event, List<EventItem<? extends EventItemStorage>> data);
}
