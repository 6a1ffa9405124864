/*
 * Success callback that keeps the tarotId and reverse of its request and passes them, with the
 * response cast to TarotResponse, to TarotResultPresenter.handleTarotResult, so the presenter
 * knows which request the response belongs to.
 */
package app.fortune;

final class TarotResultHandler implements ThrowingConsumer {
    private final int tarotId;
    private final int reverse;
    private final Object presenter;

    public TarotResultHandler(int tarotId, int reverse, Object presenter) {
        this.tarotId = tarotId;
        this.reverse = reverse;
        this.presenter = presenter;
    }

    private final void handleResult(Object response) throws Exception {
        ((TarotResultPresenter) presenter).handleTarotResult(tarotId, reverse, (TarotResponse) response);
    }

    @Override
    public final void accept(Object value) throws Exception {
        handleResult(value);
    }
}
