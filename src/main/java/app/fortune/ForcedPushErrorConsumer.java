/*
 * Error handler that passes the Throwable to WeeklyPsychologyLoader.handleError.
 */
package app.fortune;

final class ForcedPushErrorConsumer implements ThrowingConsumer {
  private final void logError(Object error) throws Exception {
    WeeklyPsychologyLoader.handleError((Throwable) error);
  }

  public ForcedPushErrorConsumer() {}

  @Override
  public final void accept(Object error) throws Exception {
    logError(error);
  }
}
