package app.fortune;

import io.reactivex.observers.DisposableObserver;

/**
 * Loader callback: each value arrives in onSuccess.
 */
public abstract class ResultObserver<T> extends DisposableObserver<T> {
    @Override
    public final void onNext(T t) {
        // Final, so subclasses handle values only through onSuccess.
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
