// Stand-in for the receiver of Twitter Kit scribe events, to which the copied EventForwarder hands
// them on; Twitter Kit is not served by Maven Central.
package app.fortune;

import java.util.List;

public interface EventSink {
    void dispatch(EventNamespace event, List<EventItem<? extends EventItemStorage>> data);
}
