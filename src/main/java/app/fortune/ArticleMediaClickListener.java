package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;

/**
 * Click handler for the article footer's media logo: forwards the view to
 * TimelineAdapter.onMediaClick. The held object must be that adapter.
 */
public final class ArticleMediaClickListener implements View.OnClickListener {
    private final Object adapter;

    public ArticleMediaClickListener(Object adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter is cast on each click, so a holder of another type throws ClassCastException
     * only then.
     */
    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onMediaClick(view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
