/*
 * Error callback for the weekly quiz request. It casts the emitted value to Throwable and passes
 * it to WeeklyQuizPresenter.onQuestionsError.
 */
package app.fortune;

final class QuizErrorConsumer implements ThrowingConsumer {
   public QuizErrorConsumer() {
   }

   private final void handle(Object error) throws Exception {
      WeeklyQuizPresenter.onQuestionsError((Throwable)error);
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.handle(error);
   }
}
