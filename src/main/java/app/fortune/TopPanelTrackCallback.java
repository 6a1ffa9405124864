/*
 * Relays tracking events to TopActivity.reportTabEvent with category, event and count unchanged;
 * the held object must be a TopActivity, since each event casts it.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class TopPanelTrackCallback implements TrackingEventCallback {
    private final Object activity;

    public TopPanelTrackCallback(Object activity) {
        this.activity = activity;
    }

    private final void dispatch(String category, String event, int count) {
        ((TopActivity) activity).reportTabEvent(category, event, count);
    }

    @Override
    public final void onTrackEvent(String category, String event, int count) {
        dispatch(category, event, count);
    }
}
