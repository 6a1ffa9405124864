/*
 * Click listener that forwards the clicked view, together with the timeline item and position
 * fixed at construction, to the adapter's onFavoriteClick.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.top.TimelineAdapter;

public final class TimelineItemClickListener implements View.OnClickListener {
    /**
     * The position is captured once here and is not re-read at click time.
     */
    private final int position;
    private final Object adapter;
    private final Object timeline;

    public TimelineItemClickListener(int position, Object adapter, Object timeline) {
        this.position = position;
        this.adapter = adapter;
        this.timeline = timeline;
    }

    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onFavoriteClick((Timeline) timeline, position, view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
