package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the latest weekly psychology titles of one type.
 */
public class WeeklyPsychologyRequest extends BaseLoader<List<WeeklyPsychology2>> {

    private final RangeQuery dataSource = new PsychologyRepository();
    private int type;
    private int limit;

    public WeeklyPsychologyRequest setType(int type) {
        this.type = type;
        return this;
    }

    public WeeklyPsychologyRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected Observable<List<WeeklyPsychology2>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<WeeklyPsychology2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeeklyPsychology2>> e) throws Exception {
                List<WeeklyPsychology2> records = dataSource.queryByRange(type, limit);
                if (NullChecks.isNull(records) || records.isEmpty()) {
                    e.onError(new Exception());
                } else {
                    e.onNext(records);
                    e.onComplete();
                }
            }
        });
    }
}
