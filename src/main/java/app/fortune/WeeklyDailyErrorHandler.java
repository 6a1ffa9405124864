/*
 * Forwards each error, cast to Throwable, to the static WeeklyResultFetcher.onDailyError, and
 * keeps no state itself.
 */
package app.fortune;

final class WeeklyDailyErrorHandler implements ThrowingConsumer {
    private final void handleError(Object throwable) throws Exception {
        WeeklyResultFetcher.onDailyError((Throwable)throwable);
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        this.handleError(throwable);
    }
}
