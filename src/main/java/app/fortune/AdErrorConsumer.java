package app.fortune;

/**
 * Forwards each error item from the stream to an AstroResultPresenter; the stored callback must be
 * one or accept fails with ClassCastException.
 */
final class AdErrorConsumer implements ThrowingConsumer {
    private final Object callback;

    public AdErrorConsumer(Object obj) {
        this.callback = obj;
    }

    private final void forwardError(Object obj) throws Exception {
        ((AstroResultPresenter) this.callback).onAdError((Throwable) obj);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        forwardError(obj);
    }
}
