/*
 * Feeds a RecyclerView with one list: an optional article (header, paragraphs, a related-topics
 * header with its topics, footer), then a timeline header, the timeline entries and an optional
 * loading row. getItemViewType maps each position to one of eight numeric view types by summing
 * section sizes in that order. onCreateViewHolder, onBindViewHolder, getTimelineAt and the click
 * handlers all depend on the same order and counts. Clicks reach listener objects built around
 * this adapter, and the public handlers at the end forward them to ArticleActionListener with the
 * article or an adjusted position.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import app.fortune.ArticleFavoriteClickListener;
import app.fortune.ArticleMediaClickListener;
import app.fortune.DateUtils;
import app.fortune.FacebookClickListener;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.LineClickListener;
import app.fortune.ResourceUtils;
import app.fortune.ScreenUtils;
import app.fortune.TimelineFavoriteClickListener;
import app.fortune.TopicClickListener;
import app.fortune.TwitterClickListener;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.model.Article;
import jp.co.weltalin.android.fortune.yfortune.model.EnclosureItem;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Link;
import jp.co.weltalin.android.fortune.yfortune.model.ParagraphItem;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import org.threeten.bp.LocalDateTime;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the trailing loading row. It has no bound fields, and onBindViewHolder leaves it
     * untouched in its default branch.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for one timeline entry. type is reset on every bind, so a tap reports the entry
     * currently shown rather than one a recycled holder showed before.
     */
    static class TimelineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.favorite_icon)
        CheckBox favoriteIcon;
        @BindView(R.id.thumbnail_frame)
        FrameLayout thumbnailFrame;
        @BindView(R.id.border)
        View border;
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.tags)
        LinearLayout tags;
        @BindView(R.id.content_text)
        TextView contentText;
        @BindView(R.id.new_icon)
        ImageView newIcon;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        Type type;
        ArticleActionListener listener;

        TimelineViewHolder(View itemView, ArticleActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.item_layout)
        void itemSelected() {
            if (listener != null) {
                listener.onTimelineTypeClick(type);
            }
        }
    }

    /**
     * Article header row, filled in view type 0 with the title, the creation date, the media name,
     * the share buttons and the article favorite checkbox.
     */
    static class ArticleHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.facebook_button)
        ImageButton facebookButton;
        @BindView(R.id.media_text)
        TextView mediaText;
        @BindView(R.id.favorite_icon)
        CheckBox favoriteIcon;
        @BindView(R.id.line_button)
        ImageButton lineButton;
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.article_date)
        TextView articleDate;
        @BindView(R.id.twitter_button)
        ImageButton twitterButton;

        ArticleHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One article paragraph: an optional image with caption, plus a section title and a body.
     */
    static class ParagraphViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.caption_text)
        TextView captionText;
        @BindView(R.id.paragraph_image)
        ImageView paragraphImage;
        @BindView(R.id.content_text)
        TextView contentText;
        @BindView(R.id.title_text)
        TextView titleText;

        ParagraphViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TopicHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text)
        TextView titleText;

        TopicHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_text)
        TextView topicText;

        TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ArticleFooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.media_name)
        TextView mediaName;
        @BindView(R.id.media_image)
        ImageView mediaImage;
        @BindView(R.id.last_update_date)
        TextView lastUpdateDate;

        ArticleFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TimelineHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.no_record_image)
        ImageView noRecordImage;

        TimelineHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives user actions from the adapter. The positions passed to onTopicClick and
     * onTimelineFavoriteChanged are offsets the adapter computes, not raw adapter positions.
     */
    interface ArticleActionListener {
        void onArticleFavoriteChanged(Article article, boolean isChecked);

        void onTimelineTypeClick(Type type);

        void onTimelineFavoriteChanged(Article article, boolean isChecked, int timelineItemPosition);

        void onMediaClick(String media);

        void onArticleMediaClick(Article article);

        void onTopicClick(String url, int position);

        void onArticleTwitterClick(Article article);

        void onArticleLineClick(Article article);
    }

    /**
     * Held by reference: appendTimelines adds to this same list, so the caller's list grows too.
     */
    private List<Timeline> timelines;
    /**
     * Set to an empty list when there is no article, so the paragraph count becomes 0.
     */
    private List<ParagraphItem> paragraphItems;
    /**
     * Empty when there is no article or the article has no related-link block;
     * getRelatedTopicCount then returns 0 and no topic rows appear.
     */
    private List<Link> relatedLinks;
    /**
     * Null means timeline-only mode. getArticleHeaderCount and getFooterCount then return 0, and
     * getItemViewType takes its second branch.
     */
    private Article article;
    private Context context;
    /**
     * Captured in onCreateViewHolder and used only as the inflation parent for tag labels.
     * RecyclerView creates a holder before it binds one, so this field is set before createTagView
     * needs it.
     */
    private ViewGroup parentGroup;
    private LayoutInflater inflater;

    private ArticleActionListener listener;

    /**
     * When true, getItemCount adds one loading row at the end.
     */
    private boolean showProgress = false;

    TimelineAdapter(Context context, Article article, List<Timeline> timelines, ArticleActionListener listener) {
        this.context = context;
        this.timelines = timelines;

        // Without an article, both lists become empty, so every article section counts as zero
        // rows.
        if (article != null) {
            this.article = article;
            this.paragraphItems = article.getParagraph().getParagraphItemList();
            if (article.getRelatedLink() != null) {
                this.relatedLinks = article.getRelatedLink().getLinkList();
            } else {
                this.relatedLinks = new ArrayList<>();
            }
        } else {
            this.paragraphItems = new ArrayList<>();
            this.relatedLinks = new ArrayList<>();
        }

        this.inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    /**
     * Timeline entries plus one. getItemViewType adds it after the timeline header position as an
     * exclusive bound, so exactly the entries fall inside it. For example, 4 entries give 5, and
     * the four positions after the header are timeline rows.
     */
    private int getTimelineCount() {
        return timelines.size() + 1;
    }

    /**
     * 0 when there are no links, otherwise the links plus one for the related-topics header row.
     * For example, 2 links give 3.
     */
    private int getRelatedTopicCount() {
        return relatedLinks.size() == 0 ? relatedLinks.size() : (relatedLinks.size() + 1);
    }

    /**
     * Inflates one tag label against parentGroup, the RecyclerView, so the new view gets
     * RecyclerView.LayoutParams; the cast below relies on that. The 8dp right margin separates the
     * label from what follows.
     */
    private TextView createTagView(LayoutInflater inflater, ViewGroup parent, String tag) {
        TextView textView = (TextView) inflater.inflate(R.layout.item_tag_text, parent, false);
        textView.setText(tag);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(context, 8.0f), 0);
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * A blank view 8dp wide and full height. onBindViewHolder appends one after every tag.
     */
    private View createTagSpacer() {
        View emptyView = new View(context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 8.0f), ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    /**
     * There is one footer row exactly when there is an article, so this mirrors the header count.
     */
    private int getFooterCount() {
        return getArticleHeaderCount();
    }

    /**
     * Maps an adapter position to a timelines index by subtracting every row before the timeline
     * header, then the header itself. Example: 3 paragraphs and 2 links give 1+3+3+1 = 8 rows
     * before the header at position 8, so position 9 maps to index 0. Without an article nothing
     * precedes the header, so position 1 maps to index 0.
     */
    private Timeline getTimelineAt(int position) {
        //Article Header
        int articleHeaderCount = getArticleHeaderCount();
        //Paragraphs
        int paragraphCount = getParagraphCount();
        //Related Topics
        int relatedTopicCount = getRelatedTopicCount();
        //Footer
        int footerCount = getFooterCount();

        //Timeline Header
        return timelines.get(position - (articleHeaderCount + paragraphCount + relatedTopicCount + footerCount) - 1);
    }

    private int getArticleHeaderCount() {
        return (article == null) ? 0 : 1;
    }

    private int getParagraphCount() {
        return paragraphItems.size();
    }

    @Override
    public int getItemCount() {
        // Sums the sections in display order. The timeline header is always counted, so even an
        // empty timeline-only list has one row. Example: 3 paragraphs, 2 links and 4 timelines
        // give 1+3+3+1+1+4 = 13 rows, or 14 with progress.
        int itemCount = 0;

        //Article Header
        itemCount += getArticleHeaderCount();
        //Paragraphs
        itemCount += getParagraphCount();
        //Related Topics
        itemCount += getRelatedTopicCount();
        //Footer
        itemCount += getFooterCount();
        //Timeline Header
        itemCount += 1;
        //Timelines
        itemCount += timelines.size();

        if (showProgress) {
            ++itemCount;
        }
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so a row's ID changes whenever rows are added or removed
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types run from 0 to 7: article header, paragraph, related-topics header, related topic,
        // footer, timeline header, timeline entry, progress. The two switch statements below use
        // the same numbers. Each test assumes all earlier ones failed.
        if (article != null) {
            //Article Header
            if (position == 0) {
                return 0;
            }

            //Paragraphs
            if (position < getArticleHeaderCount() + getParagraphCount()) {
                return 1;
            }

            //Related Topics Header
            if (getRelatedTopicCount() > 0 && position == getArticleHeaderCount() + getParagraphCount()) {
                return 2;
            }
            //Related Topic
            if (position < getArticleHeaderCount() + getParagraphCount() + getRelatedTopicCount()) {
                return 3;
            }

            //Footer
            if (position == getArticleHeaderCount() + getParagraphCount() + getRelatedTopicCount()) {
                return 4;
            }

            //Timeline Header
            if (position == getArticleHeaderCount() + getParagraphCount() + getRelatedTopicCount() + 1) {
                return 5;
            }

            //Timeline
            if (position < getArticleHeaderCount() + getParagraphCount() + getRelatedTopicCount() + 1 + getTimelineCount()) {
                return 6;
            }

            //Progress view
            return 7;
        } else {
            //Timeline Header
            if (position == 0) {
                // Timeline-only layout: the header sits at 0, the entries at 1 through
                // timelines.size(), and the progress row after them.
                return 5;
            }

            //Timeline
            if (position <= timelines.size()) {
                return 6;
            }

            //Progress view
            return 7;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 0 to 4 read from article, and getItemViewType produces them only when article is
        // non-null.
        switch (getItemViewType(position)) {
            case 0: {
                ArticleHeaderViewHolder vh = (ArticleHeaderViewHolder) holder;

                vh.titleText.setText(article.getHeadline());
                // Reformats the creation timestamp string from the first pattern into the second
                // display pattern.
                vh.articleDate.setText(DateUtils.reformatDate(article.getCreateTime(),
                        "yyyy-MM-dd'T'HH:mm:ss[XXX][X]",
                        "yyyy\u5e74MM\u6708dd\u65e5"));

                vh.mediaText.setText(article.getFortuneMediaName());
                // Each listener receives this adapter rather than the holder. The adapter holds
                // the article that its forwarding methods below pass on.
                vh.twitterButton.setOnClickListener(new TwitterClickListener(TimelineAdapter.this));
                vh.facebookButton.setOnClickListener(new FacebookClickListener(TimelineAdapter.this));
                vh.lineButton.setOnClickListener(new LineClickListener(TimelineAdapter.this));

                // The checked state is read from the stored favorites on every bind, so a recycled
                // checkbox shows this article's state.
                Favorite favoritesHolder = LegacyPreferenceMigrator.getFavorite(context);
                vh.favoriteIcon.setChecked(favoritesHolder.isAdded(article));
                vh.favoriteIcon.setOnClickListener(new ArticleFavoriteClickListener(TimelineAdapter.this));
            }
            break;

            case 1: {
                ParagraphViewHolder vh = (ParagraphViewHolder) holder;
                // Paragraphs start right after the article header at position 0, so position 1
                // maps to index 0.
                ParagraphItem item = paragraphItems.get(position - 1);
                //Image
                if (item.getEnclosure() != null && !item.getEnclosure().getEnclosureItemList().isEmpty()) {
                    // Both image and caption visibility are set in each branch because a recycled
                    // holder may carry the opposite state.
                    vh.paragraphImage.setVisibility(View.VISIBLE);
                    // Only the first enclosure item is shown.
                    String paragraphImageUrl =
                            item.getEnclosure()
                                    .getEnclosureItemList()
                                    .get(0)
                                    .getLargeImage().getUrl();

                    int width = ResourceUtils.getDimensionPixelSize(R.dimen.article_paragraph_width);
                    int height = ResourceUtils.getDimensionPixelSize(R.dimen.article_paragraph_height);

                    ImageLoader.with(context)
                            .load(paragraphImageUrl)
                            .override(width, height)
                            .centerCrop()
                            .into(vh.paragraphImage);

                    vh.captionText.setVisibility(View.VISIBLE);
                    EnclosureItem enclosureItem = item.getEnclosure().getEnclosureItemList().get(0);
                    if ((enclosureItem.getCaption() != null) && (enclosureItem.getCredit() != null)) {
                        // With both present, the text is the caption, a blank line, then the
                        // credit.
                        vh.captionText.setText(enclosureItem.getCaption() + "\n\n" + enclosureItem.getCredit());
                    } else if (enclosureItem.getCaption() != null) {
                        vh.captionText.setText(enclosureItem.getCaption());
                    } else if (enclosureItem.getCredit() != null) {
                        vh.captionText.setText(enclosureItem.getCredit());
                    }
                } else {
                    vh.paragraphImage.setVisibility(View.GONE);
                    vh.captionText.setVisibility(View.GONE);
                }

                //Section header, body
                vh.titleText.setText(item.getSectionHeader());
                vh.contentText.setText(item.getBody());
            }
            break;

            case 2: {
                TopicHeaderViewHolder vh = (TopicHeaderViewHolder) holder;
                vh.titleText.setText(context.getString(R.string.related_topics));
            }
            break;

            case 3: {
                TopicViewHolder vh = (TopicViewHolder) holder;
                // Topics start two rows after the last paragraph, past the article header and the
                // topics header. With 3 paragraphs, position 5 gives index 0.
                Link link = relatedLinks.get(position - paragraphItems.size() - 2);
                vh.topicText.setText(link.getTitle());
                // The listener is given the raw adapter position, which onTopicClick converts
                // later.
                vh.topicText.setOnClickListener(new TopicClickListener(position, this, link));
            }
            break;

            case 4: {
                ArticleFooterViewHolder vh = (ArticleFooterViewHolder) holder;
                // The footer shows the update time in the same format as the header's creation
                // date.
                vh.lastUpdateDate.setText(DateUtils.reformatDate(article.getUpdateTime(),
                        "yyyy-MM-dd'T'HH:mm:ss[XXX][X]",
                        "yyyy\u5e74MM\u6708dd\u65e5"));
                vh.mediaName.setText(article.getFortuneMediaName());
                ImageLoader.with(context)
                        .load(article.getFortuneMediaLogo())
                        .into(vh.mediaImage);
                // Only the logo gets a listener here. It receives this adapter, which holds the
                // article.
                vh.mediaImage.setOnClickListener(new ArticleMediaClickListener(this));
            }
            break;

            case 5: {
                TimelineHeaderViewHolder vh = (TimelineHeaderViewHolder) holder;
                // With an article, the no-record message and image are hidden; without one, they
                // stay as the layout defines them.
                if (article != null) {
                    vh.noRecordImage.setVisibility(View.GONE);
                    vh.message.setVisibility(View.GONE);
                }
            }
            break;

            case 6: {
                TimelineViewHolder vh = (TimelineViewHolder) holder;
                // getTimelineAt applies the same offsets that getItemViewType used to pick this
                // case.
                Timeline timeline = getTimelineAt(position);

                ImageLoader.with(context)
                        .load(timeline.getImageUrl())
                        .into(vh.thumbnail);

                // Entries that start later than this moment minus one day count as new, including
                // future ones. Example at 09:00: a start at 10:00 the previous day is new, while
                // 08:00 the previous day is not.
                if (timeline.getTerm().getStartLocalTime().isAfter(LocalDateTime.now().minusDays(1))) {
                    vh.newIcon.setVisibility(View.VISIBLE);
                    vh.titleText.setText(context.getString(R.string.timeline_text_intent, timeline.getTitle()));
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift between new and older entries.
                    vh.newIcon.setVisibility(View.INVISIBLE);
                    vh.titleText.setText(timeline.getTitle());
                }

                LocalDateTime startTime = timeline.getTerm().getStartLocalTime();
                // When there is content, the text combines it with the weekday date and the HH:mm
                // start time. Otherwise only the date and time are shown.
                if (timeline.getContent() != null) {
                    vh.contentText.setText(context.getString(R.string.timeline_content_format,
                            timeline.getContent(),
                            DateUtils.formatMonthDayWeekday(startTime),
                            DateUtils.formatDateTime(startTime, "HH:mm")));
                } else {
                    vh.contentText.setText(context.getString(R.string.timeline_content_only_date_format,
                            DateUtils.formatMonthDayWeekday(startTime),
                            DateUtils.formatDateTime(startTime, "HH:mm")));
                }

                // Tags from the entry this holder showed before are removed first. Each tag then
                // adds a label and a spacer, so N tags add 2N children, and null tags add none.
                vh.tags.removeAllViews();
                if (timeline.getTags() != null) {
                    for (String tag : timeline.getTags()) {
                        vh.tags.addView(createTagView(inflater, parentGroup, tag));
                        vh.tags.addView(createTagSpacer());
                    }
                }

                // Stored so that itemSelected reports this entry's type.
                vh.type = timeline.getType();

                // The upper-cased type key must equal a TimelineType constant name; otherwise
                // valueOf throws IllegalArgumentException.
                TimelineType timelineType = TimelineType.valueOf(timeline.getType().getKey().toUpperCase());
                Favorite favoritesHolder = LegacyPreferenceMigrator.getFavorite(context);
                // Only TOPIC entries show the favorite checkbox. Other entries hide it but keep
                // its space, and the click listener below is attached in both cases.
                if (timelineType.equals(TimelineType.TOPIC)) {
                    vh.favoriteIcon.setVisibility(View.VISIBLE);
                    vh.favoriteIcon.setChecked(favoritesHolder.isAdded(timeline));
                } else {
                    vh.favoriteIcon.setVisibility(View.INVISIBLE);
                }
                // The listener keeps the raw adapter position, which onTimelineFavoriteClick turns
                // into an offset.
                vh.favoriteIcon.setOnClickListener(new TimelineFavoriteClickListener(position, this));
            }
            break;

            default:
                //Progress bar
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for createTagView, which inflates tag labels against this parent during bind.
        parentGroup = parent;
        switch (viewType) {
            case 0:
                return new ArticleHeaderViewHolder(
                        inflater.inflate(R.layout.item_article_header,
                                parent,
                                false));

            case 1:
                return new ParagraphViewHolder(
                        inflater.inflate(R.layout.item_article_paragraph,
                                parent,
                                false));

            case 2:
                return new TopicHeaderViewHolder(
                        inflater.inflate(R.layout.item_article_section_header,
                                parent,
                                false));

            case 3:
                return new TopicViewHolder(
                        inflater.inflate(R.layout.item_article_related_topic,
                                parent,
                                false));
            case 4:
                return new ArticleFooterViewHolder(
                        inflater.inflate(R.layout.item_article_footer,
                                parent,
                                false));

            case 5:
                return new TimelineHeaderViewHolder(
                        inflater.inflate(R.layout.item_no_record_header,
                                parent,
                                false));

            case 6:
                return new TimelineViewHolder(
                        inflater.inflate(R.layout.item_timeline,
                                parent,
                                false),
                        listener);

            // Type 7, and any number not matched above, gets the progress layout.
            default:
                return new ProgressViewHolder(
                        inflater.inflate(R.layout.item_progress,
                                parent,
                                false));
        }
    }

    void appendTimelines(List<Timeline> timelines) {
        // Adds to the same list the adapter was built with, then redraws every row. The progress
        // flag is left as it is.
        this.timelines.addAll(timelines);
        notifyDataSetChanged();
    }

    void setProgressVisible(boolean showProgress) {
        // Only stores the flag. No notify call is made here, so the added or removed row shows up
        // on a later refresh such as appendTimelines.
        this.showProgress = showProgress;
    }

    //@formatter:off
    public void onTwitterClick(View view) {
        // These handlers do nothing without a listener. They pass the adapter's article, which is
        // null in timeline-only mode.
        if (listener != null) {
            listener.onArticleTwitterClick(article);
        }
    }

    public void onLineClick(View view) {
        if (listener != null) {
            listener.onArticleLineClick(article);
        }
    }

    public void onArticleFavoriteClick(View view) {
        if (listener != null) {
            // The view is cast to CheckBox, and the value passed is its checked state after the
            // click.
            listener.onArticleFavoriteChanged(article, ((CheckBox) view).isChecked());
        }
    }

    public void onMediaClick(View v) {
        if (listener != null) {
            // Passes the article's media URL rather than the article itself.
            listener.onMediaClick(article.getFortuneMediaUrl());
        }
    }

    public void onArticleMediaClick(View v) {
        if (listener != null) {
            listener.onArticleMediaClick(article);
        }
    }

    public void onTopicClick(Link link, int position, View v) {
        if (listener != null) {
            // Counts from the topics header as 0. With 3 paragraphs, position 5 (the first topic)
            // gives 1, one more than the relatedLinks index used when binding.
            listener.onTopicClick(link.getUrl(), position - paragraphItems.size() - 1);
        }
    }

    /**
     * Reports a position relative to the timeline header. With 3 paragraphs and 2 links the header
     * sits at 8, so position 9, the first entry, gives 1. That is one more than the index
     * getTimelineAt uses, and the same rule gives 1 for position 1 without an article.
     */
    public void onTimelineFavoriteClick(int position, View v) {
        //Article Header
        int articleHeaderCount = getArticleHeaderCount();
        //Paragraphs
        int paragraphCount = getParagraphCount();
        //Related Topics
        int relatedTopicCount = getRelatedTopicCount();
        //Footer
        int footerCount = getFooterCount();

        if (listener != null) {
            // The view is cast to CheckBox, so its checked state after the click is what gets
            // reported.
            listener.onTimelineFavoriteChanged(article, ((CheckBox) v).isChecked(),
                    position - (articleHeaderCount + paragraphCount + relatedTopicCount + footerCount));
        }
    }
    //@formatter:on
}
