/*
 * Loader whose observable emits the pair held by a BannerRepository. The pair is read again on
 * each subscription.
 */
package app.fortune;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CachedDataLoader extends BaseLoader<StringPair> {
    private final PairSource cache = new BannerRepository();

    @Override
    protected Observable<StringPair> createObservable() {
        return Observable.create(new ObservableOnSubscribe<StringPair>() {
            @Override
            public void subscribe(ObservableEmitter<StringPair> e) throws Exception {
                StringPair data = cache.getPair();

                // No pair is reported as onError with a bare Exception rather than as an empty
                // completion, so subscribers must treat an error as "no data".
                if (!NullChecks.isNull(data)) {
                    e.onNext(data);
                    e.onComplete();
                }else {
                    e.onError(new Exception());
                }
            }
        });
    }
}
