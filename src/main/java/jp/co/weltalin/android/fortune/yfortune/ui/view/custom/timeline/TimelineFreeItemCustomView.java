/*
 * A timeline row that shows one item: a thumbnail, a title with a "new" marker for recent items, a
 * date and time line, and a row of tag chips. onFinishInflate must run first, because it binds the
 * child views, loads the theme once from the stored Config and installs a click listener built
 * around this view. Then setContents fills every part for one item and can be called again for
 * another item, since the tag row is cleared on each call. The url field links setContents to
 * openUrl, which starts WebViewActivity with that URL as the "URL" extra.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.web.WebViewActivity;

import app.fortune.ContentsView;
import app.fortune.TimelineOpenUrlClickListener;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.ScreenUtils;
import app.fortune.ImageLoader;
import app.fortune.TimelineItem;

import org.threeten.bp.LocalDateTime;

public class TimelineFreeItemCustomView extends LinearLayout implements ContentsView {

    /**
     * Bound fields are filled by ButterKnife.bind in onFinishInflate and stay null before it runs.
     */
    @BindView(R.id.iv_icon_new)
    ImageView mIconNew;
    @BindView(R.id.iv_thumbnail)
    ImageView mThumbnail;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.fl_thumbnail_frame)
    FrameLayout mThumbnailFrame;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.ll_tags)
    LinearLayout mTags;

    /**
     * Holds the URL of the item last passed to setContents, for openUrl to read; it stays null
     * until then.
     */
    private String url;
    /**
     * The theme is loaded once per view in onFinishInflate; when it is null, applyTheme and the
     * tag styling leave the layout's own colors.
     */
    private Theme theme;

    public TimelineFreeItemCustomView(Context context) {
        super(context);
    }

    public TimelineFreeItemCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimelineFreeItemCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The row is emptied first so a view reused for a new item does not keep the previous item's
     * chips; a null or empty list therefore leaves no tags.
     */
    private void setTagsView(List<String> tags) {
        mTags.removeAllViews();
        if (NullChecks.isNull(tags) || tags.isEmpty()) {
            return;
        }
        for (String tag : tags) {
            mTags.addView(createTagView(tag));
        }
    }

    private void setThumbnail(String url) {
        ImageLoader.with(getContext())
                .load(url)
                .into(mThumbnail);
    }


    /**
     * Inflating with mTags as parent but not attaching gives the chip LinearLayout params, which
     * are margin params, so the cast below works; with no parent the params would be null.
     */
    private TextView createTagView(String tag) {
        TextView tagText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_text_with_theme, mTags, false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagText.getLayoutParams();
        // Adds an 8dp gap to the right of each chip so neighbouring chips do not touch.
        params.setMargins(0, 0, ScreenUtils.dpToPx(getContext(), 8.0F), 0);
        tagText.setLayoutParams(params);

        if (NullChecks.isNotNull(theme)) {
            tagText.setTextColor(Color.parseColor(theme.getTimelineTagFontColor()));

            GradientDrawable background = (GradientDrawable) tagText.getBackground();
            if (NullChecks.isNotNull(background)) {
                // The chip border is a 1dp stroke in the theme's tag border color, drawn on the
                // chip's own background shape.
                background.setStroke(ScreenUtils.dpToPx(getContext(), 1.0F), Color.parseColor(theme.getTimelineTagBorderColor()));
            }
        }

        tagText.setText(tag);
        return tagText;
    }

    private void loadTheme() {
        // Reads the Config object kept in preferences and keeps only its theme.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        theme = config.getTheme();
    }

    /**
     * The date string must match the pattern yyyy-MM-dd HH:mm:ss; it is turned into a month, day
     * and weekday part and a time part, and both go into one format string.
     */
    private void setContentText(String content,String date) {
        LocalDateTime time = DateUtils.parseDateTime(date,"yyyy-MM-dd HH:mm:ss");
        String dateText = DateUtils.formatMonthDayWeekday(time);
        String timeText = DateUtils.formatTime(time);
        // A null content picks the format resource meant to show only the date and time.
        if (NullChecks.isNotNull(content)) {
            String formatText = ResourceUtils.getFormattedString(R.string.timeline_content_format, content, dateText, timeText);
            mTextContent.setText(formatText);
        } else {
            String formatText = ResourceUtils.getFormattedString(R.string.timeline_content_only_date_format,  content,dateText, timeText);
            mTextContent.setText(formatText);
        }

    }

    /**
     * Does nothing without a theme; otherwise it sets the colors of the row, the thumbnail frame,
     * both texts and the divider line.
     */
    private void applyTheme() {
        if (NullChecks.isNull(theme)) {
            return;
        }
        setBackgroundColor(Color.parseColor(theme.getTimelineBackgroundColor()));
        mThumbnailFrame.setBackgroundColor(Color.parseColor(theme.getTimelineImageBorderColor()));
        mTextTitle.setTextColor(Color.parseColor(theme.getTimelineTextFontColor()));
        mTextContent.setTextColor(Color.parseColor(theme.getTimelineSubtextFontColor()));
        mViewLine.setBackgroundColor(Color.parseColor(theme.getTabBottomrightBorderColor()));
        mViewLine.setBackgroundColor(Color.parseColor(theme.getTabBottomrightBorderColor()));
    }

    /**
     * Compares the parsed creation time with the time 24 hours ago. For example, an item created 3
     * hours ago is after that point, so the icon shows and the title is wrapped in the
     * timeline_text_intent format. An item created 30 hours ago gets the plain title.
     */
    private void setTitleAndNewIcon(String title, String date) {
        LocalDateTime createDate = DateUtils.parseDateTime(date,"yyyy-MM-dd HH:mm:ss");
        LocalDateTime oneDayBeforeNow = LocalDateTime.now().minusDays(1);
        // Items from the last 24 hours are marked as new
        if (createDate.isAfter(oneDayBeforeNow)) {
            mIconNew.setVisibility(View.VISIBLE);
            String formattedString = ResourceUtils.getFormattedString(R.string.timeline_text_intent, title);
            mTextTitle.setText(formattedString);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up the same way in
            // new and old rows.
            mIconNew.setVisibility(View.INVISIBLE);
            mTextTitle.setText(title);
        }
    }

    private void setItemClickListener() {
        setOnClickListener(new TimelineOpenUrlClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before the click listener and before any setContents call, which both
        // rely on the bound views.
        ButterKnife.bind(this);
        loadTheme();
        setItemClickListener();
    }

    @Override
    public void setContents(TimelineItem item) {
        // The theme is applied on each fill, so a reused row gets the theme colors again before
        // its content is replaced.
        applyTheme();
        url = item.url;
        setThumbnail(item.thumbnailUrl);
        setTitleAndNewIcon(item.title,item.date);
        setContentText(item.contentText,item.date);
        setTagsView(item.tags);
    }

    public void openUrl(View v) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        getContext().startActivity(intent);
    }
}
