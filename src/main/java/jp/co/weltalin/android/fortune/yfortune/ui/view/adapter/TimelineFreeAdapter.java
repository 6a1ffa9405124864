/*
 * Feeds a RecyclerView with timeline rows followed by one extra progress row. Row count, view type
 * and binding all come from the same list: positions 0 to size-1 are content rows bound from the
 * matching TimelineItem, and position size is the progress row. The progress row takes its
 * background from the stored theme, and its spinner follows the showProgress flag. The flag is
 * applied through the most recently bound progress holder, so callers call setShowProgress and
 * then updateProgress. The list is the caller's own list, changed in place by clearItems and
 * addItems.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.AppApplication;
import app.fortune.ContentsView;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.TimelineItem;

public class TimelineFreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_CONTENTS = 1;
    private static final int ITEM_TYPE_PROGRESS = 2;

    private Theme theme;
    private List<TimelineItem> items;
    private boolean showProgress;
    /**
     * The last progress holder passed to onBindViewHolder; null until the progress row is first
     * bound, and updateProgress does nothing until then.
     */
    private ProgressViewHolder progressHolder;

    public TimelineFreeAdapter(List<TimelineItem> items) {
        this.items = items;

        // The theme is read only once, here, so later changes to the stored Config do not reach
        // this adapter.
        loadTheme();
    }

    private void loadTheme() {
        Config config = LegacyPreferenceMigrator.getStoredObject(AppApplication.getInstance().getApplicationContext(), Config.class);
        theme = config.getTheme();
    }

    /**
     * True only for the progress row; e.g. with 3 items getItemCount is 4, so only position 3 gets
     * ITEM_TYPE_PROGRESS.
     */
    private boolean isLastPosition(int position) {
        return (position == getItemCount() - 1);
    }

    private boolean isProgressVisible() {
        return showProgress;
    }

    // One extra row at the end holds the progress indicator.
    @Override
    public int getItemCount() {
        // An empty or null list gives 0, not 1, so no progress row is shown on its own.
        return (NullChecks.isNull(items) || items.isEmpty()) ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLastPosition(position)) {
            return ITEM_TYPE_PROGRESS;
        }
        return ITEM_TYPE_CONTENTS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Content rows are recognised by the type of the row's root view, not by view type, so a
        // row whose root is not a ContentsView is left unbound.
        if (holder.itemView instanceof ContentsView) {
            TimelineItem item = items.get(position);
            ContentsView contentsHolder = (ContentsView) holder.itemView;
            contentsHolder.setContents(item);
        } else if (holder instanceof ProgressViewHolder) {
            progressHolder = (ProgressViewHolder) holder;
            if (NullChecks.isNotNull(theme)) {
                // Color.parseColor throws IllegalArgumentException if the theme's color string
                // cannot be parsed.
                progressHolder.itemLayout.setBackgroundColor(Color.parseColor(theme.getTimelineBackgroundColor()));
            }
            updateProgress();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(jp.co.weltalin.android.fortune.yfortune.R.layout.item_timeline_free, parent, false);
            return new TimelineItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }

    public void clearItems() {
        // Only changes the list; no change notification is sent, so the caller must notify the
        // RecyclerView afterwards. addItems below works the same way.
        if (NullChecks.isNotNull(items)) {
            items.clear();
        }
    }

    public void addItems(List<TimelineItem> items) {
        // Does nothing if either list is null.
        if (NullChecks.isNull(items) || NullChecks.isNull(this.items)) {
            return;
        }
        this.items.addAll(items);
    }

    public void updateProgress() {
        if (NullChecks.isNotNull(progressHolder)) {
            progressHolder.progressbar.setVisibility(isProgressVisible() ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    public int getLastPosition() {
        // Position of the progress row, which equals items.size(); e.g. 3 items give 3, and an
        // empty or null list gives 0.
        return (NullChecks.isNull(items) || items.isEmpty()) ? 0 : getItemCount() - 1;
    }

    static class TimelineItemViewHolder extends RecyclerView.ViewHolder {

        public TimelineItemViewHolder(View view) {
            super(view);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(jp.co.weltalin.android.fortune.yfortune.R.id.item_layout)
        View itemLayout;
        @BindView(jp.co.weltalin.android.fortune.yfortune.R.id.progress_bar)
        View progressbar;

        ProgressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
