/*
 * Error consumer that prints the stack trace of each accepted value, which must be a Throwable.
 */
package app.fortune;

final class ThrowableConsumer implements ThrowingConsumer {

    public ThrowableConsumer() {
    }

    private final void invoke(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.invoke(o);
    }
}
