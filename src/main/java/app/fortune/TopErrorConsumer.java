/*
 * Error callback for the top screen's title request. It casts the emitted value to Throwable and
 * passes it to WeeklyTopPresenter.onTitleError.
 */
package app.fortune;

final class TopErrorConsumer implements ThrowingConsumer {
   public TopErrorConsumer() {
   }

   private final void handle(Object error) throws Exception {
      WeeklyTopPresenter.onTitleError((Throwable)error);
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.handle(error);
   }
}
