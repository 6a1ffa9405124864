/*
 * Adapts a stream callback to Widget14AstroFetcher.handleResponse, passing the stored id and the
 * emitted value cast to Map. The held object must be that fetcher.
 */
package app.fortune;

import java.util.Map;

final class SecondMapConsumer implements ThrowingConsumer {
   private final int id;
   private final Object field;

   public SecondMapConsumer(int id, Object fetcher) {
      this.id = id;
      this.field = fetcher;
   }

   private final void handle(Object response) throws Exception {
      ((Widget14AstroFetcher)this.field).handleResponse(this.id, (Map)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
