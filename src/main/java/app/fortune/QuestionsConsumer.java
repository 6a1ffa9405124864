package app.fortune;

/**
 * Forwards the questions to DailyPsychologyQuizPresenter.onQuestionsLoaded; the target and value
 * types must match the casts.
 */
final class QuestionsConsumer implements ThrowingConsumer {
    /**
     * Held as Object; a wrong target or value type fails only when accept runs.
     */
    private final Object target;

    public QuestionsConsumer(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) throws Exception {
        ((DailyPsychologyQuizPresenter) target).onQuestionsLoaded((DailyPsychologyQuestionResponse) o);
    }
}
