/*
 * Success callback for the top screen's title request. It casts the held object to
 * WeeklyTopPresenter and the value to ListResponse, then calls handleTitle.
 */
package app.fortune;

final class TopTitleSuccessConsumer implements ThrowingConsumer {
   private final Object field;

   public TopTitleSuccessConsumer(Object obj) {
      this.field = obj;
   }

   private final void handle(Object response) throws Exception {
      ((WeeklyTopPresenter)this.field).handleTitle((ListResponse)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
