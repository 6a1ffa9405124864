/*
 * Error consumer for the Widget11AstroFetcher request; it prints the throwable's stack trace and
 * ignores it otherwise.
 */
package app.fortune;

final class WidgetErrorHandler11 implements ThrowingConsumer {

    private final void handleError(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        handleError(throwable);
    }
}
