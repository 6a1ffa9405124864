/*
 * Feeds a RecyclerView with a header row that shows the search keyword, one row per Timeline, and
 * an optional progress footer. Adapter positions are offset by the header: position p shows
 * timeline p-1, and the footer, when enabled, is the last position. Each timeline row gets a
 * thumbnail, a "new" mark for recent items, date text, tag chips and, for topics only, a favorite
 * checkbox that writes straight back to stored favorites. Taps on a row go to the
 * OnItemSelectedListener passed in the constructor.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.DateUtils;
import app.fortune.ScreenUtils;
import app.fortune.TextHelper;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;

import org.threeten.bp.LocalDateTime;

/**
 * タイムラインアダプタ
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list itself, so appendTimelines changes that same list
     * and needs one that supports addAll.
     */
    private List<Timeline> timelines;
    /**
     * Set in onCreateViewHolder, which always runs before a row is bound, and used as the parent
     * when inflating tag chips.
     */
    private ViewGroup parent;
    private boolean hasFooter = false;
    private ViewHolder.OnItemSelectedListener listener;
    private String keyword;

    TimelineAdapter(Context context, List<Timeline> timelines, String keyword,
        ViewHolder.OnItemSelectedListener listener) {
        this.context = context;
        this.timelines = timelines;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.keyword = keyword;
    }

    /**
     * Subtracts one for the header row; position 1 maps to the first timeline.
     */
    private Timeline getItem(int position) {
        return timelines.get(position - 1);
    }

    private TextView createTagView(LayoutInflater inflater, ViewGroup parent, String tag) {
        TextView tagView = (TextView) inflater.inflate(R.layout.item_tag_text, parent, false);
        tagView.setText(tag);
        // The chip is inflated against the RecyclerView parent, which is why its layout params can
        // be cast to RecyclerView.LayoutParams here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tagView.getLayoutParams();
        params.setMargins(0, 0, ScreenUtils.dpToPx(context, 8), 0);
        tagView.setLayoutParams(params);
        return tagView;
    }

    private View createSpacerView() {
        View spacer = new View(context);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 8),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return spacer;
    }

    /**
     * One extra row for the header, plus one for the footer when it is on. Example: 3 timelines
     * give 5 rows with a footer and 4 without.
     */
    @Override
    public int getItemCount() {
        if (hasFooter) {
            return timelines.size() + 2;
        } else {
            return timelines.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the header, 2 the progress footer and 1 a timeline row. With 3 timelines and a
     * footer, position 4 is type 2; with the footer off, position 4 is never requested.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1 && hasFooter) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.message.setText(TextHelper.fromHtml(
                        context.getString(R.string.search_result_not_found, keyword)));
                break;
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                final Timeline timeline = getItem(position);

                ImageLoader.with(context).load(timeline.getImageUrl()).into(viewHolder.thumbnail);

                // A timeline counts as new when it starts after this moment one day ago, so
                // anything started in the last 24 hours, or starting in the future, gets the icon
                // and the formatted title.
                LocalDateTime currentDateTime = LocalDateTime.now().minusDays(1);
                if (timeline.getTerm().getStartLocalTime().isAfter(currentDateTime)) {
                    viewHolder.newIcon.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText(
                            context.getString(R.string.timeline_text_intent, timeline.getTitle()));
                } else {
                    viewHolder.newIcon.setVisibility(View.INVISIBLE);
                    viewHolder.titleText.setText(timeline.getTitle());
                }
                LocalDateTime startLocalTime = timeline.getTerm().getStartLocalTime();
                // With no content, only the start date (month, day, weekday) and HH:mm time are
                // shown.
                if (timeline.getContent() != null) {
                    viewHolder.contentText.setText(context.getString(R.string.timeline_content_format,
                            timeline.getContent(),
                            DateUtils.formatMonthDayWeekday(startLocalTime),
                            DateUtils.formatDateTime(startLocalTime, "HH:mm")));
                } else {
                    viewHolder.contentText.setText(context.getString(
                            R.string.timeline_content_only_date_format,
                            DateUtils.formatMonthDayWeekday(startLocalTime),
                            DateUtils.formatDateTime(startLocalTime, "HH:mm")));
                }

                // Holders are reused for other timelines, so old chips are cleared before adding a
                // chip and an 8dp spacer per tag.
                viewHolder.tags.removeAllViews();
                if (timeline.getTags() != null) {
                    for (String tag : timeline.getTags()) {
                        viewHolder.tags.addView(createTagView(inflater, parent, tag));
                        viewHolder.tags.addView(createSpacerView());
                    }
                }
                viewHolder.type = timeline.getType();
                // The type key is upper-cased to match a TimelineType constant; a key with no
                // matching constant makes valueOf throw IllegalArgumentException.
                TimelineType timelineType =
                        TimelineType.valueOf(timeline.getType().getKey().toUpperCase());
                // Favorites are read again on each bind, so a changed stored list shows up once
                // rows are redrawn.
                final Favorite favorite = LegacyPreferenceMigrator.getFavorite(context);
                // お気に入りはトピックのみ表示する
                if (timelineType.equals(TimelineType.TOPIC)) {
                    viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
                    viewHolder.favoriteIcon.setChecked(favorite.isAdded(timeline));
                } else {
                    viewHolder.favoriteIcon.setVisibility(View.INVISIBLE);
                }
                // The listener captures the Favorite read for this bind and this row's timeline,
                // and replaces any listener left by earlier use of the holder.
                viewHolder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TimelineAdapter.this.onFavoriteClick(favorite, timeline, v);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remembered so createTagView can inflate chips with RecyclerView layout params.
        this.parent = parent;
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(
                        inflater.inflate(R.layout.item_no_record_header, parent, false));
            case 1:
                return new ViewHolder(inflater.inflate(R.layout.item_timeline, parent, false),
                        listener);
            default:
                return new ProgressViewHolder(
                        inflater.inflate(R.layout.item_progress, parent, false));
        }
    }

    /**
     * By the time the click listener runs the CheckBox has already toggled, so isChecked is the
     * new state: checked adds the timeline and unchecked removes it. Either way the whole Favorite
     * is saved.
     */
    public void onFavoriteClick(Favorite favorite, Timeline timeline, View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        if (isChecked) {
            favorite.add(timeline);
            LegacyPreferenceMigrator.saveObject(context, favorite);
        } else {
            favorite.remove(timeline);
            LegacyPreferenceMigrator.saveObject(context, favorite);
        }
    }


    void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * Redraws every row, which keeps the header and footer positions in sync with the longer list.
     */
    void appendTimelines(List<Timeline> timelines) {
        this.timelines.addAll(timelines);
        notifyDataSetChanged();
    }

    /**
     * Only shows a progress layout; it has no bound fields.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message)
        TextView message;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        @BindView(R.id.tags)
        LinearLayout tags;

        @BindView(R.id.border)
        View border;

        @BindView(R.id.thumbnail_frame)
        FrameLayout thumbnailFrame;

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.favorite_icon)
        CheckBox favoriteIcon;

        @BindView(R.id.content_text)
        TextView contentText;

        @BindView(R.id.new_icon)
        ImageView newIcon;

        @BindView(R.id.title_text)
        TextView titleText;

        Type type;

        private OnItemSelectedListener listener;

        ViewHolder(View itemView, OnItemSelectedListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick
        void itemSelected() {
            if (listener != null) {
                // The adapter position includes the header, so the first timeline reports 1; type
                // is the value set in the last bind.
                listener.onItemSelected(getAdapterPosition(), type);
            }
        }

        public interface OnItemSelectedListener {
            void onItemSelected(int position, Type type);
        }
    }
}
