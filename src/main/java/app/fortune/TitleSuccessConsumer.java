/*
 * Success callback for the result screen's title request. It casts the held object to
 * WeeklyResultPresenter and the value to ListResponse, then calls handleTitleResponse.
 */
package app.fortune;

final class TitleSuccessConsumer implements ThrowingConsumer {
   private final Object field;

   public TitleSuccessConsumer(Object obj) {
      this.field = obj;
   }

   private final void handle(Object response) throws Exception {
      ((WeeklyResultPresenter)this.field).handleTitleResponse((ListResponse)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
