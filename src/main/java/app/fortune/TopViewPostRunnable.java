/*
 * Runnable that, when run, calls clearHighlight on the held TopActivity with the held View; both
 * are stored as Object and cast at run time.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public final class TopViewPostRunnable implements Runnable {
    private final Object activity;
    private final Object view;

    public TopViewPostRunnable(Object activity, Object view) {
        this.activity = activity;
        this.view = view;
    }

    private final void showView() {
        ((TopActivity) activity).clearHighlight((View) view);
    }

    @Override
    public final void run() {
        showView();
    }
}
