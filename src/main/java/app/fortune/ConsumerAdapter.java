package app.fortune;

/**
 * Forwards each accepted value to the target's onResultLoaded; the target must be a
 * GettersResultPresenter and the value a GettersResponse, or the casts throw.
 */
final class ConsumerAdapter implements ThrowingConsumer {
    private final Object target;

    public ConsumerAdapter(Object target) {
        this.target = target;
    }

    private final void invoke(Object o) throws Exception {
        ((GettersResultPresenter) target).onResultLoaded((GettersResponse) o);
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.invoke(o);
    }
}
