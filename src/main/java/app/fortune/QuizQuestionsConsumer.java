/*
 * Success callback for the weekly quiz request. It casts the held object to WeeklyQuizPresenter
 * and the emitted value to PsychologyWeeklyQuestionResponse, then calls handleQuestions.
 */
package app.fortune;

final class QuizQuestionsConsumer implements ThrowingConsumer {
   private final Object field;

   public QuizQuestionsConsumer(Object obj) {
      this.field = obj;
   }

   private final void handle(Object response) throws Exception {
      ((WeeklyQuizPresenter)this.field).handleQuestions((PsychologyWeeklyQuestionResponse)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
