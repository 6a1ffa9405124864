/*
 * Shows an omikuji on an OmikujiTopFragment when run. Both objects are stored untyped and cast
 * only in run, so a wrong type surfaces as a ClassCastException only when the runnable executes.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;
import jp.co.weltalin.android.fortune.yfortune.omikuji.OmikujiTopFragment;

public final class ShowOmikujiRunnable implements Runnable {
    private final Object fragment;
    private final Object omikuji;

    public ShowOmikujiRunnable(Object fragment, Object omikuji) {
        this.fragment = fragment;
        this.omikuji = omikuji;
    }

    private final void showOmikuji() {
        ((OmikujiTopFragment) fragment).showResult((Omikuji) omikuji);
    }

    @Override
    public final void run() {
        this.showOmikuji();
    }
}
