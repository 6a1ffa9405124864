package app.fortune;

/**
 * Casts on every event: the target must implement Listener and each event must be a ThemeListResponse, or
 * accept throws ClassCastException.
 */
final class CallbackAdapter implements ThrowingConsumer  {
    private final Object target;
    
    public CallbackAdapter(Object target) {
        this.target = target;
    }
    
    private final void forward(final Object event) throws Exception {
        ((Listener) target).onEvent((ThemeListResponse) event);
    }
    
    @Override
    public final void accept(final Object event) throws Exception {
        forward(event);
    }
}
