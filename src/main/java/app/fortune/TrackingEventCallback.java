/*
 * Single-method listener for tracking events given as category, action and integer value.
 */
package app.fortune;

public interface TrackingEventCallback {
    void onTrackEvent(String category, String action, int value);
}
