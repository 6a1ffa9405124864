/*
 * Hosts the twelve-sign fortune screens in R.id.content and decides at creation which screen to
 * show first. onCreate applies the stored Config theme and then routes by the launch Intent. A
 * URI's path and host pick the select, result or ranking screen. Without a URI, the OPEN_MODE and
 * OPEN_PARAM extras name a TimelineType and its sign numbers. With neither, the user's own stored
 * sign decides, and a stored sign of UNKNOWN leads to a selection screen instead of a result. The
 * activity listens to its own fragment back stack to keep the header title in step, and the back
 * key pops that stack before falling back to goHome.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.BaseActivity;
import app.fortune.DateUtils;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NullChecks;
import app.fortune.UrlPinger;
import app.fortune.WidgetHelper;

import org.threeten.bp.LocalDate;

public class AstroActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {
    private final String tag = AstroActivity.class.getSimpleName();

    /**
     * Header views filled by ButterKnife.bind(this) in onCreate, so applyTheme and
     * onBackStackChanged may only run after that call.
     */
    @BindView(R.id.header)
    FrameLayout header;
    @BindView(R.id.hd_title_text)
    TextView titleText;
    @BindView(R.id.hd_home_button)
    ImageView homeButton;
    @BindView(R.id.header_border)
    View headerBorder;

    /**
     * Reads User from stored preferences on every call, so a sign saved by another screen is
     * picked up here.
     */
    private void showAstroForSelf() {
        User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
        // 自分の星座を未登録は星座一覧を表示
        if (user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN)) {
            showSelectScreen();
        } else {
            openResultScreen(user.getSelfZodiacSign());
        }
    }

    /**
     * Each color string must be one Color.parseColor accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException; the home icon is loaded from the theme's path through ImageLoader.
     */
    private void applyTheme(Theme theme) {
        header.setBackgroundColor(Color.parseColor(theme.getAllTopbarBackgroundColor()));
        ImageLoader.with(this).load(theme.getAllTopbarHomeIconPath()).into(homeButton);
        titleText.setTextColor(Color.parseColor(theme.getAllTopbarFontColor()));
        headerBorder.setBackgroundColor(Color.parseColor(theme.getLove12ResultBorderColor()));
    }

    /**
     * Records a notification open at most once per calendar day by comparing the stored
     * PREF_ASTRO12_LOCAL_PUSH value with today's yyyyMMdd string; when they differ, today is saved
     * and the push URL is pinged.
     */
    private void handleNotificationPush(Bundle bundle) {
        if (NullChecks.isNull(bundle))
            return;
        if (!bundle.getBoolean("OPEN_NOTIFICATION", false))
            return;

        SharedPreferences pref = LegacyPreferenceMigrator.getPreferences(getApplicationContext());
        String lastPushDate = pref.getString("PREF_ASTRO12_LOCAL_PUSH", "");
        String today = DateUtils.formatDate(LocalDate.now(), "yyyyMMdd");

        // An empty stored value, as on the first run, never equals today's string, so the first
        // opening always pings.
        if (today.equals(lastPushDate))
            return;

        // The date is committed synchronously before the ping, so a second notification opened the
        // same day stops at the check above.
        LegacyPreferenceMigrator.getEditor(getApplicationContext())
                .putString("PREF_ASTRO12_LOCAL_PUSH", today)
                .commit();
        String param = "fortune/googleplay/yfortune/push/12astro";
        UrlPinger.ping(param);
    }

    /**
     * Love counterpart of showAstroForSelf, likewise reading User freshly from preferences on each
     * call.
     */
    private void showLoveResultForUser() {
        User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
        // 自分と相手の星座が両方登録済みなら恋愛結果画面、そうでなければ恋愛星座選択画面を表示
        if (!user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN)
                && !user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN)) {
            addLoveResultScreen(user.getSelfZodiacSign(), user.getLoversZodiacSign());
        } else {
            replaceWithLoveSelect();
        }
    }

    /**
     * When this activity is the task root, TopActivity is started first (CLEAR_TOP drops anything
     * above an existing instance) so finishing lands on the top screen; in every case this
     * activity then finishes.
     */
    @OnClick
    public void goHome() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Back pops one fragment entry while any exist; only with an empty stack does it leave through
     * goHome, which also covers the TopActivity relaunch.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            goHome();
        }
    }

    /**
     * Only a top entry named with AstroRankingResultFragment's simple name gets the ranking label;
     * an empty stack or any other name gets the default label, so this works only when entries
     * carry the fragment's simple class name.
     */
    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            titleText.setText(R.string.astro12_label);
        } else {
            String lastTag = getSupportFragmentManager()
                    .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1)
                    .getName();
            if (AstroRankingResultFragment.class.getSimpleName().equals(lastTag)) {
                titleText.setText(R.string.astro12_ranking_label);
            } else {
                titleText.setText(R.string.astro12_label);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // テーマの適応
        Config config = LegacyPreferenceMigrator.getStoredObject(this, Config.class);
        // setTheme runs before super.onCreate and setContentView so the theme resource is in place
        // when the layout inflates.
        setTheme(config.getLocalTheme().getThemeResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astro);
        ButterKnife.bind(this);
        // Registered before any routing below, so stack changes made by the first screen already
        // update the title.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Runtime theme colors are applied only when the stored Config has a theme header;
        // otherwise the layout keeps the resource theme's look.
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }
        // A recreated activity keeps its restored screens; only the title is set again.
        if (savedInstanceState != null) {
            // Returning here also skips the notification ping and the widget refresh, which belong
            // to the first creation only.
            onBackStackChanged();
            return;
        }

        // URLスキームチェック
        Uri data = getIntent().getData();
        // A URI takes priority over extras: this branch always returns, so extras are ignored
        // whenever data is present.
        if (data != null) {
            String path = data.getPath();
            // Paths are compared exactly; for /select, host free12astro chooses the free horoscope
            // flow and any other host the love flow, and /result reads the astro query parameter
            // as a decimal sign number, e.g. ?astro=3 opens the result for ZodiacSign.getEnum(3).
            if (path.equals("/select")) {
                if (data.getHost().equals("free12astro")) {
                    // 無料星占い
                    // ユーザーの星座がある場合は星座の詳細結果画面を表示する
                    showAstroForSelf();
                } else {
                    // 恋愛12星座
                    // ユーザーと相手の星座がある場合は恋愛の結果画面を表示する
                    showLoveResultForUser();
                }
            } else if (path.equals("/result")) {
                // 毎日12星座の結果表示の画面を出す
                openResultScreen(
                        ZodiacSign.getEnum(Integer.valueOf(data.getQueryParameter("astro"))));
            } else if (path.equals("/ranking")) {
                // Any other path falls through to the return below without replacing the content.
                openRankingScreen();
            }
            // URLスキームによる遷移であれば早期returnとなる
            return;
        }
        // IntentのExtrasをチェック
        Bundle extras = getIntent().getExtras();
        // OPEN_MODE must be the exact name of a TimelineType constant, since TimelineType.valueOf
        // throws IllegalArgumentException for any other string; OPEN_PARAM carries the sign number
        // or numbers.
        if (extras != null) {
            final String mode = extras.getString("OPEN_MODE");
            final String param = extras.getString("OPEN_PARAM");
            // With a null mode no screen is added, but the widgets are still refreshed below.
            if (mode != null) {
                TimelineType timelineType = TimelineType.valueOf(mode);
                switch (timelineType) {
                    case ASTRO12_SELECT:
                        showSelectScreen();
                        break;
                    case ASTRO12_RESULT:
                        // Only the ASTRO12_RESULT route counts as a notification open, and
                        // handleNotificationPush still checks the OPEN_NOTIFICATION flag itself.
                        handleNotificationPush(extras);
                        openResultScreen(ZodiacSign.getEnum(Integer.valueOf(param)));
                        break;
                    case ASTRO12_BIORHYTHM:
                        openResultScreen(ZodiacSign.getEnum(Integer.valueOf(param)));
                        break;
                    case ASTRO12_RANKING:
                        openRankingScreen();
                        break;
                    case LOVE12_RESULT:
                    case LOVE12_RANKING:
                        // Love modes pack two sign numbers as "self_lover", e.g. "1_5" splits into
                        // "1" and "5" and opens the love result for getEnum(1) and getEnum(5).
                        String[] signNumbers = param.split("_");
                        addLoveResultScreen(ZodiacSign.getEnum(Integer.valueOf(signNumbers[0])),
                                ZodiacSign.getEnum(Integer.valueOf(signNumbers[1])));
                        break;
                    case LOVE12_SELECT:
                        replaceWithLoveSelect();
                        break;
                }
            }
            // Runs for every launch with extras, whatever the mode, refreshing the widgets and
            // rescheduling their rotation alarm.
            WidgetHelper.refreshWidgets(this);
            WidgetHelper.scheduleRotateAlarm(this);
        } else {
            // ユーザーの星座がある場合は星座の詳細結果画面を表示する
            showAstroForSelf();
        }
    }

    /**
     * 無料星占い遷移先
     */

    // スタック無しで星座選択画面を表示
    void showSelectScreen() {
        replaceFragment(R.id.content, new AstroSelectFragment());
    }

    // スタック無しでランキング画面を表示
    void showRankingScreen() {
        addFragment(R.id.content, new AstroRankingResultFragment());
    }

    // スタック無しで星座説明画面を表示
    void showInfoScreen(ZodiacSign zodiacSign) {
        addFragment(R.id.content, AstroInfoFragment.newInstance(zodiacSign));
    }

    // スタック無しでランキング結果画面を表示
     void openRankingScreen() {
        // Unlike showRankingScreen, which calls addFragment, this calls replaceFragment; onCreate
        // uses this form for its initial ranking screen.
        replaceFragment(R.id.content, new AstroRankingResultFragment());
    }

    // スタック無しで星座結果画面を表示
    void addResultScreen(ZodiacSign zodiacSign) {
        addFragment(R.id.content, AstroResultFragment.newInstance(zodiacSign));
    }

    /**
     * 恋愛12星座遷移先
     */

    // スタック無しで恋愛星座選択画面を表示
    void buildTimelineOrdinals() {
        // Add-based counterpart of replaceWithLoveSelect.
        addFragment(R.id.content, new AstroLoveSelectFragment());
    }

    // スタックありで恋愛結果画面を表示
    void replaceWithLoveResult(ZodiacSign selfZodiacSign, ZodiacSign otherZodiacSign) {
        // Within this class, only this method and replaceWithResult call
        // replaceFragmentWithBackStack.
        replaceFragmentWithBackStack(R.id.content,
                AstroLoveResultFragment.newInstance(selfZodiacSign, otherZodiacSign));
    }

    // スタック無しで恋愛星座選択画面を表示
    void replaceWithLoveSelect() {
        replaceFragment(R.id.content, new AstroLoveSelectFragment());
    }

    // スタックありで星座結果画面を表示
    void replaceWithResult(ZodiacSign zodiacSign) {
        replaceFragmentWithBackStack(R.id.content, AstroResultFragment.newInstance(zodiacSign));
    }

    // スタック無しで恋愛星座結果画面を表示
    void addLoveResultScreen(ZodiacSign selfZodiacSign, ZodiacSign loversZodiacSign) {
        replaceFragment(R.id.content,
                AstroLoveResultFragment.newInstance(selfZodiacSign, loversZodiacSign));
    }

    // スタック無しで星座選択画面を表示
    void addSelectScreen() {
        addFragment(R.id.content, new AstroSelectFragment());
    }

    // スタック無しで星座結果画面を表示
    void openResultScreen(ZodiacSign zodiacSign) {
        // Used for every initial result route in onCreate, so the first result screen replaces
        // whatever the container held.
        replaceFragment(R.id.content, AstroResultFragment.newInstance(zodiacSign));
    }

}
