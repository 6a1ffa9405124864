/*
 * Passes each emitted value to OmikujiResultLoader.onResult. The target must be an
 * OmikujiResultLoader and the value an OmikujiResult, or the casts throw.
 */
package app.fortune;

final class ResultConsumer implements ThrowingConsumer {
    private final Object target;

    public ResultConsumer(Object target) {
        this.target = target;
    }

    private final void invoke(Object o) throws Exception {
        ((OmikujiResultLoader) target).onResult((OmikujiResult) o);
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.invoke(o);
    }
}
