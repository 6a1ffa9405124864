/*
 * setType and setLimit configure a range query, and each subscription then reads titles from
 * PsychologyRepository and either emits them once and completes or fails.
 */
package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the latest weekly psychology titles of one type.
 */
public class WeeklyPsychologyRequest extends BaseLoader<List<WeeklyPsychologyTitle>> {

    /**
     * Each request creates its own repository instance.
     */
    private final RangeQuery dataSource = new PsychologyRepository();
    private int type;
    private int limit;

    /**
     * Returns this so calls can chain; set both before subscribing, since the query reads the
     * fields only at subscription.
     */
    public WeeklyPsychologyRequest setType(int type) {
        this.type = type;
        return this;
    }

    public WeeklyPsychologyRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected Observable<List<WeeklyPsychologyTitle>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<WeeklyPsychologyTitle>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeeklyPsychologyTitle>> e) throws Exception {
                // Runs synchronously on whichever thread subscribes.
                List<WeeklyPsychologyTitle> records = dataSource.queryByRange(type, limit);
                if (NullChecks.isNull(records) || records.isEmpty()) {
                    // No rows become an error rather than an empty emission, so subscribers get
                    // onError with a bare Exception that has no message.
                    e.onError(new Exception());
                } else {
                    e.onNext(records);
                    e.onComplete();
                }
            }
        });
    }
}
