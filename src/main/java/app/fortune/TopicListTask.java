package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

/**
 * Loads the item list for the current query as an Observable. On subscribe it calls the fetcher
 * with query, emits a non-empty result once and completes. A null or empty result is sent as
 * onError with a plain Exception.
 */
public class TopicListTask extends BaseLoader<List<EmergencyItem>> {

    private final ItemListSource repository = new EmergencyFetcher();
    private String query;

    /**
     * Returns this for chaining; query is read only at subscribe time, so it must be set before
     * subscribing.
     */
    public TopicListTask setQuery(String query) {
        this.query = query;
        return this;
    }

    @Override
    protected Observable<List<EmergencyItem>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<EmergencyItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EmergencyItem>> e) throws Exception {
                List<EmergencyItem> response = repository.getItems(query);
                // An empty list is treated as an error, not as an empty emission.
                if (NullChecks.isNull(response) || response.isEmpty()) {
                    e.onError(new Exception());
                } else {
                    e.onNext(response);
                    e.onComplete();
                }
            }
        });
    }
}
