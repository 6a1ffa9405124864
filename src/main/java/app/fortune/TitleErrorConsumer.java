/*
 * Error callback for the result screen's title request. It casts the emitted value to Throwable
 * and passes it to WeeklyResultPresenter.onTitleError.
 */
package app.fortune;

final class TitleErrorConsumer implements ThrowingConsumer {
   public TitleErrorConsumer() {
   }

   private final void handle(Object error) throws Exception {
      WeeklyResultPresenter.onTitleError((Throwable)error);
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.handle(error);
   }
}
