package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.article.TimelineAdapter;
import jp.co.weltalin.android.fortune.yfortune.model.Link;

/**
 * Forwards a related-topic click with the link and its position captured when the row was bound.
 */
public final class TopicClickListener implements View.OnClickListener {
    private final int position;
    private final Object adapter;
    /**
     * Position and link are fixed at bind time; a rebind is needed for a click to report current
     * data. The link is cast per click.
     */
    private final Object link;

    public TopicClickListener(int position, Object adapter, Object link) {
        this.position = position;
        this.adapter = adapter;
        this.link = link;
    }

    private final void dispatchClick(View view) {
        ((TimelineAdapter) adapter).onTopicClick((Link) link, position, view);
    }

    @Override
    public final void onClick(View v) {
        dispatchClick(v);
    }
}
