/*
 * Success callback for SearchPresenter's zipped search. It casts the result to List and passes it
 * to onSearchResults.
 */
package app.fortune;

import java.util.List;

final class SearchResultConsumer implements ThrowingConsumer {
  public SearchResultConsumer(Object presenter) {
    this.presenter = presenter;
  }

  /**
   * The list is expected to hold the topic payload, then the charge payload.
   */
  private final void acceptList(Object results) throws Exception {
    ((SearchPresenter) presenter).onSearchResults((List) results);
  }

  @Override
  public final void accept(Object results) throws Exception {
    acceptList(results);
  }

  private final Object presenter;
}
