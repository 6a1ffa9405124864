/*
 * Error callback for the tarot request that only prints the Throwable's stack trace; nothing
 * reaches the screen.
 */
package app.fortune;

final class TarotErrorConsumer implements ThrowingConsumer {
    public TarotErrorConsumer() {}

    private final void handleError(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleError(value);
    }
}
