/*
 * Captures a fragment and a Bundle and, when run, calls ZeroZodiacSignFragment.scrollToArgumentTag
 * with that bundle; both are cast at run time.
 */
package app.fortune;

import android.os.Bundle;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroZodiacSignFragment;

public final class ZodiacSignRunnable implements Runnable {
    private final Object fragment, bundle;

    public ZodiacSignRunnable(Object fragment, Object bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

	@Override
	public final void run() {
		((ZeroZodiacSignFragment) fragment).scrollToArgumentTag((Bundle)bundle);
	}
}
