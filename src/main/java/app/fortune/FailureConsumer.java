/*
 * Rx error consumer that forwards each Throwable to AstroResultPresenter.onTimelineError; the
 * stored presenter must be an AstroResultPresenter, otherwise the cast throws ClassCastException.
 */
package app.fortune;

final class FailureConsumer implements ThrowingConsumer<Throwable> {

    private final Object presenter;

    public FailureConsumer(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable value) throws Exception {
        forwardFailure(value);
    }

    private void forwardFailure(Throwable value) throws Exception {
        ((AstroResultPresenter) presenter).onTimelineError(value);
    }
}
