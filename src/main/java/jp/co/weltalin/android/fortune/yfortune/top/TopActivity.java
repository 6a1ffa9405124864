/*
 * Runs the top screen: it applies the saved theme, wires a presenter to each content section and
 * the side navigation, and fills a four-tab pager once the startup presenter's ad data comes in
 * through onAdTopLoaded. onCreate also handles login-token upgrade, login prompts, first-launch
 * push setup, the birthday prompt and launch bookkeeping, saving the App record once at the end.
 * Content reloads on pull-to-refresh and on the first resume of a new day. In both cases
 * refreshContent asks every presenter to reload and then stores today's date. Saved User, Favorite
 * and Config changes are re-posted on the EventBus, and theme or user-profile events rebuild the
 * activity.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.model.AdTop;
import jp.co.weltalin.android.fortune.yfortune.model.App;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.search.SearchActivity;
import jp.co.weltalin.android.fortune.yfortune.ui.view.custom.SideNavigationCustomView;
import jp.co.weltalin.android.fortune.yfortune.ui.view.fragment.TimelineFreeFragment;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sso.YJLoginException;

import app.fortune.UserHolder;
import app.fortune.ConfigHolder;
import app.fortune.AdListHolder;
import app.fortune.FavoriteHolder;
import app.fortune.PushTopicManager;
import app.fortune.AlarmScheduler;
import app.fortune.TopDialogClickListener;
import app.fortune.SideNavigationTrackCallback;
import app.fortune.TopAstrologyTrackCallback;
import app.fortune.EmergencyTrackCallback;
import app.fortune.TopActivityRefreshListener;
import app.fortune.TopViewPostRunnable;
import app.fortune.TopPanelTrackCallback;
import app.fortune.TopActivityClickListener;
import app.fortune.TopActivityPresenter;
import app.fortune.TopActivityDialogListener;
import app.fortune.AnalyticsTracker;
import app.fortune.TopInfoPresenter;
import app.fortune.ItemListPresenter;
import app.fortune.SettingsPresenter;
import app.fortune.AstrologyPresenter;
import app.fortune.HoroscopePresenter;
import app.fortune.TextActionView;
import app.fortune.ThemeView;
import app.fortune.AstrologyView;
import app.fortune.HoroscopeView;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.ScreenUtils;
import app.fortune.TouchForwardLayout;
import app.fortune.WidgetHelper;
import app.fortune.LoginStateListener;
import app.fortune.YConnectLoginHelper;
import app.fortune.ImageLoader;
import app.fortune.ThemeChangeEvent;
import app.fortune.PrefKey;
import app.fortune.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class TopActivity extends BaseActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        ViewPager.OnPageChangeListener {

    /**
     * Log tag used when reporting the outcome of the login-token check in onCreate.
     */
    private final String tag = TopActivity.class.getSimpleName();
    /**
     * Passed to the analytics tracker and to every page-view call on this screen.
     */
    static String appId = "YOUR_SPACE_ID";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.sv_side_navigation_view)
    SideNavigationCustomView mSideNavigationCustomView;

    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.hd_menu_button)
    ImageButton hdMenuButton;
    @BindView(R.id.hd_date_text)
    TextView hdDateText;
    @BindView(R.id.hd_search_button)
    ImageButton hdSearchButton;
    /**
     * The three tab separators, recoloured together by applyTheme.
     */
    @BindViews({R.id.tab_separator01, R.id.tab_separator02, R.id.tab_separator03})
    List<View> separators;

    /**
     * Pull-to-refresh banner; its height grows with the drag and is reset to zero by
     * resetRefreshView.
     */
    @BindView(R.id.refresh_view)
    LinearLayout refreshView;
    @BindView(R.id.refresh_text)
    TextView refreshText;
    @BindView(R.id.refresh_progress)
    ProgressBar refreshProgress;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.spacer_1)
    View spacer;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tabs_background)
    TabLayout tabsBackground;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.coordinator)
    TouchForwardLayout coordinator;

    /**
     * Views fed by the presenters created in the setup methods; each presenter attaches to exactly
     * one of them.
     */
    @BindView(R.id.emergency_view)
    ThemeView mEmergencyView;

    @BindView(R.id.fl_top_banner_view)
    TextActionView mTopBannerView;
    @BindView(R.id.fl_top_astrology_view)
    AstrologyView mTopAstrologyView;
    @BindView(R.id.ll_top_panel_view)
    HoroscopeView mTopPanelView;

    @BindView(R.id.version_name)
    TextView versionName;

    /**
     * Each presenter is created in onCreate and used again by refreshContent, onActivityResult,
     * onResume and onDestroy, so these fields are non-null only after onCreate has run.
     */
    private TopInfoPresenter emergencyPresenter;
    private ItemListPresenter bannerPresenter;
    private AstrologyPresenter astrologyPresenter;
    private HoroscopePresenter panelPresenter;
    private SettingsPresenter sideNavPresenter;
    private TopActivityPresenter startupPresenter;

    /**
     * Set only while the pull has reached refreshThreshold; on release it decides between starting
     * a refresh and collapsing the banner.
     */
    private boolean readyToRefresh = false;
    /**
     * Y of the gesture start; 0 is used as "no start recorded", so a gesture beginning exactly at
     * y 0 does not resize the banner.
     */
    private float touchStartY;
    /**
     * Both thresholds are in pixels, converted from 60dp and 16dp in onCreate.
     */
    private int refreshThreshold;
    private int pullThreshold;
    private boolean isTouching;
    /**
     * True from a refresh-triggering release until onAdTopLoaded or showError clears it; while
     * set, new drags are ignored.
     */
    private boolean refreshing = false;

    /**
     * Built once when the class loads, so the login status recorded here is the state at that
     * moment, not at each page view.
     */
    private static HashMap<String, String> topScreenParams = new HashMap<String, String>() {{
        put("pagetype", "top");
        put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
    }};
    private TopActivity.TabPagerAdapter pagerAdapter;

    private AnalyticsTracker analyticsTracker;
    /**
     * Category-to-event-names table passed with the screen tracking in onCreate.
     */
    private static HashMap<String, String> eventCategories = new HashMap<String, String>() {{
        put("menu", "login,setting,review,tw,fb,prchs,info,ver,term,privacy,softguid,copy,contact");
        put("search", "search");
        put("topinfo", "info");
        put("topmenu", "12astro");
        put("freemenu", "12love,omikuji,tarot,zero,getters,shinri,shindan");
        put("tab", "top,today,rec,fav");
        put("tl", "tag,fav");
        put("brpn", "brpn");
    }};

    /**
     * Read from the launch intent in onCreate; when true, the next onResume skips its page view
     * once, because the recreate came from inside the app.
     */
    private boolean recreateFlag = false;

    /**
     * Called for pull-to-refresh and for a stale resume; it reloads every section, requests ad
     * data again, then records today as the last refresh day.
     */
    private void refreshContent() {
        sideNavPresenter.refresh();
        emergencyPresenter.refresh();
        bannerPresenter.refresh();
        astrologyPresenter.refresh();
        panelPresenter.refresh();
        startupPresenter.loadAd();
        saveRefreshDate();
    }

    /**
     * Parses the stored refresh day as yyyy-MM-dd and reports stale when today is strictly later,
     * so several resumes on one day trigger at most one reload.
     */
    private boolean isTopContentStale() {
        LocalDate last = DateUtils.parseDate(
                PrefKey.IS_TOP_REFRESH_CONTENT.getString(), "yyyy-MM-dd");
        return LocalDate.now().isAfter(last);
    }

    /**
     * Gives the astrology view its click-tracking callback before a presenter takes it over and
     * routes through this activity.
     */
    private void setupAstrologyView() {

        mTopAstrologyView.setOnClickLogListener(new TopAstrologyTrackCallback(this));

        astrologyPresenter = new AstrologyPresenter();
        astrologyPresenter.setRouter(this);
        astrologyPresenter.attachView(mTopAstrologyView);
    }

    private void updateHeaderDate() {
        LocalDate now = LocalDate.now();
        String title = DateUtils.formatJapaneseDate(now);
        hdDateText.setText(title);
    }

    /**
     * Stamps today so isTopContentStale returns false until the date changes.
     */
    private void saveRefreshDate() {
        PrefKey.IS_TOP_REFRESH_CONTENT.set(LocalDate.now());
    }

    /**
     * Gives the tapped colour straight away and posts a runnable for the same view after 200 ms;
     * clearHighlight is the matching reset to transparent.
     */
    private void highlightView(View view) {
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.tapped));
        new Handler().postDelayed(new TopViewPostRunnable(this, view), 200);
    }

    /**
     * Sets up the side navigation view: a drawer-closing listener, click tracking, and the
     * settings presenter that drives it.
     */
    private void buildTimelineOrdinals() {

        mSideNavigationCustomView.setOnCloseDrawers(new TopActivityRefreshListener(this));
        mSideNavigationCustomView.setOnClickLogListener(new SideNavigationTrackCallback(this));

        sideNavPresenter = new SettingsPresenter();
        sideNavPresenter.setRouter(this);
        sideNavPresenter.attachView(mSideNavigationCustomView);
    }

    /**
     * Collapses the banner to zero height and hides its text and spinner; used when a pull is
     * released early and when a refresh ends.
     */
    private void resetRefreshView() {
        ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
        lp.height = 0;
        refreshView.setLayoutParams(lp);
        refreshText.setText("");
        refreshProgress.setVisibility(View.GONE);
    }

    /**
     * Dialog button callback with no effect of its own beyond the dialog's default dismissal.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
        // 何もしない
    }

    /**
     * Colours come from the theme as strings fed to Color.parseColor, which throws
     * IllegalArgumentException on a malformed value. The two icon buttons load their images from
     * paths through ImageLoader.
     */
    private void applyTheme(Theme theme) {
        header.setBackgroundColor(Color.parseColor(theme.getAllTopbarBackgroundColor()));
        hdDateText.setTextColor(Color.parseColor(theme.getAllTopbarFontColor()));
        ImageLoader.with(this)
                .load(theme.getAllTopbarMenuIconPath())
                .into(hdMenuButton);
        ImageLoader.with(this)
                .load(theme.getAllTopbarSearchIconPath())
                .into(hdSearchButton);
        appBarLayout.setBackgroundColor(Color.parseColor(theme.getTopInfoBorderColor()));
        spacer.setBackgroundColor(Color.parseColor(theme.getTabTopleftBorderColor()));
        for (View it : separators) {
            it.setBackgroundColor(Color.parseColor(theme.getTabSeparationBorderColor()));
        }
        // The background tab strip carries the selected-tab indicator and unselected background,
        // while the foreground strip only sets text colours.
        tabsBackground.setSelectedTabIndicatorColor(Color.parseColor(theme.getTabSelectedBorderColor()));
        tabsBackground.setBackgroundColor(Color.parseColor(theme.getTabUnselectedBackgroundColor()));
        tabs.setTabTextColors(Color.parseColor(theme.getTopUnselectedFontColor()), Color.parseColor(theme.getTopSelectedFontColor()));
    }

    private void setupEmergencyView() {
        emergencyPresenter = new TopInfoPresenter();
        emergencyPresenter.setCallback(new EmergencyTrackCallback(this));
        emergencyPresenter.setRouter(this);
        emergencyPresenter.attachView(mEmergencyView);
    }

    private void setupBannerView() {
        bannerPresenter = new ItemListPresenter();
        bannerPresenter.setRouter(this);
        bannerPresenter.attachView(mTopBannerView);
    }

    private void setupPanelView() {
        mTopPanelView.setOnClickLogListener(new TopPanelTrackCallback(this));

        panelPresenter = new HoroscopePresenter();
        panelPresenter.setRouter(this);
        panelPresenter.attachView(mTopPanelView);
    }

    /**
     * Request codes 200 and 301 both lead back here, and either one re-reads the login state so
     * the side navigation matches it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            sideNavPresenter.refreshLoginState();
        } else if (requestCode == 301) {
            sideNavPresenter.refreshLoginState();
        }
    }

    /**
     * Order matters: stored data is migrated before Config is read, setTheme runs before
     * super.onCreate so the views inflate with that theme, and ButterKnife binds the views before
     * the setup methods use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 移行処理
        LegacyPreferenceMigrator.migrateIfNeeded(this);

        Config config = LegacyPreferenceMigrator.getStoredObject(this, Config.class);
        setTheme(config.getLocalTheme().getThemeResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);

        // Set to true only when this instance was created by one of the recreate handlers.
        recreateFlag = getIntent().getBooleanExtra("RECREATE_FLAG", false);

        // Registers this activity for the @Subscribe-annotated event handlers below; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);
        buildTimelineOrdinals();
        setupEmergencyView();
        setupBannerView();
        setupAstrologyView();
        setupPanelView();
        // First ad request; its result is expected through onAdTopLoaded, which builds the pager.
        startupPresenter = new TopActivityPresenter(this);
        startupPresenter.loadAd();
        versionName.setText("2.0.13");

        // Decides whether the stored login token must be upgraded; if the check throws, a refresh
        // token is requested instead, each with its own request code.
        YJLoginManager ylm = YJLoginManager.getInstance();
        ylm.setListener(new LoginStateListener(getApplicationContext()));
        try {
            boolean result = ylm.shouldUpdateToV2Token(getApplicationContext());
            if (result) {
                ylm.updateToV2Token(TopActivity.this, 100);
            } else {
                YConnectLogger.info(tag, "There is no need to execute updateToV2Token.");
            }
        } catch (YJLoginException e) {
            ylm.issueRefreshToken(TopActivity.this, 101);
        }

        App app = LegacyPreferenceMigrator.getStoredObject(this, App.class);

        // Only for logged-out users. On the first launch, or when the saved version differs from
        // 2.0.13, it tries zero-tap login. Otherwise it shows the login promotion once the long
        // wait has passed during a promotion period, or the short wait outside one. Example:
        // launch count 5, same version, no promotion period, short wait elapsed → promotion shown.
        if (!YConnectLoginHelper.getInstance().isLoggedIn()) {
            if (app.getLaunchCount() == 0 || !"2.0.13".equals(app.getLastLaunchAppVersion())) {
                YConnectLoginHelper.getInstance().zeroTapLogin(this);
            } else if (YConnectLoginHelper.getInstance().isPromotionPeriod()) {
                if (YConnectLoginHelper.getInstance().isLongPromoElapsed()) {
                    YConnectLoginHelper.getInstance().showLoginPromotion(this);
                }
            } else if (YConnectLoginHelper.getInstance().isShortPromoElapsed()) {
                YConnectLoginHelper.getInstance().showLoginPromotion(this);
            }
        }

        // Resolves the selected-background attribute from the active theme into a local value.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.allSelectedBackgroundColor, typedValue, true);

        // テーマヘッダーが設定されていればテーマを適用する
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }

        pager.addOnPageChangeListener(this);
        // Three offscreen pages plus the visible one keeps all four tabs alive while swiping.
        pager.setOffscreenPageLimit(3);

        // Registration is undone in onDestroy; it makes saved-object changes reach
        // onSharedPreferenceChanged.
        LegacyPreferenceMigrator.getPreferences(this).
                registerOnSharedPreferenceChangeListener(this);

        // 初回起動時はプッシュ設定を初期化する
        if (app.getLaunchCount() == 0) {
            config.setPsychologyPushEnabled(true);
            config.setPsychologyPushTime(LocalTime.of(9, 0));
            config.setPsychologyPushDayOfWeek(DayOfWeek.WEDNESDAY);
            config.setRecommendPushEnabled(true);

            LegacyPreferenceMigrator.saveObject(this, config);
            AlarmScheduler.scheduleDailyPushes(this);
            // 更新すべきPushトピック一覧を更新する。
            PushTopicManager ptm = new PushTopicManager(this);
            ptm.updateAllTopics();
        }

        // ２回目以降の起動でバージョンが変わっていた場合
        if (app.getLaunchCount() != 0 && !"2.0.13".equals(app.getLastLaunchAppVersion())) {
            // 更新すべきPushトピック一覧を更新する。
            PushTopicManager ptm = new PushTopicManager(this);
            ptm.updateAllTopics();
        }

        // 誕生日をアプリが取得していない場合、誕生日登録をご案内する。
        User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
        // The prompt needs both the App flag and a missing birthday; the "don't ask again" button
        // is added only from the second launch on.
        if (app.needsBirthdayAppeal() && user.getBirthday() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TopActivity.this)
                    .setTitle(R.string.birthday_appeal_title)
                    .setMessage(R.string.birthday_appeal_message)
                    .setPositiveButton(R.string.set_now, new TopActivityClickListener(this))
                    .setNegativeButton(R.string.set_later, new TopDialogClickListener());
            if (app.getLaunchCount() > 0) {
                builder.setNeutralButton(R.string.do_not_ask_again, new TopActivityDialogListener(this));
            }

            // The prompt time and the renewal flag below are set on the App object and saved with
            // it at the end of onCreate, not at once.
            app.setLastBirthdayAppealedAt(LocalDate.now());
            builder.show();
        }

        // リニューアルダイアログ
        if(app.isShowRenewalDialog()) {
            // The renewal screen is added over the drawer layout once; clearing the flag keeps it
            // from showing on later launches.
            addFragment(R.id.drawer_layout, new RenewalFragment());
            app.setShowRenewalDialog(false);
        }

        // 起動回数を加算
        app.setLaunchCount(app.getLaunchCount() + 1);
        app.setLastLaunchedAt(LocalDate.now());
        app.setLastLaunchAppVersion("2.0.13");

        LegacyPreferenceMigrator.saveObject(this, app);

        refreshThreshold = ScreenUtils.dpToPx(this, 60);
        pullThreshold = ScreenUtils.dpToPx(this, 16);
        // Gives the touch-forwarding layout a reference to this activity.
        coordinator.setActivity(this);

        // ウィジェットを生成する
        WidgetHelper.refreshWidgets(this);
        // ウィジェット切り替えアラームを設定する
        WidgetHelper.scheduleRotateAlarm(this);

        // Screen tracking runs once per creation; onResume adds a separate page view.
        analyticsTracker = new AnalyticsTracker(appId);
        analyticsTracker.trackPageWithParams(eventCategories, topScreenParams);

        // 本日情報の自動更新処理
        saveRefreshDate();
    }

    /**
     * Undoes the EventBus and preference-listener registrations from onCreate and stops the five
     * presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LegacyPreferenceMigrator.getPreferences(this).
                unregisterOnSharedPreferenceChangeListener(this);
        sideNavPresenter.onStop();
        emergencyPresenter.onStop();
        bannerPresenter.onStop();
        astrologyPresenter.onStop();
        panelPresenter.onStop();
    }

    /**
     * Opens the side navigation after a short tap highlight.
     */
    @OnClick(R.id.hd_menu_button)
    public void onMenuClick(View view) {
        highlightView(view);
        drawerLayout.openDrawer(mSideNavigationCustomView);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no-op
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }

    /**
     * Position 0 logs "top" and 1 logs "today"; every other position, 2 and 3 included, logs
     * "fav". Each also sends a page view.
     */
    @Override
    public void onPageSelected(int position) {
        if(position == 0) {
            analyticsTracker.trackEventValue("tab", "top", 0);
            AnalyticsTracker.sendPageView(this, appId);
        } else if(position == 1){
            analyticsTracker.trackEventValue("tab", "today", 0);
            AnalyticsTracker.sendPageView(this, appId);
        } else {
            analyticsTracker.trackEventValue("tab", "fav", 0);
            AnalyticsTracker.sendPageView(this, appId);
        }
    }

    /**
     * Updates the header date on each resume and reloads content only when the stored refresh day
     * is before today.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateHeaderDate();
        if (isTopContentStale()) {
            refreshContent();
        }
        sideNavPresenter.onStart();

        // A recreate from a theme or profile event skips one page view, and the flag is cleared so
        // later resumes send it.
        if(recreateFlag) {
            // リセット
            recreateFlag = false;
        } else {
            AnalyticsTracker.sendPageView(this, appId);
        }
    }

    /**
     * Closes the drawer before opening search.
     */
    @OnClick(R.id.hd_search_button)
    public void onSearchClick(View view) {
        highlightView(view);
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, SearchActivity.class));
    }

    /**
     * Keys are matched against the simple class names under which User, Favorite and Config are
     * stored. Each change is re-read and posted on the EventBus in a holder, and a User change
     * therefore also reaches onUserProfileChange.
     */
    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {

        if (key.equals(User.class.getSimpleName())) {
            EventBus.getDefault().post(
                    new UserHolder(
                            LegacyPreferenceMigrator.getStoredObject(this, User.class)));
        } else if (key.equals(Favorite.class.getSimpleName())) {
            EventBus.getDefault().post(
                    new FavoriteHolder(LegacyPreferenceMigrator.getFavorite(this)));
        } else if(key.equals(Config.class.getSimpleName())) {
            EventBus.getDefault().post(
                    new ConfigHolder(
                            LegacyPreferenceMigrator.getStoredObject(this, Config.class)));
        }
    }

    /**
     * Runs on the main thread. It marks the intent so the rebuilt instance skips one page view,
     * then rebuilds the activity to pick up the new theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent themeEvent) {
                getIntent().putExtra("RECREATE_FLAG", true);
                recreate();
    }

    /**
     * Pull-to-refresh gesture; it always returns false, so the event is never marked consumed
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                if (!refreshing) {
                    touchStartY = ev.getY();
                }
                break;
            // Release starts a refresh only if the pull reached the threshold: the spinner shows,
            // refreshing blocks new pulls, and content reloads; otherwise the banner collapses.
            case MotionEvent.ACTION_UP:
                touchStartY = 0;
                isTouching = false;
                if (readyToRefresh) {
                    refreshText.setText(getString(R.string.top_pull_to_refresh_step3));
                    refreshProgress.setVisibility(View.VISIBLE);
                    refreshing = true;
                    readyToRefresh = false;
                    updateHeaderDate();
                    refreshContent();
                } else {
                    resetRefreshView();
                }
                break;
            // A move with no prior down still starts tracking from the current Y.
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !isTouching) {
                    isTouching = true;
                    touchStartY = ev.getY();
                }
                if (!refreshing && touchStartY != 0) {
                    // Only downward drags resize the banner, at one third of the distance, capped
                    // at refreshThreshold. Example at density 3: thresholds are 180 px and 48 px,
                    // and a 400 px drag gives 133 px, showing the first prompt text.
                    if (touchStartY - ev.getY() < 0) {
                        int height = (int) (ev.getY() - touchStartY) / 3;
                        if (height > refreshThreshold) {
                            height = refreshThreshold;
                        }
                        ViewGroup.LayoutParams lp = refreshView.getLayoutParams();
                        lp.height = height;
                        refreshView.setLayoutParams(lp);
                        readyToRefresh = false;
                        // Reaching the cap exactly arms the refresh; dropping back below it
                        // disarms, because readyToRefresh is reset on every move.
                        if (height == refreshThreshold) {
                            readyToRefresh = true;
                            refreshText.setText(getString(R.string.top_pull_to_refresh_step2));
                        } else if (height > pullThreshold) {
                            refreshText.setText(getString(R.string.top_pull_to_refresh_step1));
                        } else {
                            refreshText.setText("");
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A saved User change is posted as UserHolder by onSharedPreferenceChanged, so any profile
     * save rebuilds this screen without an extra page view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChange(UserHolder userHolder) {
        getIntent().putExtra("RECREATE_FLAG", true);
        recreate();
    }

    /**
     * Sizes the pager to the screen's long side minus the status bar, 44dp header and 46dp tabs.
     * Example at density 3: 1920 − (72 + 132 + 138) = 1578 px.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int screenLongSide = ScreenUtils.getLongSide(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        int headerHeight = ScreenUtils.dpToPx(this, 44);
        int tabHeight = ScreenUtils.dpToPx(this, 46);
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        lp.height = screenLongSide - (statusBarHeight + headerHeight + tabHeight);
        pager.setLayoutParams(lp);
    }

    /**
     * Holds the tab fragments in insertion order; the page count is the list size.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;
        Context context;

        /**
         * Leaves the fragment list and context unset; onAdTopLoaded only uses the two-argument
         * constructor.
         */
        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        TabPagerAdapter(FragmentManager fragmentManager, Context context) {
            this(fragmentManager);
            this.context = context;
            fragments = new ArrayList<>();
        }

        void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Titles 0 to 2 are fixed by position, and every other position gets the favourite title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.top_tab_top);
                case 1:
                    return context.getString(R.string.top_tab_today_biorhythm);
                case 2:
                    return context.getString(R.string.top_tab_timeline_free);
                default:
                    return context.getString(R.string.top_tab_favorite);
            }
        }
    }


    /**
     * Public entry point for closing the drawer.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Positive button of the birthday prompt; it opens the birthday settings.
     */
    public void onBirthdayDialogClick(DialogInterface dialog, int which) {
        openBirthdayConfig();
    }

    /**
     * Forwards a tab event name and count to the analytics tracker, the same way as
     * recordTabEvent, reportTabEvent and logTabEvent.
     */
    public void trackTabEvent(String category, String event, int count) {
        analyticsTracker.trackEventValue(category, event, count);
    }

    AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public void logTabEvent(String category, String event, int value) {
        analyticsTracker.trackEventValue(category, event ,value);
    }

    /**
     * Ends any running refresh. The first call builds the four tab fragments, timeline with ads,
     * timeline sorted "free", free timeline and favourites, then binds both tab strips to the
     * pager. Later calls only post the new ad list on the EventBus for the existing fragments.
     */
    public void onAdTopLoaded(AdTop adTop) {
        resetRefreshView();
        refreshing = false;
        if (NullChecks.isNull(pagerAdapter)) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);

            pagerAdapter.addFragment(TimelineFragment.newInstanceWithAds(adTop.getTimelineAdList()));
            pagerAdapter.addFragment(TimelineFragment.newInstanceWithSort("free"));
            pagerAdapter.addFragment(new TimelineFreeFragment());
            pagerAdapter.addFragment(new FavoriteFragment());
            // view page と関連づけ
            pager.setAdapter(pagerAdapter);
            tabs.setupWithViewPager(pager);
            tabsBackground.setupWithViewPager(pager);
        } else {
            // AD更新
            EventBus.getDefault().post(new AdListHolder(adTop.getTimelineAdList()));
        }
    }

    /**
     * Failure path of a load: it collapses the banner, allows new pulls again and shows the
     * network error.
     */
    public void showError() {
        resetRefreshView();
        refreshing = false;
        showNetworkError();
    }

    public void clearHighlight(View view) {
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    public void recordTabEvent(String category, String event, int count) {
        analyticsTracker.trackEventValue(category, event, count);
    }

    public void reportTabEvent(String category, String event, int count) {
        analyticsTracker.trackEventValue(category, event, count);
    }

    /**
     * Loads the stored App record, turns off further birthday prompts and saves it again.
     */
    public void onBirthdayAskAgainDisabled(DialogInterface dialog, int which) {
        App app = LegacyPreferenceMigrator.getStoredObject(this, App.class);
        app.setBirthdayAskAgain(false); // NEVER
        LegacyPreferenceMigrator.saveObject(this, app);
    }

}
