/*
 * Marker interface that adds no members to BaseListener.
 */
package app.fortune;

public interface TrackedListener extends BaseListener {
}
