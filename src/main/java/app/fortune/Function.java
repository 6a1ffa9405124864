/*
 * Rx Function variant that maps a T to an R and may throw.
 */
package app.fortune;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(T t) throws Exception;
}
