/*
 * Success callback for WeeklyPsychologyLoader. It casts the result to ListResponse and passes it
 * to handleResult.
 */
package app.fortune;

final class ResultForwardConsumer implements ThrowingConsumer {
  public ResultForwardConsumer(Object target) {
    this.target = target;
  }

  @Override
  public final void accept(Object result) throws Exception {
    ((WeeklyPsychologyLoader) target).handleResult((ListResponse) result);
  }

  private final Object target;
}
