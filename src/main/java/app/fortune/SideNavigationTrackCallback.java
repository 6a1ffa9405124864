/*
 * Tracking callback that forwards each event's lane, title and index to trackTabEvent on the held
 * activity, which must be a TopActivity or the cast throws ClassCastException.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class SideNavigationTrackCallback implements TrackingEventCallback {
    private final Object activity;

    public SideNavigationTrackCallback(Object activity) {
        this.activity = activity;
    }

    private final void dispatch(String lane, String title, int index) {
        ((TopActivity) activity).trackTabEvent(lane, title, index);
    }

    @Override
    public final void onTrackEvent(String lane, String title, int index) {
        dispatch(lane, title, index);
    }
}
