/*
 * Runnable that casts its held object to AstroResultPageFragment when run; the object must be that
 * fragment, or the cast throws ClassCastException.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultPageFragment;

/**
 * Calls the fragment's scrollDateToToday when run.
 */
public final class DateScrollRunnable implements Runnable {
    private final Object fragment;

    public DateScrollRunnable(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((AstroResultPageFragment) fragment).scrollDateToToday();
    }
}
