/*
 * Error callback for the Widget14AstroFetcher request. It casts the emitted value to Throwable and
 * passes it to Widget14AstroFetcher.onFetchError.
 */
package app.fortune;

final class Widget14ErrorConsumer implements ThrowingConsumer {
   public Widget14ErrorConsumer() {
   }

   private final void handle(Object error) throws Exception {
      Widget14AstroFetcher.onFetchError((Throwable)error);
   }

   @Override
   public final void accept(Object error) throws Exception {
      this.handle(error);
   }
}
