/*
 * Declares an empty abstract generic type with no fields or methods.
 */
package app.fortune;

public abstract class Cacheable<T> {

}
