/*
 * Adapts a stream callback to Widget11AstroFetcher.handleResponse, passing the stored id and the
 * emitted value cast to Map. The held object must be that fetcher.
 */
package app.fortune;

import java.util.Map;

final class FirstMapConsumer implements ThrowingConsumer {
   private final int id;
   private final Object field;

   public FirstMapConsumer(int id, Object fetcher) {
      this.id = id;
      this.field = fetcher;
   }

   private final void handle(Object response) throws Exception {
      ((Widget11AstroFetcher)this.field).handleResponse(this.id, (Map)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
