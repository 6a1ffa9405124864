package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Forwards a favorite click on an article screen's timeline row with the position captured when
 * the row was bound.
 */
public final class TimelineFavoriteClickListener implements View.OnClickListener {
    /**
     * Fixed at bind time; if rows move without a rebind, the click reports the old position.
     */
    private final int position;
    private final Object adapter;

    public TimelineFavoriteClickListener(int position, Object adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    /**
     * The cast runs per click; a non-TimelineAdapter throws ClassCastException then.
     */
    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onTimelineFavoriteClick(position, view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
