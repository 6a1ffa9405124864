/*
 * Runnable that calls scrollToRuler on the stored fragment with the saved state. Both are captured
 * at construction but cast to ZeroRulerFragment and Bundle only in run, so wrong types fail there.
 */
package app.fortune;

import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroRulerFragment;

public final class ZeroRulerRunnable implements Runnable {
    private final Object savedState;
    private final Object fragment;

    public ZeroRulerRunnable(Object fragment, Object savedState) {
        this.fragment = fragment;
        this.savedState = savedState;
    }

    private final void restoreState() {
        ((ZeroRulerFragment)this.fragment).scrollToRuler((Bundle)this.savedState);
    }

    @Override
    public final void run() {
        this.restoreState();
    }
}
