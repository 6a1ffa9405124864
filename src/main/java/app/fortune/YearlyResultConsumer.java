/*
 * Passes each value, cast to ZeroYearlyResponse, to the target's onYearlyResult. A target that is
 * not a YearlyResultFetcher throws ClassCastException on accept.
 */
package app.fortune;

final class YearlyResultConsumer implements ThrowingConsumer {
    private final Object target;

    public YearlyResultConsumer(Object target) { this.target = target; }

    private final void handleResult(Object value) throws Exception {
        ((YearlyResultFetcher)this.target).onYearlyResult((ZeroYearlyResponse)value);
    }

    @Override
    public final void accept(Object value) throws Exception {
        this.handleResult(value);
    }
}
