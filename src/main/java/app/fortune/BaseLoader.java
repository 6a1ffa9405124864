package app.fortune;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Use-case base: the subclass builds the source, which runs on the io scheduler and delivers on
 * the main thread. A new execute cancels the previous one.
 */
public abstract class BaseLoader<T> {
    private Disposable disposable;

    protected abstract Observable<T> createObservable();

    public void execute(DisposableObserver<T> observer) {
        // Disposes the running subscription first, so only the latest observer receives results.
        cancel();
        disposable = createObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public void cancel() {
        // Does nothing before the first execute or once the subscription is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
