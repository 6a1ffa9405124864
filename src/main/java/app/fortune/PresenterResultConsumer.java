/*
 * Result callback that casts the stored presenter to TopActivityPresenter and the received value
 * to EntryResponse, then passes the value to onDataLoaded; a value of another type throws
 * ClassCastException.
 */
package app.fortune;

final class PresenterResultConsumer implements ThrowingConsumer {
    private final Object presenter;

    public PresenterResultConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private final void handleResult(Object response) throws Exception {
        ((TopActivityPresenter) presenter).onDataLoaded((EntryResponse) response);
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleResult(value);
    }
}
