package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Click handler for the article header's LINE button: forwards the view to
 * TimelineAdapter.onLineClick. The held object must be that adapter.
 */
public final class LineClickListener implements View.OnClickListener {
    /**
     * Cast only at click time, so a wrong type fails with ClassCastException on the first tap.
     */
    private final Object adapter;

    public LineClickListener(Object adapter) {
        this.adapter = adapter;
    }

    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onLineClick(view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
