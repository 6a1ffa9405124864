package app.fortune;

/**
 * Error path of loadDailyQuestion. It passes the error to DailyPsychologyQuizPresenter.onQuestionsError.
 */
final class QuestionsErrorConsumer implements ThrowingConsumer {
    public QuestionsErrorConsumer() {
    }

    @Override
    public final void accept(Object error) throws Exception {
        // The error must be a Throwable; the call is static, so no presenter instance is involved.
        DailyPsychologyQuizPresenter.onQuestionsError((Throwable) error);
    }
}
