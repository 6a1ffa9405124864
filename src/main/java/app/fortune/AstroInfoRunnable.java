/*
 * When run, hands the stored bundle to the stored fragment's showZodiacFromArguments.
 */
package app.fortune;

import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroInfoFragment;

public final class AstroInfoRunnable implements Runnable {
    private final Object fragment;
    private final Object bundle;

    public AstroInfoRunnable(Object fragment, Object bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    private final void applyBundle() {
        // The casts happen only when run, so a mismatched fragment or bundle fails with
        // ClassCastException then, not at construction.
        AstroInfoFragment frag = (AstroInfoFragment) fragment;
        Bundle args = (Bundle) bundle;
        frag.showZodiacFromArguments(args);
    }

    @Override
    public final void run() {
        applyBundle();
    }
}
