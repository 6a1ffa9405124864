/*
 * Passes each response, cast to ApiResponse, to the target's onMonthlyResult. The target must be a
 * MonthlyResultFetcher, or accept throws ClassCastException.
 */
package app.fortune;

final class LoginResultConsumer implements ThrowingConsumer {
    private final Object target;

    public LoginResultConsumer(Object target) { this.target = target; }

    private final void handleResult(Object response) throws Exception {
        ((MonthlyResultFetcher)this.target).onMonthlyResult((ApiResponse)response);}

    @Override
    public final void accept(Object response) throws Exception {
        this.handleResult(response);
    }
}
