/*
 * Holds the query set through chained setters, each returning this. On each subscription, the
 * Observable from createObservable fetches the love astrology list once, emits it and completes.
 */
package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the love affinity of two signs for a date.
 */
public class LoveAffinityRequest extends BaseLoader<List<LoveAffinity>> {

    /**
     * Each request object creates its own source.
     */
    private final AstrologySource dataSource = new AstrologyRepository();
    /**
     * Ids left unset stay 0 and an unset date stays null, and both are passed on unchanged.
     */
    private int selfZodiacId;
    private int loversZodiacId;
    private int limit;
    private String date;

    public LoveAffinityRequest setSelfZodiacId(int selfZodiacId) {
        this.selfZodiacId = selfZodiacId;
        return this;
    }

    public LoveAffinityRequest setLoversZodiacId(int loversZodiacId) {
        this.loversZodiacId = loversZodiacId;
        return this;
    }

    public LoveAffinityRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public LoveAffinityRequest setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    protected Observable<List<LoveAffinity>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<LoveAffinity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LoveAffinity>> e) throws Exception {
                List<LoveAffinity> items = dataSource.getLoveAstrologies(selfZodiacId, loversZodiacId, 1, date);
                // A null result and an empty result both go to onError with a bare Exception, so
                // onNext only ever receives a non-empty list.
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
