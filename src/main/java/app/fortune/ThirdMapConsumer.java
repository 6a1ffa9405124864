/*
 * Adapts a stream callback to Widget12AstroFetcher.handleResponse, passing the stored id and the
 * emitted value cast to Map. The held object must be that fetcher.
 */
package app.fortune;

import java.util.Map;

final class ThirdMapConsumer implements ThrowingConsumer {
   private final int id;
   private final Object field;

   public ThirdMapConsumer(int id, Object fetcher) {
      this.id = id;
      this.field = fetcher;
   }

   private final void handle(Object response) throws Exception {
      ((Widget12AstroFetcher)this.field).handleResponse(this.id, (Map)response);
   }

   @Override
   public final void accept(Object response) throws Exception {
      this.handle(response);
   }
}
