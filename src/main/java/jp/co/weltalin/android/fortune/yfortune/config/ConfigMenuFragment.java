/*
 * Shows and edits the stored user profile (birthday, gender, partner's sign) and notification,
 * theme and widget settings. Both objects are read with LegacyPreferenceMigrator.getStoredObject:
 * by refresh on every resume, and again when a UserHolder or ConfigHolder event arrives over
 * EventBus. Birthday, gender and partner-sign edits happen in dialogs here and are saved back
 * straight away, while the other rows call screens on the hosting ConfigActivity. A "PATH"
 * argument can name one row to open automatically, once, on the first refresh. The trackers and
 * bound views are set up in onCreateView, so every click handler and refresh relies on that having
 * run first.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AlarmScheduler;
import app.fortune.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.fortune.BaseFragment;
import app.fortune.ConfigHolder;
import app.fortune.DateUtils;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.PushTopicManager;
import app.fortune.UserHolder;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class ConfigMenuFragment extends BaseFragment {
    /**
     * Returned by getLogTag for BaseFragment's logging.
     */
    private final String TAG = ConfigMenuFragment.class.getSimpleName();

    private final String settingsPageId = "2080247956";
    /**
     * Parameters sent with the settings page view; the value lists every row this menu can report
     * a click for.
     */
    private HashMap<String, String> settingsParams = new HashMap<String, String>() {{
        put("setting", "birth,sex,otherastro,theme,12astro,weekly,info,widget");
    }};
    private HashMap<String, String> settingsPageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "anyset");
    }};

    private final String birthdayPageId = "2080247957";
    private HashMap<String, String> birthdaySetParams = new HashMap<String, String>() {{
        put("setbirth", "confirm,cancel");
    }};
    private HashMap<String, String> birthdayPageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "birth");
    }};

    private final String sexPageId = "2080305333";
    private HashMap<String, String> sexSetParams = new HashMap<String, String>() {{
        put("setsex", "confirm,cancel,none,female,male");
    }};
    private HashMap<String, String> sexPageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "sex");
    }};

    private final String loversPageId = "2080382337";
    private HashMap<String, String> loversSetParams = new HashMap<String, String>() {{
        put("ptnrastr", "aries,taurus,gemini,cancer,leo,virgo,libra,scorpio,sagittar,capri,aquarius,pisoes");
    }};
    private HashMap<String, String> loversPageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "ptnrastr");
    }};

    /**
     * All four trackers are created in onCreateView and stay null until then.
     */
    private AnalyticsTracker settingTracker;
    private AnalyticsTracker birthdayTracker;
    private AnalyticsTracker sexTracker;
    private AnalyticsTracker loversTracker;

    private User user;
    private Config config;
    /**
     * Route taken from the "PATH" argument; refresh acts on it once and then sets it to "" so
     * later resumes do not reopen a dialog.
     */
    private String pendingPath;
    Unbinder unbinder;

    @BindView(R.id.birthday_text) TextView birthdayText;
    @BindView(R.id.gender_text) TextView genderText;
    @BindView(R.id.astro12_text) TextView astro12Text;
    @BindView(R.id.widget_type) TextView widgetTypeText;
    @BindView(R.id.lovers_text) TextView loversText;
    @BindView(R.id.psychology_text) TextView psychologyText;
    @BindView(R.id.recommend_text) TextView recommendText;
    @BindView(R.id.theme_text) TextView themeText;

    /**
     * Fills the profile rows. A missing birthday shows the not-set label, otherwise it is
     * formatted, so 1985-01-01 becomes "1985年1月1日". Gender and partner sign are read without a
     * null check, so the stored user must always carry both.
     */
    private void updateUserViews(User user) {
        if (user.getBirthday() == null) {
            birthdayText.setText(R.string.config_not_set_label);
        } else {
            birthdayText.setText(DateUtils.formatDate(user.getBirthday(), "yyyy年M月d日"));
        }
        genderText.setText(user.getGender().getLabel());
        loversText.setText(user.getLoversZodiacSign().getLabel());
    }

    /**
     * Fills the settings rows. A theme header, when present, takes priority over the local theme
     * label. Each notification row shows its schedule only while enabled, for example the sign
     * label with "08:00". A null latest widget shows the off label.
     */
    private void updateConfigViews(Config config) {
        if (config.getThemeHeader() == null) {
            themeText.setText(config.getLocalTheme().getThemeLabel());
        } else {
            themeText.setText(config.getThemeHeader().getName());
        }
        if (config.isAstroPushEnabled()) {
            astro12Text.setText(getString(R.string.config_astro_push_settings,
                    config.getAstroPushZodiacSign().getLabel(),
                    config.getAstroPushTime().toString()));
        } else {
            astro12Text.setText(R.string.config_notification_off_label);
        }
        if (config.isPsychologyPushEnabled()) {
            psychologyText.setText(getString(R.string.config_psychology_push_settings,
                    config.getPsychologyPushDayOfWeek().getJpnStyle(),
                    config.getPsychologyPushTime().toString()));
        } else {
            psychologyText.setText(R.string.config_notification_off_label);
        }
        if (config.isRecommendPushEnabled()) {
            recommendText.setText(R.string.config_notification_on_label);
        } else {
            recommendText.setText(R.string.config_notification_off_label);
        }

        //setting a value of widgetTypeText
        WidgetType widgetType = config.getLatestWidget();
        if (widgetType != null) {
            widgetTypeText.setText(widgetType.getLabelResId());
        } else {
            widgetTypeText.setText(R.string.config_notification_off_label);
        }
    }

    /**
     * The path is stored under "PATH", which onCreateView reads back into pendingPath.
     */
    public static ConfigMenuFragment newInstance(String path){
        ConfigMenuFragment fragment = new ConfigMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PATH", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The cast requires the fragment to be hosted by ConfigActivity; the same holds for every row
     * that delegates to the activity.
     */
    @OnClick public void onAstro12Click() {
        ((ConfigActivity) getActivity()).showAstroNotification();
        settingTracker.trackEventValue("setting", "12astro", 0);
    }

    @OnClick public void onBirthdayClick() {
        Context context = getContext();
        DatePickerDialog.OnDateSetListener callBack = this::onDateSet;
        // With no birthday the picker opens on 1985, month index 0, day 1, which is January 1,
        // 1985. The picker's months are zero-based, so a stored March (3) is passed as 2.
        int year = user.getBirthday() == null ? 1985 : user.getBirthday().getYear();
        int month = user.getBirthday() == null ? 0 : user.getBirthday().getMonthValue() - 1;
        int day = user.getBirthday() == null ? 1 : user.getBirthday().getDayOfMonth();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, callBack, year, month, day);
        // The negative button is replaced so that a cancel is logged through onBirthdayCancel.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), this::onBirthdayCancel);
        datePickerDialog.show();
        birthdayTracker.trackPageWithParams(birthdaySetParams, birthdayPageParams);
        AnalyticsTracker.sendPageView(getContext(), birthdayPageId);
        settingTracker.trackEventValue("setting", "birth", 0);
    }

    /**
     * Reloads the stored config and updates the config views.
     * @param config the config change event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigChange(ConfigHolder config) {
        // The event's payload is not used; the config is reloaded from storage so the rows match
        // what was last saved.
        this.config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        updateConfigViews(this.config);
    }

    @OnClick public void onConfirmation() {
        ((ConfigActivity) getActivity()).showTutorial();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_menu, container, false);

        // Binding has to come first because everything later in the lifecycle writes to the bound
        // TextViews.
        unbinder = ButterKnife.bind(this, view);

        settingTracker = new AnalyticsTracker(settingsPageId);
        settingTracker.trackPageWithParams(settingsParams, settingsPageParams);
        AnalyticsTracker.sendPageView(getContext(), settingsPageId);

        birthdayTracker = new AnalyticsTracker(birthdayPageId);
        sexTracker = new AnalyticsTracker(sexPageId);
        loversTracker = new AnalyticsTracker(loversPageId);

        // Arguments are null when the fragment was not created through newInstance, leaving
        // pendingPath null, which refresh treats as empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pendingPath = arguments.getString("PATH");
        }

        // Paired with the unregister in onDestroyView, so events are delivered only during the
        // view's lifetime.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick public void onGenderClick() {
        // The same array is shown in the dialog and passed to onGenderSelected, so the clicked
        // index maps back to its label.
        final String[] values = Gender.getValues();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.config_gender_label)
                .setItems(values, (dialog, which) -> onGenderSelected(values, dialog, which))
                .setOnCancelListener(this::onGenderCancel)
                .show();
        sexTracker.trackPageWithParams(sexSetParams, sexPageParams);
        AnalyticsTracker.sendPageView(getContext(), sexPageId);
        settingTracker.trackEventValue("setting", "sex", 0);
    }

    @OnClick public void onLoversClick() {
        final String[] values = ZodiacSign.getValues();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.config_lovers_label)
                .setItems(values, (dialog, which) -> onLoversSelected(values, dialog, which))
                .show();
        loversTracker.trackPageWithParams(loversSetParams, loversPageParams);
        AnalyticsTracker.sendPageView(getContext(), loversPageId);
        settingTracker.trackEventValue("setting", "otherastro", 0);
    }

    @OnClick public void onPsychologyClick() {
        ((ConfigActivity) getActivity()).showPsychologyNotification();
        settingTracker.trackEventValue("setting", "weekly", 0);
    }

    @OnClick public void onRecommendClick() {
        ((ConfigActivity) getActivity()).showRecommendNotification();
        settingTracker.trackEventValue("setting", "info", 0);
    }

    @Override public void onResume() {
        super.onResume();
        refresh();
    }

    @OnClick public void onThemeClick() {
        ((ConfigActivity) getActivity()).buildTimelineOrdinals();
        settingTracker.trackEventValue("setting", "theme", 0);
    }

    @OnClick public void onTypeSelect() {
        // Uses the config from the last refresh or config event. With no widget nothing opens, but
        // the click is still logged.
        WidgetType widgetType = config.getLatestWidget();
        if (widgetType != null) {
            Intent intent = new Intent(getActivity(), widgetType.getConfigActivityClass());
            intent.putExtra("EDIT_MODE", true);
            startActivity(intent);
        }
        settingTracker.trackEventValue("setting", "widget", 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChange(UserHolder userProfile) {
        this.user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        updateUserViews(this.user);
    }

    /**
     * Reloads both stored objects, redraws, then replays pendingPath. For example, "/gender" opens
     * the gender dialog once. An unrecognised path is cleared without any action.
     */
    public void refresh() {
        user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        updateUserViews(user);

        config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        updateConfigViews(config);


        if (!TextUtils.isEmpty(pendingPath)) {
            if (pendingPath.equals("/birthday")) {
                onBirthdayClick();
            } else if (pendingPath.equals("/gender")) {
                onGenderClick();
            } else if (pendingPath.equals("/astroLover")) {
                onLoversClick();
            } else if (pendingPath.equals("/theme")) {
                onThemeClick();
            }
            pendingPath = "";
        }
    }

    /**
     * The picker's month is zero-based, so month 0 becomes January. A future date only shows a
     * toast and nothing is saved, but the confirm event is logged in both cases.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        LocalDate selectedDate = LocalDate.of(year, month + 1, day);
        if (selectedDate.isAfter(LocalDate.now())) {
            Toast.makeText(getContext(), getString(R.string.birthday_requires_past), Toast.LENGTH_SHORT).show();
        } else {
            // The check runs before the birthday is overwritten, so it applies only when the first
            // birthday is set and the sign notification is still off. It then turns that
            // notification on at 08:00 for the sign derived from the date, saves it and schedules
            // the alarm.
            if (user.getBirthday() == null && !config.isAstroPushEnabled()) {
                config.setAstroPushEnabled(true);
                config.setAstroPushTime(LocalTime.of(8, 0));
                config.setAstroPushZodiacSign(ZodiacSign.getEnum(selectedDate));
                LegacyPreferenceMigrator.saveObject(getContext(), config);
                AlarmScheduler.scheduleAstroPush(getContext());
            }
            user.setBirthday(selectedDate);
            LegacyPreferenceMigrator.saveObject(getContext(), user);
            // Called after the user is saved, so the updated birthday is already stored when the
            // topics are refreshed.
            new PushTopicManager(getActivity()).updateAllTopics();
        }
        birthdayTracker.trackEventValue("setbirth", "confirm", 0);
    }

    @Override protected String getLogTag() {
        return TAG;
    }

    public void onGenderCancel(DialogInterface dialog) {
        sexTracker.trackEventValue("setsex", "cancel", 0);
    }

    public void onBirthdayCancel(DialogInterface dialog, int which) {
        birthdayTracker.trackEventValue("setbirth", "cancel", 0);
    }

    /**
     * Maps the clicked label back to its enum and saves it at once. Unlike a gender change, this
     * does not refresh the push topics.
     */
    public void onLoversSelected(String[] values, DialogInterface dialog, int i) {
        user.setLoversZodiacSign(ZodiacSign.getEnum(values[i]));
        LegacyPreferenceMigrator.saveObject(getContext(), user);
        loversTracker.trackEventValue("ptnrastr", user.getLoversZodiacSign().getShortName(), 0);
    }

    /**
     * Saves first, refreshes the push topics, then logs a generic confirm followed by the chosen
     * gender's own string.
     */
    public void onGenderSelected(String[] values, DialogInterface dialog, int i) {
        user.setGender(Gender.getEnum(values[i]));
        LegacyPreferenceMigrator.saveObject(getContext(), user);
        new PushTopicManager(getActivity()).updateAllTopics();
        sexTracker.trackEventValue("setsex", "confirm", 0);
        sexTracker.trackEventValue("setsex", user.getGender().getSmartSensorString(), 0);
    }
}
