/*
 * Error callback for searchTimeline that only prints the stack trace; the fragment is not told.
 */
package app.fortune;

final class TimelineSearchErrorConsumer implements ThrowingConsumer {
    public TimelineSearchErrorConsumer() {}

    private final void handleError(Object error) throws Exception {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleError(value);
    }
}
