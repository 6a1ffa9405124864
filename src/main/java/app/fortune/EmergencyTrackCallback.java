/*
 * Tracking callback that passes each event's category, name and value unchanged to
 * TopActivity.logTabEvent; the held object must be a TopActivity, or the cast fails at the first
 * event.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class EmergencyTrackCallback implements TrackingCallback {
    private final Object activity;

    public EmergencyTrackCallback(Object activity) {
        this.activity = activity;
    }

    private final void dispatch(String category, String event, int value) {
        ((TopActivity) activity).logTabEvent(category, event, value);
    }

    @Override
    public final void onTrackEvent(String category, String event, int value) {
        dispatch(category, event, value);
    }
}
