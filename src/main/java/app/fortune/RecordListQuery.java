/*
 * Loads one page of DailyPsychologyTitle records from PsychologyRepository as an RxJava
 * Observable. Callers set type, limit and offset through the chained setters, each of which
 * defaults to 0.
 */
package app.fortune;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RecordListQuery extends BaseLoader<List<DailyPsychologyTitle>> {

    private final RangeQuery dataSource = new PsychologyRepository();
    private int limit;
    private int offset;
    private int type;

    public RecordListQuery setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public RecordListQuery setType(int type) {
        this.type = type;
        return this;
    }

    public RecordListQuery setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    protected Observable<List<DailyPsychologyTitle>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<DailyPsychologyTitle>>() {

            @Override
            public void subscribe(ObservableEmitter<List<DailyPsychologyTitle>> e) throws Exception {
                // The query runs on each subscription and reads the fields at that moment, so the
                // setters must be called before subscribing. The source tag "app" is fixed.
                List<DailyPsychologyTitle> records = dataSource.queryByParams(type, limit, offset, "app");

                // A null or empty result is signalled as onError with a bare Exception, not as an
                // empty list.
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
