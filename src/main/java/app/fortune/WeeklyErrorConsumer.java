/*
 * Error handler for the weekly request that prints the throwable's stack trace.
 */
package app.fortune;

final class WeeklyErrorConsumer implements ThrowingConsumer {

    public WeeklyErrorConsumer() {

    }

    @Override
    public void accept(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }
}
