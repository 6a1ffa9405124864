/*
 * Runs the entry screen, where the user sets a birthday, picks female or male and can register
 * this as their profile. On creation it loads a stored birthday into the base class's fields. Like
 * the yearly page, it keeps a horizontal graph and a 0–100 seek bar in step. A gender tap with a
 * birthday set does two things: if the checkbox is ticked, it saves the profile, turns on astro
 * push if it is off and refreshes push topics; in every case it asks ZeroActivity to show today's
 * daily result. Without a birthday it shows a toast instead. Each gender tap and each checkbox
 * change is tracked.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AlarmScheduler;
import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.YConnectLoginHelper;
import app.fortune.NullChecks;
import app.fortune.PushTopicManager;
import app.fortune.ScreenUtils;
import app.fortune.TextHelper;
import app.fortune.ZeroCheckedChangeListener;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class ZeroTopFragment extends ZeroBaseFragment
        implements ViewTreeObserver.OnScrollChangedListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.zero_about_zerogaku_text)
    TextView zeroAboutZerogakuText;
    @BindView(R.id.graph_scroll)
    HorizontalScrollView graphScroll;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.chk_register_profile)
    CheckBox mRegisterProfile;

    /**
     * Width in px of the visible graph area: the screen's short side minus 30dp.
     */
    int viewWidth;
    /**
     * Number of px the graph can move: 455dp minus viewWidth. Both scroll listeners scale by this
     * value.
     */
    int scrollRange;

    Unbinder unbinder;
    private final String tag = ZeroTopFragment.class.getSimpleName();
    private AnalyticsTracker tracker;
    private final String pageId = "YOUR_ZERO_TOP_SPACE_ID";

    /**
     * Filled when the fragment object is built, so the login status recorded is the one at
     * construction time.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {
        {
            put("pagetype", "top");
            put("conttype", "zero");
            put("ftnname", "zero");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
        }
    };

    /**
     * Each key maps to a comma-separated list of the values that event may carry. "chkbt" covers
     * the profile checkbox.
     */
    private HashMap<String, String> clickParams = new HashMap<String, String>() {
        {
            put("slctbt", "confirm,cancel");
            put("slctsex", "woman,man");
            put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
            put("chkbt", "on,off");
        }
    };

    /**
     * Only refreshes the push topic subscriptions through PushTopicManager; nothing is displayed
     * here.
     */
    private void showNotice() {
        final Activity activity = getActivity();
        PushTopicManager pushTopicManager = new PushTopicManager(activity);
        pushTopicManager.updateAllTopics();
    }

    private void saveGenderProfile(Gender gender) {
        // If the checkbox is unticked, nothing is stored and push is left as it is.
        if (!mRegisterProfile.isChecked()) {
            return;
        }
        saveUserProfile(gender);
        ensureAstroPush();
        showNotice();
    }

    private void ensureAstroPush() {
        final Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        enableAstroPush(config);
    }

    private void enableAstroPush(final Config config) {
        // An existing push setting is left untouched, including its time and sign.
        if (NullChecks.isNull(config) || config.isAstroPushEnabled()) {
            return;
        }
        // Turns push on with an 08:00 time and a sign taken from the birthday field, saves the
        // config, then schedules the alarm.
        config.setAstroPushEnabled(true);
        config.setAstroPushTime(LocalTime.of(8, 00));
        config.setAstroPushZodiacSign(ZodiacSign.getEnum(birthday));
        LegacyPreferenceMigrator.saveObject(getContext(), config);
        AlarmScheduler.scheduleAstroPush(getContext());
    }

    private void saveUserProfile(Gender gender) {
        final User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        // If no user is stored, nothing is saved; this method does not create a user.
        if (NullChecks.isNull(user)) {
            return;
        }
        user.setBirthday(birthday);
        user.setGender(gender);
        LegacyPreferenceMigrator.saveObject(getContext(), user);
    }

    @OnClick
    @Override
    public void checkFemaleFortune() {
        // birthday comes from the base class. birthYear, birthMonth and birthDay hold the same
        // date with a zero-based month. The "woman" event is sent whether or not a birthday was
        // set.
        if (NullChecks.isNotNull(birthday)) {
            saveGenderProfile(Gender.FEMALE);
            // The + 1 turns the zero-based month back into 1–12. For example, birthMonth 11
            // becomes December.
            final LocalDate birthDate = LocalDate.of(birthYear, birthMonth + 1, birthDay);
            ((ZeroActivity) getActivity()).showDailyResultInPlaceForToday(birthDate, Gender.FEMALE);
        } else {
            // Without a birthday nothing is saved and no result is shown.
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }
        // トラッキング
        this.getTracker().trackEventValue("slctsex", "woman", 0);
    }

    @OnClick
    @Override
    public void checkMaleFortune() {
        // Same steps as checkFemaleFortune, but with Gender.MALE and the event value "man".
        if (NullChecks.isNotNull(birthday)) {
            saveGenderProfile(Gender.MALE);
            final LocalDate birthDate = LocalDate.of(birthYear, birthMonth + 1, birthDay);
            ((ZeroActivity) getActivity()).showDailyResultInPlaceForToday(birthDate, Gender.MALE);
        } else {
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }
        // トラッキング
        this.getTracker().trackEventValue("slctsex", "man", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_zero_top, container, false);

        unbinder = ButterKnife.bind(this, root);

        // The string resource holds HTML, which TextHelper.fromHtml turns into styled text.
        zeroAboutZerogakuText.setText(TextHelper.fromHtml(getString(R.string.zero_about_zero_text)));
        // The listener is given this fragment. onRegisterCheckedChanged is the public method here
        // that takes the checkbox state.
        mRegisterProfile.setOnCheckedChangeListener(new ZeroCheckedChangeListener(this));

        // Example at 2 px per dp with a 720 px short side: viewWidth = 720 - 60 = 660, and
        // scrollRange = 910 - 660 = 250.
        viewWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 30.0F);
        scrollRange = ScreenUtils.dpToPx(getContext(), 455.0F) - viewWidth;

        graphScroll.getViewTreeObserver().addOnScrollChangedListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        // 保存済みの生年月日があれば表示
        final User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        // A stored birthday takes priority over one already in the base fields. Its month is
        // stored zero-based, so a March birthday gives birthMonth 2.
        if (user.getBirthday() != null) {
            birthdayText.setText(DateUtils.formatDate(user.getBirthday(), "yyyy年MM月dd日"));
            birthday = user.getBirthday();
            birthYear = user.getBirthday().getYear();
            birthMonth = user.getBirthday().getMonthValue() - 1;
            birthDay = user.getBirthday().getDayOfMonth();
        } else if (NullChecks.isNotNull(birthday)) {
            birthdayText.setText(DateUtils.formatDate(birthday, "yyyy年MM月dd日"));
        }

        // Created here, so getTracker returns null before the first onCreateView. The gender taps
        // and the checkbox handler all rely on it.
        tracker = new AnalyticsTracker(pageId);
        tracker.trackPageWithParams(clickParams, pageParams);
        AnalyticsTracker.sendPageView(getContext(), pageId);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, because unbind sets graphScroll to null.
        graphScroll.getViewTreeObserver().removeOnScrollChangedListener(this);
        unbinder.unbind();
    }

    @OnClick
    public void onRulerSelected(View v) {
        // Untagged views are ignored. Any other tag must name a Ruler constant, otherwise valueOf
        // throws.
        if (NullChecks.isNull(v.getTag())) {
            return;
        }
        ((ZeroActivity) getActivity()).showRulerDetail(Ruler.valueOf(v.getTag().toString()));
    }

    @Override
    public void onScrollChanged() {
        int x = graphScroll.getScrollX();
        // Progress is truncated toward zero. With scrollRange 250, x = 127 gives 127 / 250 * 100 =
        // 50.8, which becomes 50.
        int progress = (int) ((float) x / scrollRange * 100);
        seekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This maps back from progress to px. Progress 50 with scrollRange 250 scrolls to x = 125.
        graphScroll.scrollTo((int) (scrollRange * ((float) progress / 100f)), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    AnalyticsTracker getTracker() {
        // Null until onCreateView has run.
        return tracker;
    }

    /**
     * Only sends the checkbox state as the "chkbt" event with value 0. The profile itself is
     * stored only on a gender tap.
     */
    public void onRegisterCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // トラッキング
        tracker.trackEventValue("chkbt", (checked) ? "on" : "off", 0);
    }
}
