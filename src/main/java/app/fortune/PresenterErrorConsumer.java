/*
 * Error callback that casts the stored presenter to TopActivityPresenter and the received value to
 * Throwable, then hands the value to onError; a value of any other type throws ClassCastException.
 */
package app.fortune;

final class PresenterErrorConsumer implements ThrowingConsumer {
    private final Object presenter;

    public PresenterErrorConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private final void handleError(Object error) throws Exception {
        ((TopActivityPresenter) presenter).onError((Throwable) error);
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleError(value);
    }
}
