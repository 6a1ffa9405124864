package app.fortune;

/**
 * Unlike java.util.function.Consumer, accept may throw checked exceptions.
 */
public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(T value) throws Exception;
}
