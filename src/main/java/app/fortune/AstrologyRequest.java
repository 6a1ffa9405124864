/*
 * Fetches one sign's astrology entries as a BaseLoader use case: the chained setters fill in the
 * request, and createObservable reads zodiacId and date only when subscribed, so setters called
 * before execute take effect.
 */
package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the astrology entries of one sign (0 = all twelve) for a date.
 */
public class AstrologyRequest extends BaseLoader<List<SortableItem>> {

    private final AstrologySource dataSource = new AstrologyRepository();
    private int zodiacId;
    private int limit;
    private int offset;
    private String date;

    public AstrologyRequest setZodiacId(int zodiacId) {
        this.zodiacId = zodiacId;
        return this;
    }

    public AstrologyRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AstrologyRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public AstrologyRequest setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    protected Observable<List<SortableItem>> createObservable() {
        // Observable.create defers the repository call until subscription, which
        // BaseLoader.execute places on the io scheduler.
        return Observable.create(new ObservableOnSubscribe<List<SortableItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SortableItem>> e) throws Exception {
                List<SortableItem> items = dataSource.getAstrologies(zodiacId, 1, date, 0);
                // A null or empty result is sent as a plain Exception, so the observer's onError
                // runs and onNext never receives an empty list.
                if (NullChecks.isNull(items) || items.isEmpty()) {
                    e.onError(new Exception());
                } else {
                    e.onNext(items);
                    e.onComplete();
                }
            }
        });
    }
}
