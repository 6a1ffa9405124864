/*
 * Error handler for the monthly request that prints the throwable's stack trace.
 */
package app.fortune;

final class MonthlyErrorConsumer implements ThrowingConsumer {

    public MonthlyErrorConsumer() {

    }

    @Override
    public void accept(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }
}
