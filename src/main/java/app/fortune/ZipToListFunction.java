/*
 * zip combiner for SearchPresenter. apply receives the topic and charge payloads and returns them
 * as a two-element list in that order.
 */
package app.fortune;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.BiFunction;

final class ZipToListFunction implements BiFunction {
  public ZipToListFunction() {}

  @Override
  public final Object apply(Object first, Object second) throws Exception {
    return combine(first, second);
  }

  // Puts both search results into one list, topic first.
  private final Object combine(Object first, Object second) throws Exception {
    List list = new ArrayList<>();
    // The casts fail with a ClassCastException if either value is not a SearchPayload.
    list.add((SearchPayload) first);
    list.add((SearchPayload) second);
    return list;
  }
}
