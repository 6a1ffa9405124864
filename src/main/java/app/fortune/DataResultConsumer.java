/*
 * Passes each response to the target's onWeeklyDataResult. Both are cast on every call, so a wrong
 * type throws ClassCastException only then.
 */
package app.fortune;

final class DataResultConsumer implements ThrowingConsumer {
    private final Object target;

    public DataResultConsumer(Object target) { this.target = target; }

    private final void handleResult(Object response) throws Exception {
        ((WeeklyResultFetcher)this.target).onWeeklyDataResult((ZeroWeeklyErrorResponse)response);
    }

    @Override
    public final void accept(Object response) throws Exception {
        this.handleResult(response);
    }
}
