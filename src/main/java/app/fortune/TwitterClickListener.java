package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Click handler for the article header's Twitter button: forwards the view to
 * TimelineAdapter.onTwitterClick. The held object must be that adapter.
 */
public final class TwitterClickListener implements View.OnClickListener {
    private final Object adapter;

    public TwitterClickListener(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter is cast on every click; any other object throws ClassCastException only when the
     * button is pressed.
     */
    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onTwitterClick(view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
