package app.fortune;

/**
 * Marker of the listener types.
 */
public interface BaseListener {
}
