package app.fortune;

/**
 * Error path of loadNextPage. It passes the error to DailyPsychologyResultPresenter.onTitlesError.
 */
final class TitlesErrorConsumer implements ThrowingConsumer {
    public TitlesErrorConsumer() {
    }

    @Override
    public final void accept(Object error) throws Exception {
        // Calls a static method, so no presenter instance is held here.
        DailyPsychologyResultPresenter.onTitlesError((Throwable) error);
    }
}
