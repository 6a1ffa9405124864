package app.fortune;

/**
 * Something that supplies values of type T.
 */
public interface Source<T> {
}
