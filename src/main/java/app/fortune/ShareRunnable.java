/*
 * Runnable that closes a ShareFragment when run. The target is cast on each run, so any other type
 * throws ClassCastException.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.facebook.ShareFragment;

public final class ShareRunnable implements Runnable {
    private final Object target;

    public ShareRunnable(Object target) {
        this.target = target;
    }

    private final void invokeShare() {
        ((ShareFragment) target).closeFragment();
    }

    @Override
    public final void run() {
        invokeShare();
    }
}
