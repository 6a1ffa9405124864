/*
 * Forwards each item to BackNumberPresenter.onResult by casting both target and item.
 */
package app.fortune;

final class ObjectConsumer implements ThrowingConsumer {
    private final Object target;

    public ObjectConsumer(Object target) {
        this.target = target;
    }

    /**
     * Another target or item type throws ClassCastException.
     */
    @Override
    public final void accept(Object item) throws Exception {
        ((BackNumberPresenter) target).onResult((BackNumberPresenter.Result) item);
    }
}
