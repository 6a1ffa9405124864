/*
 * Casts the target and the response on every accept call, so a target of another type throws
 * ClassCastException there rather than at construction.
 */
package app.fortune;

/**
 * Forwards a ZeroDailyResponse to DailyResultFetcher.
 */
final class ProfileResultConsumer implements ThrowingConsumer {
    private final Object target;

    public ProfileResultConsumer(Object target) {
        this.target = target;
    }

    private final void handleResult(Object response) throws Exception {
        ((DailyResultFetcher) this.target).onDailyResult((ZeroDailyResponse) response);
    }

    @Override
    public final void accept(Object response) throws Exception {
        this.handleResult(response);
    }
}
