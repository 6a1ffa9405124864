package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

/**
 * Forwards tracking events to TopActivity.logTabEvent; the holder must be a TopActivity and
 * parameters pass through unchanged.
 */
public final class TopActivityCallbackC implements TrackingCallback {
    private final Object activity;

    public TopActivityCallbackC(Object activity) {
        this.activity = activity;
    }

    private final void dispatch(String screen, String eventT, int tracking) {
        ((TopActivity) activity).logTabEvent(screen, eventT, tracking);
    }

    @Override
    public final void onTrackEvent(String screen, String eventT, int tracking) {
        dispatch(screen, eventT, tracking);
    }
}
