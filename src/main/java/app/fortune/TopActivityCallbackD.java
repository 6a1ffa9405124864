package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

/**
 * Forwards tab events to TopActivity.reportTabEvent; the holder must be a TopActivity.
 */
public final class TopActivityCallbackD implements TrackingEventCallback {
    private final Object activity;

    public TopActivityCallbackD(Object activity) {
        this.activity = activity;
    }

    private final void dispatch(String action, String label, int temperature) {
        ((TopActivity) activity).reportTabEvent(action, label, temperature);
    }

    @Override
    public final void onTrackEvent(String action, String label, int temperature) {
        dispatch(action, label, temperature);
    }
}
