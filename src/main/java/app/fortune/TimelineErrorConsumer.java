/*
 * Error callback for loadTimeline that only prints the stack trace, leaving the day offset
 * unchanged.
 */
package app.fortune;

final class TimelineErrorConsumer implements ThrowingConsumer {
    public TimelineErrorConsumer() {}

    private final void handleError(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleError(value);
    }
}
