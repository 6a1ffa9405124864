/*
 * Error consumer that casts the received value to Throwable and prints its stack trace. Any
 * non-Throwable value fails the cast.
 */
package app.fortune;

final class ErrorHandler implements ThrowingConsumer {
    public ErrorHandler() {
    }

    @Override
    public final void accept(Object error) throws Exception {
        handleError(error);
    }

    private final void handleError(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }
}
