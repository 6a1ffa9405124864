/*
 * Shows search result timelines as RecyclerView rows. Each bind fills in the thumbnail, a NEW mark
 * for recent items, text with the start date and time, and tag chips, plus a favorite checkbox on
 * topic items. Favorites are read from and saved back to preferences through
 * LegacyPreferenceMigrator, with each checkbox tap routed through SearchResultClickListener to
 * onFavoriteToggled. Row taps go to the ItemClickListener given at construction, and favorite taps
 * are logged on the supplied tracker.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ScreenUtils;
import app.fortune.SearchResultClickListener;

import org.threeten.bp.LocalDateTime;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Timeline> timelines;
    private ViewHolder.ItemClickListener clickListener;
    private AnalyticsTracker tracker;
    private ViewGroup parentGroup;

    SearchResultAdapter(Context ctx, List<Timeline> timeline, ViewHolder.ItemClickListener listener, AnalyticsTracker tracker) {
        context = ctx;
        this.timelines = timeline;
        inflater = LayoutInflater.from(context);
        clickListener = listener;
        this.tracker = tracker;
    }

    @Override
    public int getItemCount() {
        return timelines.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than item
        // identity.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder(((ViewHolder) holder), position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_search_result, parent, false);
        // Kept so bindItemHolder can inflate tag views against the RecyclerView. Holders are
        // created before they are bound, so this is set by the time binding reads it.
        this.parentGroup = parent;

        return new ViewHolder(itemView, clickListener);
    }

    public void bindItemHolder(ViewHolder holder, final int position) {
        Timeline timeline = timelines.get(position);

        ImageLoader.with(context).load(timeline.getImageUrl()).into(holder.thumbnail);
        // 現在時刻と比較して昨日以後のタイムラインアイテムならNEWと表示
        if (timeline.getTerm().getStartLocalTime().isAfter(LocalDateTime.now().minusDays(1))) {
            // Reached when the start lies after now minus 24 hours. At 10:00 today, a start at
            // 11:00 yesterday counts as NEW and one at 09:00 yesterday does not.
            holder.newIcon.setVisibility(View.VISIBLE);
            holder.titleText.setText(context.getString(R.string.timeline_text_intent, timeline.getTitle()));
        } else {
            holder.newIcon.setVisibility(View.INVISIBLE);
            holder.titleText.setText(timeline.getTitle());
        }
        LocalDateTime startLocalTime = timeline.getTerm().getStartLocalTime();
        // Without content, a date-only format is used. Both formats end with the start's
        // month-day-weekday and its HH:mm time.
        if (timeline.getContent() != null) {
            holder.contentText.setText(context.getString(R.string.timeline_content_format, timeline.getContent(),
                    DateUtils.formatMonthDayWeekday(startLocalTime), DateUtils.formatDateTime(startLocalTime, "HH:mm")));
        } else {
            holder.contentText.setText(context.getString(R.string.timeline_content_only_date_format, DateUtils.formatMonthDayWeekday(startLocalTime), DateUtils.formatDateTime(startLocalTime, "HH:mm")));
        }

        // Holders are reused, so the previous row's tags are removed first. Each tag is then
        // followed by an 8dp spacer.
        holder.tags.removeAllViews();
        if (timeline.getTags() != null) {
            for (String tagText : timeline.getTags()) {
                holder.tags.addView(createTagView(inflater, parentGroup, tagText));
                holder.tags.addView(createSpacerView());
            }
        }

        holder.type = timeline.getType();
        // The key is upper-cased to match a TimelineType constant, so "topic" maps to TOPIC; a key
        // with no matching constant makes valueOf throw.
        TimelineType timelineType = TimelineType.valueOf(timeline.getType().getKey().toUpperCase());

        // Read on every bind so the checkbox reflects the stored favorites; only topic rows show
        // it.
        Favorite favoritePayload = LegacyPreferenceMigrator.getFavorite(context);
        if (timelineType.equals(TimelineType.TOPIC)) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            holder.favoriteIcon.setChecked(favoritePayload.isAdded(timeline));
        } else {
            holder.favoriteIcon.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind captures this row's position and timeline, so a reused
        // holder does not act on its previous item.
        SearchResultClickListener listener = new SearchResultClickListener(position, this, favoritePayload, timeline);
        holder.favoriteIcon.setOnClickListener(listener);
    }

    /**
     * Reads the checkbox state after the tap has toggled it, adds or removes the timeline, and
     * saves the whole payload. The event value is 1-based, so the first row logs 1.
     */
    public void onFavoriteToggled(Favorite payload, Timeline timeline, int position, View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        if (isChecked) {
            payload.add(timeline);
            LegacyPreferenceMigrator.saveObject(context, payload);
        } else {
            payload.remove(timeline);
            LegacyPreferenceMigrator.saveObject(context, payload);
        }
        tracker.trackEventValue("result", "fav", position + 1);
    }

    private TextView createTagView(LayoutInflater inflater, ViewGroup parent, String tagText) {
        TextView tag = ((TextView) inflater.inflate(R.layout.item_tag_text, parent, false));
        tag.setText(tagText);

        // Inflating with the RecyclerView as parent gives the tag RecyclerView.LayoutParams, which
        // makes this cast hold. The margin adds 8dp to the right of the text.
        RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) tag.getLayoutParams());
        params.setMargins(0, 0, ScreenUtils.dpToPx(context, 8.0F), 0);
        tag.setLayoutParams(params);
        return tag;
    }

    private View createSpacerView() {
        View view = new View(context);
        // A blank view, 8dp wide and full height, that separates adjacent tags.
        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 8.0F), ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text) TextView titleText;
        @BindView(R.id.content_text) TextView contentText;
        @BindView(R.id.thumbnail) ImageView thumbnail;
        @BindView(R.id.tags) LinearLayout tags;
        @BindView(R.id.new_icon) ImageView newIcon;
        @BindView(R.id.favorite_icon) CheckBox favoriteIcon;

        /**
         * Set from the timeline on each bind and handed to the click listener together with the
         * row position.
         */
        Type type;
        private ItemClickListener clickListener;

        ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
        }

        /**
         * Does nothing without a listener. The position is read at tap time, so it reflects any
         * moves since binding.
         */
        @OnClick(R.id.item_layout)
        void itemSelected() {
            if (clickListener != null) {
                clickListener.onItemClick(getAdapterPosition(), type);
            }
        }

        interface ItemClickListener {
            void onItemClick(int index, Type type);
        }
    }
}
