/*
 * Feeds a RecyclerView a list that mixes timeline entries, ad rows and an optional trailing
 * progress row. Ads carry a 1-based order, kept in adPositions, and the ad of order k sits at
 * adapter position k-1. getItemViewType picks the kind of each row, getItemCount adds only the ads
 * that fall inside the timeline range, and getTimeline maps an adapter position back to a timeline
 * index. onCreateViewHolder must run before any binding, because it records the parent that tag
 * views are inflated against.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.model.Ad;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.Type;

import app.fortune.AnalyticsTracker;
import app.fortune.ColorFlashHelper;
import app.fortune.DateUtils;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.ResourceUtils;
import app.fortune.ScreenUtils;
import app.fortune.TimelineItemClickListener;

import org.threeten.bp.LocalDateTime;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Timeline> timelines;
	private Context context;
	private LayoutInflater inflater;
	private OnItemActionListener listener;
	private List<Ad> ads = new ArrayList<>();
	/**
	 * Holds the 1-based orders of the ads, in the order setAds received them. An order of 3 puts
	 * an ad at adapter position 2.
	 */
	private List<Integer> adPositions = new ArrayList<>();
	private boolean showProgress = false;
	/**
	 * Holds the RecyclerView last passed to onCreateViewHolder, which createTagView needs during
	 * binding.
	 */
	private ViewGroup parent;
	private AnalyticsTracker tracker;
	/**
	 * Can be null. Each themed step checks for this and falls back to the layout's own colors.
	 */
	private Theme theme;

	public TimelineAdapter(Context context, List<Timeline> timelines, OnItemActionListener listener, AnalyticsTracker tracker) {
		this.context = context;
		// The list is kept by reference, so clear and addTimelines change the caller's list object
		// as well.
		this.timelines = timelines;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.tracker = tracker;

		// テーマ色取得
		Config config =  LegacyPreferenceMigrator.getStoredObject(context, Config.class);
		theme = config.getTheme();
	}

	/**
	 * Counts the ads whose order is at most position, which are the ads at earlier adapter
	 * positions, and subtracts them. With ads of order 3 and 6, position 3 skips one ad and gives
	 * timeline 2, and position 7 skips two and gives timeline 5.
	 */
	private Timeline getTimeline(int position) {
		int adCount = 0;
		for (int adPosition : adPositions) {
			if ( position > adPosition-1 ) {
				adCount++;
			}
		}
		return timelines.get(position - adCount);
	}

	private View createSpacer() {
		View spacer = new View(context);
		ViewGroup.LayoutParams spacerLayoutParams =
				new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 8), ViewGroup.LayoutParams.MATCH_PARENT);
		spacer.setLayoutParams(spacerLayoutParams);
		return spacer;
	}

	/**
	 * Color strings go through Color.parseColor, which throws IllegalArgumentException on a value
	 * it cannot parse. Only TextView children of tags are recolored, so the plain spacer views
	 * between them are skipped.
	 */
	private void applyTheme(TimelineAdapter.ViewHolder holder, Theme theme) {
		holder.itemLayout.setBackgroundColor(Color.parseColor(theme.getTimelineBackgroundColor()));
		holder.thumbnailFrame.setBackgroundColor(Color.parseColor(theme.getTimelineImageBorderColor()));
		ImageLoader.with(context).load(theme.getTimelineNewmarkImagePath()).into(holder.newIcon);
		holder.titleText.setTextColor(Color.parseColor(theme.getTimelineTextFontColor()));
		holder.contentText.setTextColor(Color.parseColor(theme.getTimelineSubtextFontColor()));
		for (int tagCount = 0; tagCount < holder.tags.getChildCount(); tagCount++) {
			View tagView = holder.tags.getChildAt(tagCount);
			if (tagView instanceof TextView) {
				TextView tag = (TextView) tagView;
				tag.setTextColor(Color.parseColor(theme.getTimelineTagFontColor()));
				// The tag layout's background must be a GradientDrawable, or this cast throws. Its
				// 1dp stroke is redrawn in the theme's tag border color.
				GradientDrawable stroke = (GradientDrawable) tag.getBackground();
				if (stroke != null) {
					stroke.setStroke(ScreenUtils.dpToPx(context, 1), Color.parseColor(theme.getTimelineTagBorderColor()));
				}
			}
		}
		holder.border.setBackgroundColor(Color.parseColor(theme.getTabBottomrightBorderColor()));
	}

	private TextView createTagView(LayoutInflater inflater, ViewGroup parent, String text) {
		TextView tag = (TextView) inflater.inflate(R.layout.item_tag_text_with_theme, parent, false);
		tag.setText(text);

		// The cast holds because inflating against parent, the RecyclerView, gives the tag
		// RecyclerView.LayoutParams. The right margin adds 8dp after the tag.
		RecyclerView.LayoutParams tagLayoutParams = (RecyclerView.LayoutParams) tag.getLayoutParams();
		tagLayoutParams.setMargins(0, 0, ScreenUtils.dpToPx(context, 8), 0);
		tag.setLayoutParams(tagLayoutParams);

		return tag;
	}

	/**
	 * Counts only ads that still have a timeline after their slot; with 10 timelines and no other
	 * ads, an ad of order 10 counts and one of order 12 does not.
	 */
	@Override
	public int getItemCount() {
		// タイムライン件数の範囲に入る広告の数
		int adCount = 0;
		// For each ad, adsBefore counts the ads with a smaller order, so the order minus adsBefore
		// is the number of timelines before the ad, plus one. With ads of order 3 and 6 and 4
		// timelines, this gives 3-0=3, which counts, and 6-1=5, which does not, for 5 rows in all.
		for (int i = 0; i < adPositions.size(); i++) {
			int adsBefore = 0;
			for (int adPosition : adPositions) {
				if ( adPosition < adPositions.get(i) ) {
					adsBefore++;
				}
			}
			if ( adPositions.get(i) - adsBefore <= timelines.size() ) {
				adCount++;
			}
		}

		if ( showProgress ) {
			return timelines.size() + adCount + 1;
		}
		return timelines.size() + adCount;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Ad slots are tested first, so an ad in the last slot takes precedence over the progress
		// row. The codes 1, 2 and 0 are the ones onCreateViewHolder switches on.
		if (adPositions != null && (adPositions.indexOf(position + 1) >= 0)) {
			return 1;
		}

		if (position == getItemCount() - 1 && showProgress ) {
			return  2;
		}

		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 1:
				AdViewHolder adViewHolder = (AdViewHolder) holder;
				for (Ad ad : ads) {
					// Every ad is checked, so if several ads share this order, the last one in the
					// list is the one shown.
					if (position + 1 == Integer.valueOf(ad.getOrder())) {
						ImageLoader.with(context).load(ad.getImage()).into(adViewHolder.thumbnail);
						adViewHolder.titleText.setText(ad.getText());
						adViewHolder.contentText.setText(ad.getCp());
						adViewHolder.url = ad.getUrl();
					}
				}

				break;
			case 2:
				ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
				if (theme != null) {
					progressViewHolder.itemLayout.setBackgroundColor(Color.parseColor(theme.getTimelineBackgroundColor()));
				}

				break;
			case 0:
				TimelineAdapter.ViewHolder viewHolder = (TimelineAdapter.ViewHolder) holder;
				Timeline timeline = getTimeline(position);

				ImageLoader.with(context).load(timeline.getImageUrl()).into(viewHolder.thumbnail);

				// An entry counts as new when it starts later than 24 hours before now, and a
				// future start time also counts. Its title then goes through the
				// timeline_text_intent format.
				if (timeline.getTerm().getStartLocalTime().isAfter(LocalDateTime.now().minusDays(1))) {
					viewHolder.newIcon.setVisibility(View.VISIBLE);
					viewHolder.titleText.setText(context.getString(R.string.timeline_text_intent, timeline.getTitle()));
				} else {
					viewHolder.newIcon.setVisibility(View.INVISIBLE);
					viewHolder.titleText.setText(timeline.getTitle());
				}

				final LocalDateTime startTime = timeline.getTerm().getStartLocalTime();
				// Both formats receive the start date from DateUtils.formatMonthDayWeekday and its
				// HH:mm time. The content is passed as an extra first argument only when it is
				// present.
				if (timeline.getContent() != null) {
					viewHolder.contentText.setText(context.getString(R.string.timeline_content_format
							, timeline.getContent(), DateUtils.formatMonthDayWeekday(startTime), DateUtils.formatDateTime(startTime, "HH:mm")));
				} else {
					viewHolder.contentText.setText(context.getString(R.string.timeline_content_only_date_format
							, DateUtils.formatMonthDayWeekday(startTime), DateUtils.formatDateTime(startTime, "HH:mm")));

				}

				// A recycled holder still holds the previous entry's tags, so they are removed
				// before this entry's tags are added, each followed by an 8dp spacer.
				viewHolder.tags.removeAllViews();
				if (timeline.getTags() != null) {
					for (String tag : timeline.getTags()) {
						viewHolder.tags.addView(createTagView(inflater, parent, tag));
						viewHolder.tags.addView(createSpacer());
					}
				}

				// クリック時に渡すタイプを保持する
				viewHolder.type = timeline.getType();
				// Enum.valueOf throws IllegalArgumentException when the upper-cased key names no
				// TimelineType constant.
				TimelineType type = TimelineType.valueOf(timeline.getType().getKey().toUpperCase());

				// お気に入りはTOPICのときのみ有効
				Favorite favoriteManager = LegacyPreferenceMigrator.getFavorite(context);
				if ( type.equals(TimelineType.TOPIC)) {
					viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
					viewHolder.favoriteIcon.setChecked(favoriteManager.isAdded(timeline));
				} else {
					viewHolder.favoriteIcon.setVisibility(View.INVISIBLE);
				}

				// The listener is attached even when the icon is invisible, and it captures this
				// bind's position and timeline.
				viewHolder.favoriteIcon.setOnClickListener(new TimelineItemClickListener(position, this, timeline));

				// テーマ
				if (theme != null) {
					// Theming runs last, after the tags exist, so the new tag views get the theme
					// colors too.
					applyTheme(viewHolder, theme);
				}

				break;
			default:
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Remembered for createTagView, so binding depends on at least one earlier call here.
		this.parent = parent;
		final int backgroundColor;
		// A tapped row flashes back to this color, which is transparent when no theme is stored.
		if (NullChecks.isNull(theme)) {
			backgroundColor = ResourceUtils.getColor(R.color.transparent);
		} else {
			backgroundColor = Color.parseColor(theme.getTimelineBackgroundColor());
		}
		switch (viewType) {
			case 0:
				return new ViewHolder(
						inflater.inflate(R.layout.item_timeline, parent, false)
						, listener, backgroundColor);
			case 1:
				return new AdViewHolder(
						inflater.inflate(R.layout.item_timeline_ad, parent, false)
						, listener, backgroundColor);
			default:
				return new ProgressViewHolder(
						inflater.inflate(R.layout.item_progress, parent, false));
		}
	}

	/**
	 * 初期化する
	 */
	public void clear() {
		// Empties the lists in place, so the timelines list handed to the constructor or to
		// setTimelines is emptied for its owner as well.
		if (NullChecks.isNotNull(timelines)) {
			timelines.clear();
		}
		if (NullChecks.isNotNull(adPositions)) {
			adPositions.clear();
		}
		if (NullChecks.isNotNull(ads)) {
			ads.clear();
		}
	}

	public void setAds(List<Ad> ads) {
		this.ads = ads;
		// Orders are appended to those already held, so only clear() drops the orders from an
		// earlier call, while the ad list itself is replaced.
		for (int i = 0; i < ads.size(); i++) {
			adPositions.add(Integer.valueOf(ads.get(i).getOrder()));
		}
		notifyDataSetChanged();
	}

	public void onFavoriteClick(Timeline timeline, int position, View widget) {
		if (listener != null) {
			// widget must be the CheckBox. Its checked state is passed on as the new favorite
			// state.
			CheckBox favoriteIcon = (CheckBox) widget;
			listener.onFavoriteChanged(timeline, favoriteIcon.isChecked(), position);
		}
		// The event is logged with the 1-based row number even when no listener is set.
		tracker.trackEventValue("tl", "fav", position + 1);
	}

	public void setShowProgress(boolean showProgress) {
		// No refresh is triggered here, so the progress row appears or disappears at the next
		// change notification.
		this.showProgress = showProgress;
	}

	public void addTimelines(List<Timeline> timelines) {
		// Appends to the held list and refreshes all rows, while the ad orders stay as they were.
		this.timelines.addAll(timelines);
		notifyDataSetChanged();
	}

	void setTimelines(List<Timeline> timelines) {
		this.timelines = timelines;
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.border) View border;
		@BindView(R.id.thumbnail_frame) FrameLayout thumbnailFrame;
		@BindView(R.id.thumbnail) ImageView thumbnail;
		@BindView(R.id.title_text) TextView titleText;
		@BindView(R.id.content_text) TextView contentText;
		@BindView(R.id.tags) LinearLayout tags;
		@BindView(R.id.new_icon) ImageView newIcon;
		@BindView(R.id.favorite_icon) CheckBox favoriteIcon;
		@BindView(R.id.item_layout) LinearLayout itemLayout;
		Type type;
		private OnItemActionListener clickListener;
		private int backgroundColor;

		ViewHolder(View view, OnItemActionListener clickListener, int backgroundColor) {
			super(view);
			ButterKnife.bind(this, view);
			this.clickListener = clickListener;
			this.backgroundColor = backgroundColor;
		}

		@OnClick(R.id.item_layout)
		void itemSelected(View view) {
			if (clickListener != null) {
				ColorFlashHelper.flashBackgroundColor(view, ResourceUtils.getColor(R.color.tapped), backgroundColor);
				// getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder has
				// no current position.
				clickListener.onTypeClick(getAdapterPosition(), type);
			}
		}
	}

	public static class AdViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.border) View border;
		@BindView(R.id.thumbnail_frame) FrameLayout thumbnailFrame;
		@BindView(R.id.thumbnail) ImageView thumbnail;
		@BindView(R.id.title_text) TextView titleText;
		@BindView(R.id.content_text) TextView contentText;
		@BindView(R.id.item_layout) LinearLayout itemLayout;
		/**
		 * Stays null until onBindViewHolder finds an ad whose order matches this row.
		 */
		String url;
		private OnItemActionListener clickListener;
		private int backgroundColor;

		AdViewHolder(View view, OnItemActionListener clickListener, int backgroundColor) {
			super(view);
			ButterKnife.bind(this, view);
			this.clickListener = clickListener;
			this.backgroundColor = backgroundColor;
		}

		@OnClick(R.id.item_layout)
		void itemSelected(View view) {
			if (clickListener != null) {
				ColorFlashHelper.flashBackgroundColor(view, ResourceUtils.getColor(R.color.tapped), backgroundColor);
				clickListener.onAdClick(getAdapterPosition(), url);
			}
		}
	}

	static class ProgressViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_layout) FrameLayout itemLayout;

		ProgressViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public interface OnItemActionListener {
		void onFavoriteChanged(Timeline timeline, boolean checked, int position);

		void onTypeClick(int position, Type type);

		void onAdClick(int position, String urlString);
	}
}
