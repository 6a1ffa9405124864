/*
 * DiagnosisView click listener that closes the drawer of the held activity, which must be a
 * TopActivity.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class TopActivityRefreshListener implements DiagnosisView.ClickListener {
    private final Object activity;

    public TopActivityRefreshListener(Object activity) {
        this.activity = activity;
    }

    private final void dispatch() {
        ((TopActivity) activity).closeDrawer();
    }

    @Override
    public final void onClick() {
        dispatch();
    }
}
