/*
 * Error callback for the weekly result request. It casts the emitted value to Throwable and passes
 * it to WeeklyResultPresenter.onResultError.
 */
package app.fortune;

final class ResultErrorConsumer implements ThrowingConsumer {
   public ResultErrorConsumer() {
   }

   private final void handle(Object error) throws Exception {
      WeeklyResultPresenter.onResultError((Throwable)error);
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.handle(error);
   }
}
