/*
 * Rx Function3 variant that combines three inputs into one result and may throw.
 */
package app.fortune;

public interface TriFunction<T1, T2, T3, R> extends io.reactivex.functions.Function3<T1, T2, T3, R> {
    R apply(T1 t, T2 u, T3 v) throws Exception;
}
