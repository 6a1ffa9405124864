/*
 * Creates a cold Observable: each subscription calls fetchAdvertising("android") on the
 * subscribing thread and emits the item once before completing.
 */
package app.fortune;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the top text banner of the android ad request.
 */
public class ItemListLoader extends BaseLoader<ListItem> {

    private final AdvertisingSource dataSource = new AdvertisingFetcher();

    @Override
    protected Observable<ListItem> createObservable() {
        return Observable.create(new ObservableOnSubscribe<ListItem>() {
            @Override
            public void subscribe(ObservableEmitter<ListItem> e) throws Exception {
                ListItem item = dataSource.fetchAdvertising("android");
                // A null item is reported through onError with a bare Exception, so a subscriber
                // never sees an empty completion.
                if (NullChecks.isNull(item)) {
                    e.onError(new Exception());
                } else {
                    e.onNext(item);
                    e.onComplete();
                }
            }
        });
    }
}
