/*
 * Error handler for the daily request that prints the throwable's stack trace.
 */
package app.fortune;

final class DailyErrorConsumer implements ThrowingConsumer {

    public DailyErrorConsumer() {

    }

    @Override
    public void accept(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }
}
