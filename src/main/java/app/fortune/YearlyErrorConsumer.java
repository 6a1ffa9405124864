/*
 * Error handler for the yearly request that prints the throwable's stack trace.
 */
package app.fortune;

final class YearlyErrorConsumer implements ThrowingConsumer {

    public YearlyErrorConsumer() {

    }

    @Override
    public void accept(Object throwable) throws Exception {
        ((Throwable) throwable).printStackTrace();
    }
}
