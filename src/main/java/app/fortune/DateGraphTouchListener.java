/*
 * Touch listener that casts its held object to AstroResultPageFragment on every event and returns
 * that fragment's result, so the fragment decides whether the touch is consumed.
 */
package app.fortune;

import android.view.MotionEvent;
import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultPageFragment;

/**
 * Hands touches on the date graph to the fragment's onDateTouch.
 */
public final class DateGraphTouchListener implements View.OnTouchListener {
    private final Object fragment;

    public DateGraphTouchListener(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        return ((AstroResultPageFragment) fragment).onDateTouch(v, e);
    }
}
