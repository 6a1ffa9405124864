/*
 * Lets a fragment's scroll-to-now step be posted or scheduled anywhere a Runnable is accepted.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultPageFragment;

/**
 * Calls the fragment's scrollTimeToNow when run.
 */
public final class TimeScrollRunnable implements Runnable {
    /**
     * Must be an AstroResultPageFragment, because run casts it on every call.
     */
    private final Object fragment;

    public TimeScrollRunnable(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((AstroResultPageFragment) fragment).scrollTimeToNow();
    }
}
