/*
 * Generic interface with two type parameters that declares no methods.
 */
package app.fortune;

public interface DualSource<T1, T2> {
}
