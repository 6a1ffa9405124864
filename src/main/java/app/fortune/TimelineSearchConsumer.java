/*
 * Callback for searchTimeline that passes the SearchPayload to handleTimelineResult, which shows
 * the results without changing the day offset.
 */
package app.fortune;

final class TimelineSearchConsumer implements ThrowingConsumer {
    private final Object presenter;

    public TimelineSearchConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private final void handleResult(Object response) throws Exception {
        ((TimelinePresenter) presenter).handleTimelineResult((SearchPayload) response);
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleResult(value);
    }
}
