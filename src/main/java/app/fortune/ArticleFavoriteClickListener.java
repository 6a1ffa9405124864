package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Click handler for the article header's favorite checkbox: forwards the view to
 * TimelineAdapter.onArticleFavoriteClick. The held object must be that adapter.
 */
public final class ArticleFavoriteClickListener implements View.OnClickListener {
    private final Object adapter;

    public ArticleFavoriteClickListener(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * The cast runs on each click, so an adapter of another type fails with ClassCastException
     * only when clicked.
     */
    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onArticleFavoriteClick(view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
