package app.fortune;

/**
 * Forwards a ZeroDailyResponse to DailyResultFetcher. Despite the parameter name, the value is a
 * response, not an error.
 */
final class ProfileResultConsumer implements ThrowingConsumer {
    private final Object target;

    public ProfileResultConsumer(Object target) {
        this.target = target;
    }

    private final void handleResult(Object throwable) throws Exception {
        ((DailyResultFetcher) this.target).onDailyResult((ZeroDailyResponse) throwable);
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        this.handleResult(throwable);
    }
}
