package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Click handler for the article header's Facebook button: forwards the view to
 * TimelineAdapter.onArticleMediaClick, the adapter's hand-over of the article for a Facebook share.
 * The held object must be that adapter.
 */
public final class FacebookClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast only at click time, so a wrong type fails with ClassCastException on
     * the first tap, not at construction.
     */
    private final Object adapter;

    public FacebookClickListener(Object adapter) {
        this.adapter = adapter;
    }

    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onArticleMediaClick(view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
