/*
 * Success callback for the weekly result request. It casts the held object to
 * WeeklyResultPresenter and the emitted value to PsychologyWeeklyResultResponse, then calls
 * handleResultResponse.
 */
package app.fortune;

final class ResultSuccessConsumer implements ThrowingConsumer {
   private final Object field;

   public ResultSuccessConsumer(Object obj) {
      this.field = obj;
   }

   private final void handle(Object response) throws Exception {
      ((WeeklyResultPresenter)this.field).handleResultResponse((PsychologyWeeklyResultResponse)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
