package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultDailyFragment;

/**
 * Runnable that calls refresh on a ZeroResultDailyFragment; any other object throws
 * ClassCastException.
 */
public final class ZeroResultDailyRefresher implements Runnable {
    private final Object fragment;

    public ZeroResultDailyRefresher(Object fragment) { this.fragment = fragment; }

    private final void refreshFragment() {
        ((ZeroResultDailyFragment) this.fragment).refresh();
    }

    @Override
    public final void run() {
        refreshFragment();
    }
}
