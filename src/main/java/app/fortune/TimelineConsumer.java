/*
 * Callback for loadTimeline that passes the SearchPayload to handleNextPageResult, which also
 * advances the presenter's day offset by 7.
 */
package app.fortune;

final class TimelineConsumer implements ThrowingConsumer {
    private final Object presenter;

    public TimelineConsumer(Object presenter) {
        this.presenter = presenter;
    }

    private final void handleResult(Object response) throws Exception {
        ((TimelinePresenter) presenter).handleNextPageResult((SearchPayload) response);
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleResult(value);
    }
}
