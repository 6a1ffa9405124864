/*
 * Error handler for the daily astro request. It casts the error to Throwable and prints its stack
 * trace.
 */
package app.fortune;

final class AstroErrorConsumer implements ThrowingConsumer {
  private final void logError(Object error) throws Exception {
    ((Throwable) error).printStackTrace();
  }

  public AstroErrorConsumer() {}

  @Override
  public final void accept(Object error) throws Exception {
    logError(error);
  }
}
