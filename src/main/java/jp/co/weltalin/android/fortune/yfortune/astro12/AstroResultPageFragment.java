/*
 * Shows one zodiac sign's fortune for one date as a page nested in an AstroResultFragment parent.
 * The page has a header, four lucky meters with comments, lucky symbols, a per-day score graph and
 * a two-hourly biorhythm graph. newInstance packs the sign, Asterism, score list and date list
 * into arguments. onCreateView unpacks them, sizes columns to a sixth of the screen's short side,
 * derives scroll ranges from the login state, links each seek bar to its scroll view, applies the
 * stored Theme if one exists, and then calls bindAsterism to fill the views. Clicks and swipes are
 * reported to the parent for tracking; navigation goes to the parent or the hosting AstroActivity.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.DateScrollRunnable;
import app.fortune.DateGraphTouchListener;
import app.fortune.DateUtils;
import app.fortune.ButterKnifeSetters;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.LinePointGraphView;
import app.fortune.NullChecks;
import app.fortune.ResourceCallback;
import app.fortune.ScreenUtils;
import app.fortune.ShareActivity;
import app.fortune.TextHelper;
import app.fortune.TimeGraphView;
import app.fortune.TimeGraphTouchListener;
import app.fortune.TimeScrollRunnable;
import app.fortune.YConnectLoginHelper;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Works as a nested fragment: it inflates its view in onCreateView and reaches its host through
 * getParentFragment(). The base class supplies getLogTag, shareToLine, composeTweet and
 * requestPublishPermission. It is the one SeekBar listener for both the date and the time seek
 * bars, and tells them apart by view id.
 */
public class AstroResultPageFragment extends ShareActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Returned by getLogTag for the base class's logging.
     */
    private final String TAG = AstroResultPageFragment.class.getSimpleName();
    /**
     * ButterKnife fills these view fields in onCreateView, and unbinder.unbind() in onDestroyView
     * sets them back to null, so they are usable only between those two calls.
     */
    @BindView(R.id.astro_image)
    ImageView astroImage;
    @BindView(R.id.astro_text)
    TextView astroText;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.point_text)
    TextView pointText;
    @BindView(R.id.rank_text)
    TextView rankText;
    @BindView(R.id.total_lucky_meter)
    LuckyMeterView totalLuckyMeter;
    @BindView(R.id.total_summary_text)
    TextView totalSummaryText;
    @BindView(R.id.total_comment_text)
    TextView totalCommentText;
    @BindView(R.id.good_lucky_charm_text)
    TextView goodLuckyCharmText;
    @BindView(R.id.love_comment_text)
    TextView loveCommentText;
    @BindView(R.id.love_lucky_meter)
    LuckyMeterView loveLuckyMeter;
    @BindView(R.id.money_comment_text)
    TextView moneyCommentText;
    @BindView(R.id.money_lucky_meter)
    LuckyMeterView moneyLuckyMeter;
    @BindView(R.id.job_comment_text)
    TextView jobCommentText;
    @BindView(R.id.work_lucky_meter)
    LuckyMeterView workLuckyMeter;
    @BindView(R.id.lucky_item_text)
    TextView luckyItemText;
    @BindView(R.id.lucky_spot_text)
    TextView luckySpotText;
    @BindView(R.id.lucky_leisure_text)
    TextView luckyLeisureText;
    @BindView(R.id.lucky_gourmet_text)
    TextView luckyGourmetText;
    @BindView(R.id.lucky_color_text)
    TextView luckyColorText;
    @BindView(R.id.lucky_number_text)
    TextView luckyNumberText;
    @BindView(R.id.lucky_alphabet_text)
    TextView luckyAlphabetText;
    @BindView(R.id.lucky_direction_text)
    TextView luckyDirectionText;
    @BindView(R.id.fortune_date_graph)
    LinePointGraphView fortuneDateGraph;
    @BindView(R.id.date_graph_scroll)
    HorizontalScrollView dateGraphScroll;
    @BindView(R.id.date_labels)
    LinearLayout dateLabels;
    @BindView(R.id.date_seek_bar)
    SeekBar dateSeekBar;
    @BindView(R.id.date_graph_arrow_left)
    ImageView dateGraphArrowLeft;
    @BindView(R.id.date_graph_arrow_right)
    ImageView dateGraphArrowRight;
    @BindView(R.id.fortune_time_graph)
    TimeGraphView fortuneTimeGraph;
    @BindView(R.id.time_graph_scroll)
    HorizontalScrollView timeGraphScroll;
    @BindView(R.id.time_labels)
    LinearLayout timeLabels;
    @BindView(R.id.time_seek_bar)
    SeekBar timeSeekBar;
    @BindView(R.id.time_graph_arrow_left)
    ImageView timeGraphArrowLeft;
    @BindView(R.id.time_graph_arrow_right)
    ImageView timeGraphArrowRight;
    @BindView(R.id.fortune_graph_text)
    TextView fortuneGraphText;
    @BindView(R.id.time_graph_text)
    TextView timeGraphText;
    @BindView(R.id.check_ranking_button)
    TextView checkRankingButton;
    @BindView(R.id.check_basic_info_button)
    TextView checkBasicInfoButton;
    @BindView(R.id.check_another_astro)
    TextView checkAnotherAstroButton;
    /**
     * Section titles that applyTheme recolors together with one theme font color.
     */
    @BindViews({R.id.total_lucky_label, R.id.love_lucky_label, R.id.money_lucky_label, R.id.work_lucky_label, R.id.lucky_symbol_label, R.id.fortune_graph_label, R.id.time_graph_label})
    List<TextView> titleLabelList;
    /**
     * Horizontal dividers that applyTheme recolors together with the theme border color.
     */
    @BindViews({R.id.h_border01, R.id.h_border02, R.id.h_border03, R.id.h_border04, R.id.h_border05, R.id.h_border06, R.id.h_border07, R.id.h_border08})
    List<View> hBorderList;
    @BindView(R.id.good_lucky_charm_frame)
    LinearLayout goodLuckyCharmFrame;
    @BindView(R.id.good_lucky_charm_label)
    TextView goodLuckyCharmLabel;
    @BindView(R.id.lucky_symbol_frame)
    View luckySymbolFrame;
    /**
     * Titles of the eight lucky-symbol cells; applyTheme sets both their text and background
     * colors.
     */
    @BindViews({R.id.lucky_symbol_item_label, R.id.lucky_symbol_spot_label, R.id.lucky_symbol_leisure_label, R.id.lucky_symbol_gourmet_label, R.id.lucky_symbol_color_label, R.id.lucky_symbol_number_label, R.id.lucky_symbol_alphabet_label, R.id.lucky_symbol_direction_label})
    List<TextView> luckySymbolLabelList;
    @BindViews({R.id.lucky_symbol_border01, R.id.lucky_symbol_border02, R.id.lucky_symbol_border03, R.id.lucky_symbol_border04, R.id.lucky_symbol_border05, R.id.lucky_symbol_border06, R.id.lucky_symbol_border07})
    List<View> luckySymbolBorderList;

    @BindView(R.id.login_panel_left)
    FrameLayout loginPanelLeft;
    @BindView(R.id.login_panel_right)
    FrameLayout loginPanelRight;
    @BindView(R.id.time_login_panel_left)
    FrameLayout timeLoginPanelLeft;
    @BindView(R.id.time_login_panel_center)
    LinearLayout timeLoginPanelCenter;
    @BindView(R.id.time_login_panel_right)
    FrameLayout timeLoginPanelRight;
    /**
     * The date graph's background stripes are split by column parity so applyTheme can alternate
     * two colors: bg1, bg3, bg5 and bg7 get the first theme color, and bg2, bg4 and bg6 get the
     * second.
     */
    @BindViews({R.id.date_graph_bg2, R.id.date_graph_bg4, R.id.date_graph_bg6})
    List<View> dateGraphEvenBgList;
    @BindViews({R.id.date_graph_bg1, R.id.date_graph_bg3, R.id.date_graph_bg5, R.id.date_graph_bg7})
    List<View> dateGraphOddBgList;
    @BindViews({R.id.time_graph_bg2, R.id.time_graph_bg4, R.id.time_graph_bg6})
    List<View> timeGraphEvenBgList;
    @BindViews({R.id.time_graph_bg1, R.id.time_graph_bg3, R.id.time_graph_bg5, R.id.time_graph_bg7})
    List<View> timeGraphOddBgList;
    /**
     * Highlighted and plain texts of the logged-out date-graph panels; applyTheme colors them only
     * when the user is not logged in.
     */
    @BindViews({R.id.date_graph_before_text, R.id.date_graph_after_text})
    List<TextView> dateGraphTextList;
    @BindViews({R.id.time_graph_before_text, R.id.time_graph_after_text, R.id.time_graph_center_text})
    List<TextView> timeGraphTextList;
    @BindViews({R.id.date_graph_before_login_text, R.id.date_graph_after_login_text})
    List<TextView> dateGraphLoginTextList;
    /**
     * Texts of the logged-out time-graph panels, including the four center texts shown when a
     * logged-out user views a date other than today.
     */
    @BindViews({R.id.time_graph_before_login_text, R.id.time_graph_after_login_text, R.id.time_graph_before_login_center_text01, R.id.time_graph_before_login_center_text02, R.id.time_graph_before_login_center_text03, R.id.time_graph_before_login_center_text04})
    List<TextView> timeGraphLoginTextList;
    @BindView(R.id.time_graph_center_arrow_left)
    ImageView timeGraphCenterArrowLeft;
    /**
     * Scroll X captured on ACTION_DOWN. onDateTouch and onTimeTouch share it and compare it on
     * ACTION_UP to tell a right swipe from a left one.
     */
    private int touchStartX = 0;
    private ZodiacSign sign;
    List<Integer> scores;
    Asterism asterism;
    /**
     * Width in pixels of one graph column; every date and time label and both graph data sets are
     * laid out with it.
     */
    private int columnWidth;
    private Theme theme;
    /**
     * Seek bar progress at touch start; onStopTrackingTouch compares the final progress with it to
     * decide the swipe direction.
     */
    private int lastProgress = 0;
    /**
     * Turns the date scroll offset into seek bar progress from 0 to 100. For example, scrollX 4995
     * with dateScrollRange 9990 gives 50. It is registered on a ViewTreeObserver, so it can fire
     * for scrolls anywhere in the view tree, and it therefore reads dateGraphScroll directly. A
     * setProgress call made from code reaches onProgressChanged with fromUser false and is ignored
     * there, so the scroll and the seek bar do not drive each other in a loop.
     */
    private ViewTreeObserver.OnScrollChangedListener dateScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            dateSeekBar.setProgress((int) ((float) dateGraphScroll.getScrollX() / dateScrollRange * 100));
        }
    };
    /**
     * Same mapping as the date listener, for the biorhythm scroll view and timeScrollRange.
     */
    private ViewTreeObserver.OnScrollChangedListener timeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            timeSeekBar.setProgress((int) ((float) timeGraphScroll.getScrollX() / timeScrollRange * 100));
        }
    };
    List<LocalDate> dates;
    Unbinder unbinder;
    /**
     * Largest horizontal scroll offset of the date graph in pixels, set in onCreateView from the
     * column count for the login state minus the visible content width.
     */
    int dateScrollRange;
    /**
     * Largest horizontal scroll offset of the biorhythm graph, derived the same way from its own
     * column count.
     */
    int timeScrollRange;
    /**
     * Visible graph width: the screen's short side minus 30 dp.
     */
    int contentWidth;

    /**
     * Defers a DateScrollRunnable by 100 ms on the calling thread's looper, so it runs after the
     * current call, such as onCreateView, has returned.
     */
    private void postDateScroll() {
        Handler handler = new Handler();
        handler.postDelayed(new DateScrollRunnable(this), 100);
    }

    /**
     * Time-graph counterpart of postDateScroll; setMenuVisibility also calls it each time the page
     * becomes visible.
     */
    private void postTimeScroll() {
        Handler handler = new Handler();
        handler.postDelayed(new TimeScrollRunnable(this), 100);
    }

    /**
     * Fills timeLabels with one column per two-hour slot, choosing the color and the "時" suffix by
     * where each slot sits relative to the current time.
     */
    private void buildTimeLabels() {
        // The current clock time is moved onto the asterism's date, so slots are compared with
        // "now" as if the page's date were today.
        LocalDateTime current = LocalDateTime.now();
        LocalTime currentTime = LocalTime.of(current.getHour(), current.getMinute(), current.getSecond());
        LocalDate date = asterism.getLocalDate();
        LocalDateTime now = LocalDateTime.of(date, currentTime);
        // Slots run from 00:00 of the day before to 00:00 two days after, end excluded: 3 days ×
        // 12 two-hour slots = 36 labels, which matches columnWidth * 36 in the logged-in time
        // scroll range.
        LocalDate start = date.minusDays(1);
        LocalDate end = date.plusDays(2);
        LocalTime time = LocalTime.of(0, 0, 0);
        LocalDateTime startTime = LocalDateTime.of(start, time);
        LocalDateTime endTime = LocalDateTime.of(end, time);
        int currentTimeColor;
        int hourColor;
        int timeColor;
        // theme is non-null only when onCreateView found a theme header in the stored Config;
        // otherwise the three colors are resolved from the current Android theme's attributes.
        if (theme != null) {
            currentTimeColor = Color.parseColor(theme.getAstro12ResultTimegraphNowPointFontColor());
            hourColor = Color.parseColor(theme.getAstro12ResultTimegraphDateFontColor());
            timeColor = Color.parseColor(theme.getAstro12ResultTimegraphTimeFontColor());
        } else {
            // One TypedValue is reused for all three lookups; each read of tv.data happens before
            // the next resolveAttribute overwrites it.
            TypedValue tv = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphNowPointFontColor, tv, true);
            currentTimeColor = tv.data;
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphDateFontColor, tv, true);
            hourColor = tv.data;
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphTimeFontColor, tv, true);
            timeColor = tv.data;
        }
        for (LocalDateTime dateTime = startTime; dateTime.isBefore(endTime); dateTime = dateTime.plusHours(2)) {
            // When logged out, labels are added only on today's page and only inside windows
            // around now. For example, at 13:30 the 12:00 slot is current; 08:00 through 20:00 lie
            // in the six-hours-back, eight-hours-ahead window; and 02:00, 04:00, 06:00, 22:00 and
            // the next day's 00:00 and 02:00 fall in the wider window. That gives 1 + 6 + 6 = 13
            // labels, matching columnWidth * 13 in the logged-out range.
            if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
                if (asterism.getLocalDate().equals(LocalDate.now())) {
                    // A slot is current when its start is strictly before now and its end strictly
                    // after. If now lands exactly on an even hour, no slot passes this test, and
                    // that hour's slot falls through to hourColor.
                    if (dateTime.plusHours(2).isAfter(now) && dateTime.isBefore(now)) {
                        // 時間ラベルタイプ
                        View view = createTimeLabel(dateTime, currentTimeColor, "時");
                        timeLabels.addView(view);
                    }
                    else if (now.minusHours(6).isBefore(dateTime) && now.plusHours(8).isAfter(dateTime)) {
                        View view = createTimeLabel(dateTime, hourColor, "");
                        timeLabels.addView(view);
                    }
                    else if (now.minusHours(12).isBefore(dateTime) && now.plusHours(14).isAfter(dateTime)) {
                        View view = createTimeLabel(dateTime, timeColor, "");
                        timeLabels.addView(view);
                    }
                }
                // Skips the logged-in labeling, so a logged-out page for any date other than today
                // gets no time labels at all.
                continue;
            }
            // Logged in: all 36 slots get a label, and only the slot containing now is marked with
            // currentTimeColor and "時".
            if (dateTime.plusHours(2).isAfter(now) && dateTime.isBefore(now)) {
                // 時間ラベルタイプ
                View view = createTimeLabel(dateTime, currentTimeColor, "時");
                timeLabels.addView(view);
            } else {
                View view = createTimeLabel(dateTime, hourColor, "");
                timeLabels.addView(view);
            }
        }
    }

    /**
     * Analytics are forwarded only when the parent is an AstroResultFragment; in any other case
     * the event is dropped without notice.
     */
    private void trackEvent(String category, String action, int value) {
        if (getParentFragment() == null ||
                !(getParentFragment() instanceof AstroResultFragment)) {
            return;
        }
        ((AstroResultFragment) getParentFragment()).trackEvent(category, action, value);
    }


    /**
     * Loads the image asynchronously as a Bitmap and hands it to the meter as its half-state image
     * when it arrives.
     */
    private void loadHalfBitmap(final LuckyMeterView meter, String path) {
        ImageLoader.with(this).load(path).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                meter.setHalfBitmap(bitmap);
            }
        });
    }

    /**
     * Same as loadHalfBitmap, but for the meter's empty-state image.
     */
    private void loadNoneBitmap(final LuckyMeterView meter, String path) {
        ImageLoader.with(this).load(path).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                meter.setNoneBitmap(bitmap);
            }
        });
    }

    /**
     * Adds one label per date, in list order, to dateLabels, so the labels line up with the score
     * columns drawn at the same columnWidth.
     */
    private void buildDateLabels(List<LocalDate> dates) {

        int dateLabelColorToday;
        int dateLabelColorOther;
        int dateLabelColorUnlink;

        if (theme != null) {
            dateLabelColorToday = Color.parseColor(theme.getAstro12ResultGraphTodayDateFontColor());
            dateLabelColorOther = Color.parseColor(theme.getAstro12ResultGraphOtherDateFontColor());
            dateLabelColorUnlink = Color.parseColor(theme.getAstro12ResultGraphUnlinkDateFontColor());
        } else {
            TypedValue tv = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphTodayDateFontColor, tv, true);
            dateLabelColorToday = tv.data;
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphOtherDateFontColor, tv, true);
            dateLabelColorOther = tv.data;
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphUnlinkDateFontColor, tv, true);
            dateLabelColorUnlink = tv.data;
        }
        for (LocalDate date : dates) {
            // Today's column shows the localized "today" string instead of a date.
            if (date.equals(LocalDate.now())) {
                dateLabels.addView(createDateLabel(getString(R.string.today), dateLabelColorToday));
            } else {
                // Logged out, dates more than seven days from today get the unlink color. For
                // example, today+7 still uses dateLabelColorOther, and today+8 uses
                // dateLabelColorUnlink, because isAfter is strict.
                if (!YConnectLoginHelper.getInstance().isLoggedIn() &&
                        (date.isBefore(LocalDate.now().minusDays(7)) || date.isAfter(LocalDate.now().plusDays(7)))) {
                    dateLabels.addView(createDateLabel(DateUtils.formatDate(date, "M/d"), dateLabelColorUnlink));
                } else {
                    dateLabels.addView(createDateLabel(DateUtils.formatDate(date, "M/d"), dateLabelColorOther));
                }
            }
        }
    }

    /**
     * Recolors and re-skins the page from a downloaded Theme. Colors come from Color.parseColor,
     * which throws IllegalArgumentException on a malformed string. Images load asynchronously, and
     * each callback applies its bitmap whenever it arrives.
     */
    private void applyTheme(Theme theme) {

        // ヘッダ
        ImageLoader.with(this).load(theme.getAstroResultIcon(sign)).into(astroImage);
        ImageLoader.with(this).load(theme.getAstro12ResultArrowleftIconPath()).into(leftIcon);
        ImageLoader.with(this).load(theme.getAstro12ResultArrowrightIconPath()).into(rightIcon);
        pointText.setTextColor(Color.parseColor(theme.getAstro12ResultPointFontColor()));
        astroText.setTextColor(Color.parseColor(theme.getAstro12ResultAstroFontColor()));
        // Puts the loaded link icon at the right end of the sign name.
        ImageLoader.with(this).load(theme.getAstro12ResultInfolinkIconPath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 8), ScreenUtils.dpToPx(getContext(), 13));
                astroText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });
        rankText.setTextColor(Color.parseColor(theme.getAstro12ResultRankingFontColor()));
        // Puts the loaded link icon at the right end of the ranking text.
        ImageLoader.with(this).load(theme.getAstro12ResultRankinglinkIconPath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 8), ScreenUtils.dpToPx(getContext(), 13));
                rankText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        });

        // These setters take the theme's color strings and apply them to every view in the list.
        ButterKnife.apply(hBorderList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultBorderColor());
        ButterKnife.apply(titleLabelList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultFortuneFontColor());
        totalCommentText.setTextColor(Color.parseColor(theme.getAstro12ResultTextFontColor()));
        loveCommentText.setTextColor(Color.parseColor(theme.getAstro12ResultTextFontColor()));
        moneyCommentText.setTextColor(Color.parseColor(theme.getAstro12ResultTextFontColor()));
        jobCommentText.setTextColor(Color.parseColor(theme.getAstro12ResultTextFontColor()));
        // Each meter takes three images, from theme paths 1, 2 and 3, used as its full, half and
        // none states.
        loadFullBitmap(totalLuckyMeter, theme.getAstro12ResultTotalIconPath1());
        loadHalfBitmap(totalLuckyMeter, theme.getAstro12ResultTotalIconPath2());
        loadNoneBitmap(totalLuckyMeter, theme.getAstro12ResultTotalIconPath3());
        totalLuckyMeter.refresh();
        loadFullBitmap(loveLuckyMeter, theme.getAstro12ResultLoveIconPath1());
        loadHalfBitmap(loveLuckyMeter, theme.getAstro12ResultLoveIconPath2());
        loadNoneBitmap(loveLuckyMeter, theme.getAstro12ResultLoveIconPath3());
        loveLuckyMeter.refresh();
        loadFullBitmap(moneyLuckyMeter, theme.getAstro12ResultMoneyIconPath1());
        loadHalfBitmap(moneyLuckyMeter, theme.getAstro12ResultMoneyIconPath2());
        loadNoneBitmap(moneyLuckyMeter, theme.getAstro12ResultMoneyIconPath3());
        moneyLuckyMeter.refresh();
        loadFullBitmap(workLuckyMeter, theme.getAstro12ResultWorkIconPath1());
        loadHalfBitmap(workLuckyMeter, theme.getAstro12ResultWorkIconPath2());
        loadNoneBitmap(workLuckyMeter, theme.getAstro12ResultWorkIconPath3());
        workLuckyMeter.refresh();

        // The frame's background must be a GradientDrawable, such as a shape drawable, or this
        // cast throws ClassCastException; its stroke and fill then take theme colors.
        GradientDrawable border = (GradientDrawable) goodLuckyCharmFrame.getBackground();
        border.setStroke(ScreenUtils.dpToPx(getContext(), 1), Color.parseColor(theme.getAstro12ResultLuckyBorderColor()));
        border.setColor(Color.parseColor(theme.getAstro12ResultLuckyBackgroundColor()));
        goodLuckyCharmLabel.setTextColor(Color.parseColor(theme.getAstro12ResultLuckyTitleColor()));
        goodLuckyCharmText.setTextColor(Color.parseColor(theme.getAstro12ResultLuckyFontColor()));
        GradientDrawable border2 = (GradientDrawable) luckySymbolFrame.getBackground();
        border2.setStroke(ScreenUtils.dpToPx(getContext(), 1), Color.parseColor(theme.getAstro12ResultLuckysymbolBorderColor()));
        ButterKnife.apply(luckySymbolBorderList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultLuckysymbolBorderColor());
        ButterKnife.apply(luckySymbolLabelList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultLuckysymbolTitleFontColor());
        ButterKnife.apply(luckySymbolLabelList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultLuckysymbolTitleBackgroundColor());
        List<TextView> luckySymbolTextList = Arrays.asList(luckyItemText, luckySpotText, luckyLeisureText, luckyGourmetText, luckyColorText, luckyNumberText, luckyAlphabetText, luckyDirectionText);
        ButterKnife.apply(luckySymbolTextList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultLuckysymbolContentFontColor());
        ButterKnife.apply(luckySymbolTextList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultLuckysymbolContentBackgroundColor());

        fortuneGraphText.setTextColor(Color.parseColor(theme.getAstro12ResultGraphFontColor()));
        timeGraphText.setTextColor(Color.parseColor(theme.getAstro12ResultTimegraphFontColor()));
        // Arrow and prompt views of the login panels exist only in the logged-out layout state, so
        // they are themed only then.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            ImageLoader.with(this).load(theme.getAstro12ResultGraphArrowleftIconPath()).into(dateGraphArrowLeft);
            ImageLoader.with(this).load(theme.getAstro12ResultGraphArrowrightIconPath()).into(dateGraphArrowRight);
            ButterKnife.apply(dateGraphTextList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultGraphLoginStrongFontColor());
            ButterKnife.apply(dateGraphLoginTextList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultGraphLoginFontColor());
            ImageLoader.with(this).load(theme.getAstro12ResultTimegraphArrowleftIconPath()).into(timeGraphArrowLeft);
            ImageLoader.with(this).load(theme.getAstro12ResultTimegraphArrowrightIconPath()).into(timeGraphArrowRight);
            ButterKnife.apply(timeGraphTextList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultTimegraphLoginStrongFontColor());
            ButterKnife.apply(timeGraphLoginTextList, ButterKnifeSetters.TEXT_COLOR, theme.getAstro12ResultTimegraphLoginFontColor());
            ImageLoader.with(this).load(theme.getAstro12ResultTimegraphArrowrightIconPath()).into(timeGraphCenterArrowLeft);
        }
        // The date graph takes distinct bitmaps for today's point and for other points. Each
        // callback invalidates the graph so it redraws once its bitmap arrives.
        fortuneDateGraph.setLineColor(Color.parseColor(theme.getAstro12ResultGraphLineColor()));
        ImageLoader.with(this).load(theme.getAstro12ResultGraphTodayIconPath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                fortuneDateGraph.setCurrentPointBitmap(bitmap);
                fortuneDateGraph.invalidate();
            }
        });
        ImageLoader.with(this).load(theme.getAstro12ResultGraphOtherIconPath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                fortuneDateGraph.setPointBitmap(bitmap);
                fortuneDateGraph.invalidate();
            }
        });
        // The seek bar track becomes a flat theme color, and its thumb is replaced when the thumb
        // image has loaded.
        dateSeekBar.setProgressDrawable(new ColorDrawable(Color.parseColor(theme.getAstro12ResultGraphLineColor())));
        ImageLoader.with(this).load(theme.getAstro12ResultGraphSeekbarImagePath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                dateSeekBar.setThumb(new BitmapDrawable(getResources(), bitmap));
            }
        });
        ButterKnife.apply(dateGraphOddBgList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12GraphBackgroundColor1());
        ButterKnife.apply(dateGraphEvenBgList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12GraphBackgroundColor2());


        fortuneTimeGraph.setLineColor(Color.parseColor(theme.getAstro12ResultTimegraphBorderColor()));
        ImageLoader.with(this).load(theme.getAstro12ResultTimegraphNowPointImagePath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                fortuneTimeGraph.setCurrentPointBitmap(bitmap);
                fortuneTimeGraph.invalidate();
            }
        });
        // MULTIPLY multiplies the bundled point drawable's pixels by the theme color, so white
        // areas take on that color and darker areas stay dark.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.astro12_timegraph_point);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(theme.getAstro12ResultTimegraphPointColor()), PorterDuff.Mode.MULTIPLY));
        fortuneTimeGraph.setPointBitmap(drawable);
        timeSeekBar.setProgressDrawable(new ColorDrawable(Color.parseColor(theme.getAstro12ResultTimegraphLineColor())));
        ImageLoader.with(this).load(theme.getAstro12ResultTimegraphSeekbarImagePath()).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                timeSeekBar.setThumb(new BitmapDrawable(getResources(), bitmap));
            }
        });
        ButterKnife.apply(timeGraphOddBgList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultTimegraphBackgroundColor1());
        ButterKnife.apply(timeGraphEvenBgList, ButterKnifeSetters.BACKGROUND_COLOR, theme.getAstro12ResultTimegraphBackgroundColor2());

        // The ranking and basic-info buttons share one font and border color pair; the other-sign
        // button uses its own pair.
        checkRankingButton.setTextColor(Color.parseColor(theme.getAstro12ResultRankingFontColor()));
        GradientDrawable borderRnak = (GradientDrawable) checkRankingButton.getBackground();
        borderRnak.setStroke(ScreenUtils.dpToPx(getContext(), 1), Color.parseColor(theme.getAstro12ResultRankingBorderColor()));
        checkBasicInfoButton.setTextColor(Color.parseColor(theme.getAstro12ResultRankingFontColor()));
        GradientDrawable borderBasicInfo = (GradientDrawable) checkBasicInfoButton.getBackground();
        borderBasicInfo.setStroke(ScreenUtils.dpToPx(getContext(), 1), Color.parseColor(theme.getAstro12ResultRankingBorderColor()));
        checkAnotherAstroButton.setTextColor(Color.parseColor(theme.getAstro12ResultOtherFontColor()));
        GradientDrawable borderBasicInfo2 = (GradientDrawable) checkAnotherAstroButton.getBackground();
        borderBasicInfo2.setStroke(ScreenUtils.dpToPx(getContext(), 1), Color.parseColor(theme.getAstro12ResultOtherBorderColor()));
    }

    /**
     * Loads the meter's full-state image asynchronously, like loadHalfBitmap and loadNoneBitmap.
     */
    private void loadFullBitmap(final LuckyMeterView meter, String path) {
        ImageLoader.with(this).load(path).asBitmap().into(new ResourceCallback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, ImageTarget<? super Bitmap> target) {
                meter.setFullBitmap(bitmap);
            }
        });
    }

    /**
     * Builds one column-wide label showing the hour plus the suffix, e.g. "12時" for the current
     * slot or "14" otherwise. A midnight slot instead returns a vertical layout with the date
     * "M/d" stacked above "0", marking where each day starts.
     */
    private View createTimeLabel(LocalDateTime dateTime, int timeColor, String suffix) {
        // The fixed columnWidth keeps each label under its graph column; bottom gravity aligns
        // single- and two-line labels on a common baseline.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.BOTTOM;
        String hour = String.valueOf(dateTime.getHour()) + suffix;
        TextView hourView = createLabelView(timeColor, llp);
        hourView.setText(hour);
        if (dateTime.getHour() == 0) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(llp);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            String date = DateUtils.formatDateTime(dateTime, "M/d");
            TextView dateView = createLabelView(timeColor, llp);
            dateView.setText(date);
            linearLayout.addView(dateView);
            linearLayout.addView(hourView);
            return linearLayout;
        } else {
            return hourView;
        }
    }

    /**
     * Builds one column-wide, bottom-aligned date label with the given text and color.
     */
    private TextView createDateLabel(String label, int color) {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.gravity = Gravity.BOTTOM;
        TextView dateLabelView = createLabelView(color, llp);
        dateLabelView.setText(label);
        return dateLabelView;
    }

    /**
     * Copies the Asterism into the views and sets up both graphs, then schedules the initial
     * scrolls. It reads the theme field indirectly through the label builders, so applyTheme must
     * have run first when a theme exists.
     */
    private void bindAsterism(Asterism asterism, List<Integer> scores, List<LocalDate> dates) {

        TypedValue tv = new TypedValue();
        // sign.getTopResId() names a theme attribute; resolving it yields the drawable resource id
        // for this sign's header image.
        getContext().getTheme().resolveAttribute(sign.getTopResId(), tv, true);
        astroImage.setImageResource(tv.resourceId);
        astroText.setText(asterism.getKana());
        pointText.setText(asterism.getTotalPoint());
        rankText.setText(getString(R.string.astro12_ranking_format, asterism.getRankingNumber()));
        // The meter values arrive as strings; Integer.valueOf throws NumberFormatException if one
        // is not a plain integer.
        totalLuckyMeter.setValue(Integer.valueOf(asterism.getGeneralPoint()));
        totalSummaryText.setText(asterism.getGeneralSummary());
        totalCommentText.setText(asterism.getGeneralComment());
        goodLuckyCharmText.setText(asterism.getLuckyCharm());
        loveLuckyMeter.setValue(Integer.valueOf(asterism.getLovePoint()));
        loveCommentText.setText(asterism.getLoveComment());
        moneyLuckyMeter.setValue(Integer.valueOf(asterism.getMoneyPoint()));
        moneyCommentText.setText(asterism.getMoneyComment());
        workLuckyMeter.setValue(Integer.valueOf(asterism.getJobPoint()));
        jobCommentText.setText(asterism.getJobComment());
        luckyItemText.setText(asterism.getLuckyItem());
        luckySpotText.setText(asterism.getLuckySpot());
        luckyLeisureText.setText(asterism.getLuckyLeisure());
        luckyGourmetText.setText(asterism.getLuckyGourmet());
        // The string resource is formatted with the symbol color and the color name, then rendered
        // as HTML so the markup shows as styled text.
        luckyColorText.setText(TextHelper.fromHtml(getString(R.string.astro12_lucky_color_value, asterism.convertSymbolColor(), asterism.getLuckyColor())));
        luckyNumberText.setText(asterism.getLuckyNumber());
        luckyAlphabetText.setText(asterism.getLuckyAlphabet());
        luckyDirectionText.setText(asterism.getLuckyDirection());

        // The third argument is the day offset of the page's date from today: 1 for tomorrow, 0
        // for today and -1 for yesterday.
        fortuneDateGraph.setData(scores, columnWidth, (int) ChronoUnit.DAYS.between(LocalDate.now(), asterism.getLocalDate()));
        fortuneDateGraph.invalidate();

        buildDateLabels(dates);

        // バイオリズム
        String bioArr[] = asterism.getBiorhythm().split(",");
        List<Integer> bioList = new ArrayList<>();
        for (String point : bioArr) {
            bioList.add(Integer.valueOf(point.trim()));
        }

        int starter;
        // Logged out on today's page, the graph gets a seven-value window around the current slot.
        // At 13:xx, start = 6 + 12 = 18, subList(16, 23) keeps the values from 08:00 to 20:00, and
        // starter 2 marks 12:00 within it. This needs at least start + 5 values: 28 at hour 23.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            if (asterism.getLocalDate().equals(LocalDate.now())) {
                int start = (LocalTime.now().getHour() / 2) + 12;
                bioList = bioList.subList(start - 2, start + 5);
                starter = 2;
            } else {
                // Logged out on another date, the time graph gets no data. The center login panel
                // replaces the side panels, and the seek bar is disabled.
                timeLoginPanelCenter.setVisibility(View.VISIBLE);
                timeLoginPanelLeft.setVisibility(View.INVISIBLE);
                timeLoginPanelRight.setVisibility(View.INVISIBLE);
                timeSeekBar.setEnabled(false);
                bioList = null;
                starter = LocalTime.now().getHour() / 2 + 12;
            }
        } else {
            // Logged in, starter is the current slot's index in the full list. The first 12 values
            // cover the previous day, so 13:xx gives 6 + 12 = 18.
            starter = LocalTime.now().getHour() / 2 + 12;
        }
        fortuneTimeGraph.setData(bioList, columnWidth, starter);
        fortuneTimeGraph.invalidate();
        // The labels are built before the delayed scrolls are posted, so the label row is already
        // populated when they run.
        buildTimeLabels();
        postTimeScroll();
        postDateScroll();
    }

    /**
     * Shared factory for date and time labels: 11 sp text, centered, using the given layout
     * params.
     */
    private TextView createLabelView(int timeColor, LinearLayout.LayoutParams llp) {
        TextView hourView = new TextView(getContext());
        hourView.setLayoutParams(llp);
        hourView.setTextSize(11);
        hourView.setTextColor(timeColor);
        hourView.setGravity(Gravity.CENTER);
        return hourView;
    }

    /**
     * Packs the page's inputs into arguments; onCreateView reads them back under the same keys.
     * The sign is stored by name and restored with ZodiacSign.valueOf. Both lists are copied into
     * ArrayLists because the bundle needs a Serializable value.
     */
    static AstroResultPageFragment newInstance(ZodiacSign sign, Asterism asterism, List<Integer> scoreList, List<LocalDate> dates) {
        AstroResultPageFragment fragment = new AstroResultPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ASTRO", sign.toString());
        bundle.putSerializable("ASTERISM", asterism);
        bundle.putSerializable("SCORE_LIST", new ArrayList(scoreList));
        bundle.putSerializable("DATE_LIST", new ArrayList(dates));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like trackEvent: the call is forwarded only when the parent is an AstroResultFragment.
     */
    private void trackSelection(String action, String type, int scroll, String area) {
        if (getParentFragment() == null ||
                !(getParentFragment() instanceof AstroResultFragment)) {
            return;
        }
        ((AstroResultFragment) getParentFragment()).trackSelection(action, type, scroll, area);
    }

    /**
     * Without a Facebook access token, the call asks for publish permission; with one, it shares
     * at once through onLoggedIn. The click is tracked in both cases.
     */
    @OnClick
    public void facebookShare() {
        if (AccessToken.getCurrentAccessToken() == null) {
            requestPublishPermission();
        } else {
            onLoggedIn();
        }
        trackEvent("snsbtn", "fb", 0);
    }

    /**
     * Hands the login flow to the parent AstroResultFragment. When the parent is anything else,
     * neither the login nor the tracking happens.
     */
    @OnClick
    public void login(View view) {
        if (getParentFragment() == null ||
                !(getParentFragment() instanceof AstroResultFragment)) {
            return;
        }
        ((AstroResultFragment) getParentFragment()).login();
        trackEvent("graph", "login", 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the arguments, sizes the graphs for the login state, wires the scroll and seek bar
     * listeners, applies the theme, then binds the data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_astro_result_page, container, false);
        unbinder = ButterKnife.bind(this, root);
        Bundle args = getArguments();
        // getArguments() must hold the keys written by newInstance; a fragment created any other
        // way fails here.
        sign = ZodiacSign.valueOf(args.getString("ASTRO"));
        asterism = (Asterism) args.getSerializable("ASTERISM");
        scores = (List<Integer>) args.getSerializable("SCORE_LIST");
        dates = (List<LocalDate>) args.getSerializable("DATE_LIST");
        // Six columns fit across the short side. For example, 1080 px gives columnWidth 180, and
        // if 30 dp is 90 px, contentWidth is 990.
        columnWidth = ScreenUtils.getShortSide(getContext()) / 6;
        contentWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 30);

        // Logged in, the graphs span 61 date columns and 36 time columns. With the numbers above,
        // dateScrollRange = 180 × 61 − 990 = 9990 and timeScrollRange = 180 × 36 − 990 = 5490.
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            loginPanelLeft.setVisibility(View.GONE);
            loginPanelRight.setVisibility(View.GONE);
            dateScrollRange = columnWidth * 61 - contentWidth;
            timeLoginPanelLeft.setVisibility(View.GONE);
            timeLoginPanelRight.setVisibility(View.GONE);
            timeScrollRange = columnWidth * 36 - contentWidth;
        } else {
            // Logged out, each side panel covers three columns, and the graphs span 21 date
            // columns and 13 time columns. With the same numbers, dateScrollRange = 3780 − 990 =
            // 2790 and timeScrollRange = 2340 − 990 = 1350.
            loginPanelLeft.getLayoutParams().width = columnWidth * 3;
            loginPanelRight.getLayoutParams().width = columnWidth * 3;
            dateScrollRange = columnWidth * 21 - contentWidth;
            timeLoginPanelLeft.getLayoutParams().width = columnWidth * 3;
            timeLoginPanelRight.getLayoutParams().width = columnWidth * 3;
            timeScrollRange = columnWidth * 13 - contentWidth;
            TypedValue tv = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.astro12ResultLoginStrongFontColor, tv, true);
            int color = ContextCompat.getColor(getContext(), tv.resourceId) & 0xffffff;
            String colorCode = '#' + Integer.toHexString(color);
        }
        // The same fragment listens to both seek bars; onProgressChanged and onStopTrackingTouch
        // route by view id.
        fortuneDateGraph.getViewTreeObserver().addOnScrollChangedListener(dateScrollListener);
        dateSeekBar.setOnSeekBarChangeListener(this);
        dateGraphScroll.setOnTouchListener(new DateGraphTouchListener(this));
        fortuneTimeGraph.getViewTreeObserver().addOnScrollChangedListener(timeScrollListener);
        timeSeekBar.setOnSeekBarChangeListener(this);
        timeGraphScroll.setOnTouchListener(new TimeGraphTouchListener(this));


        // The theme is applied only when the stored Config has a theme header. The theme field
        // stays null otherwise, and the label builders then fall back to the Android theme
        // attributes.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        if (config.getThemeHeader() != null) {
            theme = config.getTheme();
            applyTheme(theme);
        }
        // bindAsterism runs after the theme field is set because buildDateLabels and
        // buildTimeLabels read it.
        bindAsterism(asterism, scores, dates);
        return root;
    }

    /**
     * The scroll listeners are removed before unbind(), because unbind() nulls the graph fields
     * these calls go through.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fortuneDateGraph.getViewTreeObserver().removeOnScrollChangedListener(dateScrollListener);
        fortuneTimeGraph.getViewTreeObserver().removeOnScrollChangedListener(timeScrollListener);
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unlike trackEvent, this casts the parent without a check, so it requires an
     * AstroResultFragment parent.
     */
    @OnClick
    public void onGoNext() {
        AstroResultFragment fragment = (AstroResultFragment) getParentFragment();
        fragment.onNext();
    }

    @OnClick
    public void onGoPrev() {
        AstroResultFragment fragment = (AstroResultFragment) getParentFragment();
        fragment.onPrev();
    }

    /**
     * Only user drags move the scroll view; progress set from the scroll listeners arrives with
     * fromUser false and is ignored. For example, progress 50 with dateScrollRange 9990 scrolls to
     * 4995.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int seekBarProgress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (seekBar.getId() == R.id.date_seek_bar) {
            dateGraphScroll.scrollTo((int) (dateScrollRange * ((float) seekBarProgress / 100)), 0);
        }
        if (seekBar.getId() == R.id.time_seek_bar) {
            timeGraphScroll.scrollTo((int) (timeScrollRange * ((float) seekBarProgress / 100)), 0);
        }
    }

    /**
     * Records the starting progress so onStopTrackingTouch can tell the drag direction.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        lastProgress = seekBar.getProgress();
    }

    /**
     * A larger final progress counts as "swiper"; a smaller or unchanged one counts as "swipel".
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (lastProgress < seekBar.getProgress()) {
            if (seekBar.getId() == R.id.date_seek_bar) {
                trackSelection("graph", "swiper", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
            } else {
                // The time graph's area key appends the current hour as two digits to the page
                // date, so hour 9 adds "09".
                trackSelection("bio", "swiper", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd") + String.format(Locale.JAPAN, "%02d", LocalTime.now().getHour()));
            }
        } else {
            if (seekBar.getId() == R.id.date_seek_bar) {
                trackSelection("graph", "swipel", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
            } else {
                trackSelection("bio", "swipel", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd") + String.format(Locale.JAPAN, "%02d", LocalTime.now().getHour()));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requires an AstroActivity host. The view id separates the header sign-name tap ("topastr")
     * from the other button ("btmastr").
     */
    @OnClick
    public void openAstroInfo(View v) {
        ((AstroActivity) getActivity()).showInfoScreen(sign);
        if (v.getId() == R.id.astro_text) {
            trackEvent("astr", "topastr", 0);
        } else {
            trackEvent("astr", "btmastr", 0);
        }
    }

    @OnClick
    public void openAstroSelect() {
        ((AstroActivity) getActivity()).addSelectScreen();
    }

    /**
     * Requires an AstroActivity host; the header rank text is tracked as "toprank" and any other
     * trigger as "btmrank".
     */
    @OnClick
    public void openRanking(View v) {
        ((AstroActivity) getActivity()).showRankingScreen();
        if (v.getId() == R.id.rank_text) {
            trackEvent("ranking", "toprank", 0);
        } else {
            trackEvent("ranking", "btmrank", 0);
        }
    }

    /**
     * The date part reads "今日" on today's page and "M月d日" otherwise; the last two format arguments
     * are the lower-cased sign name and the page date as yyyyMMdd.
     */
    @OnClick
    public void sendToLine() {
        String todayStr = "今日";
        shareToLine(getString(R.string.astro12_share_string_format, sign.getLabel(), asterism.getLocalDate().equals(LocalDate.now()) ? todayStr : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"), asterism.getTotalPoint(), asterism.getGeneralSummary(), asterism.getGeneralStartString(), asterism.getLoveStartString(), asterism.getMoneyStartString(), asterism.getJobStartString(), sign.toString().toLowerCase(), DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd")));
        trackEvent("snsbtn", "line", 0);
    }

    /**
     * Each time this page becomes the visible one, the time graph is scrolled again. The null
     * check skips calls that arrive before onCreateView has read the arguments.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && asterism != null) {
            postTimeScroll();
        }
    }

    /**
     * Builds the tweet text with the same date rule as sendToLine, but ends with the sign's result
     * URL and label.
     */
    @OnClick
    public void tweet() {
        String todayStr = "今日";
        composeTweet(getString(R.string.astro12_tweet_string_format, sign.getLabel(), asterism.getLocalDate().equals(LocalDate.now()) ? todayStr : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"), asterism.getTotalPoint(), asterism.getGeneralSummary(), asterism.getGeneralStartString(), asterism.getLoveStartString(), asterism.getMoneyStartString(), asterism.getJobStartString(), sign.getResultUrl(), sign.getLabel()));
        trackEvent("snsbtn", "tw", 0);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Builds the same text as sendToLine and shares it through AstroActivity together with the
     * sign's OG resource.
     */
    @Override
    public void onLoggedIn() {
        String todayStr = "今日";
        String text = getString(R.string.astro12_share_string_format, sign.getLabel(), asterism.getLocalDate().equals(LocalDate.now()) ? todayStr : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"), asterism.getTotalPoint(), asterism.getGeneralSummary(), asterism.getGeneralStartString(), asterism.getLoveStartString(), asterism.getMoneyStartString(), asterism.getJobStartString(), sign.toString().toLowerCase(), DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
        ((AstroActivity) getActivity()).shareWithCount(text, sign.getOgResId());
    }

    /**
     * Counts columns from the first graph date (11 days back when logged out, 31 when logged in)
     * to the page date, then scrolls so that column sits three columns from the left edge. For
     * example, today's page logged out gives position 11 and a scroll of 8 × columnWidth.
     */
    public void scrollDateToToday() {
        int daysAgo;
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            daysAgo = 31;
        } else {
            daysAgo = 11;
        }
        int position = (int) ChronoUnit.DAYS.between(LocalDate.now().minusDays(daysAgo), asterism.getLocalDate());
        // The view may already be unbound when a delayed scroll runs, so a null field skips the
        // scroll.
        if (dateGraphScroll != null) {
            dateGraphScroll.smoothScrollTo((position - 3) * columnWidth, 0);
        }
    }

    /**
     * Tracks the swipe direction of a finger drag on the date graph. It returns false so the
     * scroll view still handles the event and scrolls normally.
     */
    public boolean onDateTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = v.getScrollX();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (touchStartX < v.getScrollX()) {
                trackSelection("graph", "swiper", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
            } else {
                trackSelection("graph", "swipel", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
            }
        }
        return false;
    }

    /**
     * Logged in, the current slot sits at index hour / 2 + 12, and the scroll puts it two columns
     * from the left; at 13:xx that is 16 × columnWidth. Logged out, the scroll moves to 35% of
     * timeScrollRange, e.g. 1350 × 0.35 = 472 px after truncation.
     */
    public void scrollTimeToNow() {
        if (YConnectLoginHelper.getInstance().isLoggedIn()) {
            int position = LocalTime.now().getHour() / 2;
            if (timeGraphScroll != null) {
                timeGraphScroll.smoothScrollTo((position + 12 - 2) * columnWidth, 0);
            }
        } else {
            if (NullChecks.isNotNull(timeGraphScroll)) {
                timeGraphScroll.smoothScrollTo((int) (timeScrollRange * 0.35f), 0);
            }
        }
    }

    /**
     * Time-graph counterpart of onDateTouch; its area key also carries the current hour as two
     * digits.
     */
    public boolean onTimeTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = v.getScrollX();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (touchStartX < v.getScrollX()) {
                trackSelection("bio", "swiper", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd") + String.format(Locale.JAPAN, "%02d", LocalTime.now().getHour()));
            } else {
                trackSelection("bio", "swipel", 0, DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd") + String.format(Locale.JAPAN, "%02d", LocalTime.now().getHour()));
            }
        }
        return false;
    }

}
