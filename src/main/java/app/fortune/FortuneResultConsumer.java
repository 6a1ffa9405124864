/*
 * Success callback for NotFoundTimelinePresenter. It casts the result to SearchPayload and passes
 * it to handleResult.
 */
package app.fortune;

final class FortuneResultConsumer implements ThrowingConsumer {
  public FortuneResultConsumer(Object target) {
    this.target = target;
  }

  @Override
  public final void accept(Object result) throws Exception {
    ((NotFoundTimelinePresenter) target).handleResult((SearchPayload) result);
  }

  private final Object target;
}
