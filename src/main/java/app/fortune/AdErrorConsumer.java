/*
 * Adapts a throwing consumer so that each error it receives is cast to a Throwable and passed to
 * the held presenter's onAdError.
 */
package app.fortune;

final class AdErrorConsumer implements ThrowingConsumer {
    private final Object callback;

    public AdErrorConsumer(Object callback) {
        this.callback = callback;
    }

    private final void forwardError(Object error) throws Exception {
        ((AstroResultPresenter) this.callback).onAdError((Throwable) error);
    }

    @Override
    public final void accept(Object error) throws Exception {
        forwardError(error);
    }
}
