package app.fortune;

import java.util.List;

import app.fortune.u14ae;
import app.fortune.u14b3;
import app.fortune.u14b6;

public class TopicListTask extends BaseLoader<List<EmergencyItem>> {

    private final ItemListSource repository = new EmergencyFetcher();
    private String query;

    public TopicListTask setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    protected u14ae<List<EmergencyItem>> createObservable() {
        return u14ae.ˎ(new u14b3<List<EmergencyItem>>() {
            @Override
            public void ˏ(u14b6<List<EmergencyItem>> e) throws Exception {
                List<EmergencyItem> response = repository.getItems(query);
                // An empty or null result is reported as an error with no message. The stream
                // never completes empty.
                if (NullChecks.isNull(response) || response.isEmpty()) {
                    e.ˏ(new Exception());
                } else {
                    e.ˎ(response);
                    // After a non-empty result is emitted, the stream is completed.
                    e.ˊ();
                }
            }
        });
    }
}
