/*
 * Passes each emitted value to WeeklyResultFetcher.onWeeklyResult; the target must be a
 * WeeklyResultFetcher and each value a ZeroDailyResponse, since both are cast on every call.
 */
package app.fortune;

final class WeeklyDailyResultConsumer implements ThrowingConsumer {
    private final Object target;

    public WeeklyDailyResultConsumer(Object target) { this.target = target; }

    private final void handleResult(Object result) throws Exception {
        ((WeeklyResultFetcher)this.target).onWeeklyResult((ZeroDailyResponse)result);
    }

    @Override
    public final void accept(Object result) throws Exception {
        this.handleResult(result);
    }
}
