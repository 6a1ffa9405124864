/*
 * Returns whatever onTimeTouch returns, so the fragment decides whether each touch is consumed.
 */
package app.fortune;

import android.view.MotionEvent;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultPageFragment;

/**
 * Hands touches on the time graph to the fragment's onTimeTouch.
 */
public final class TimeGraphTouchListener implements View.OnTouchListener {
    /**
     * Cast on every touch, so it must be an AstroResultPageFragment.
     */
    private final Object fragment;

    public TimeGraphTouchListener(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return ((AstroResultPageFragment) fragment).onTimeTouch(v, e);
    }
}
