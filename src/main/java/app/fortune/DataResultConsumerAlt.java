package app.fortune;

/**
 * Passes a ZeroDailyResponse to WeeklyResultFetcher.onWeeklyResult; both casts must hold.
 */
final class DataResultConsumerAlt implements ThrowingConsumer {
    private final Object target;

    public DataResultConsumerAlt(Object target) { this.target = target; }

    private final void handleResult(Object throwable) throws Exception {
        ((WeeklyResultFetcher)this.target).onWeeklyResult((ZeroDailyResponse)throwable);
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        this.handleResult(throwable);
    }
}
