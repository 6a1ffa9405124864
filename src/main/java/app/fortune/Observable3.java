package app.fortune;

/**
 * Marker of the observable types whose state others can watch.
 */
public interface Observable3 {
}
