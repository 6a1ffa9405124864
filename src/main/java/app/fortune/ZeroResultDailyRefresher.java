package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroResultDailyFragment;

/**
 * Runnable that scrolls a ZeroResultDailyFragment's calendar to the selected month; any other object throws
 * ClassCastException.
 */
public final class ZeroResultDailyRefresher implements Runnable {
    private final Object fragment;

    public ZeroResultDailyRefresher(Object fragment) { this.fragment = fragment; }

    private final void refreshFragment() {
        ((ZeroResultDailyFragment) this.fragment).scrollCalenderToSelectedMonth();
    }

    @Override
    public final void run() {
        refreshFragment();
    }
}
