package app.fortune;

/**
 * Forwards a title page to DailyPsychologyResultPresenter.handleResult; the target and value types
 * must match the casts.
 */
final class TitlesConsumer implements ThrowingConsumer {
    private final Object target;

    public TitlesConsumer(Object target) {
        this.target = target;
    }

    /**
     * Both casts run per call; a wrong target or value throws ClassCastException from accept.
     */
    @Override
    public final void accept(Object o) throws Exception {
        ((DailyPsychologyResultPresenter) target).handleResult((LegacyDailyPsychologyResponse) o);
    }
}
