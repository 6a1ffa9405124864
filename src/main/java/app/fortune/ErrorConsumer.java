/*
 * Rx error consumer that forwards each Throwable to AstroResultPresenter.onAstroError; the stored
 * presenter must be an AstroResultPresenter, otherwise the cast throws ClassCastException.
 */
package app.fortune;

final class ErrorConsumer implements ThrowingConsumer<Throwable> {

    private final Object presenter;

    public ErrorConsumer(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable message) throws Exception {
        forwardError(message);
    }

    private void forwardError(Throwable value) throws Exception {
        ((AstroResultPresenter) presenter).onAstroError(value);
    }
}
