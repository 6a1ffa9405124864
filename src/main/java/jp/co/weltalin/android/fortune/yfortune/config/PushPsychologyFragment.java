/*
 * Screen for the psychology fortune push notification: an on/off checkbox, a time of day and a day
 * of week. onResume fills the checkbox and the two texts from the stored Config, and a "not set"
 * label stands in for any missing value. Clicking a text opens a list dialog or a time picker, and
 * their callbacks write back into the texts and into hour and minute. A combineLatest stream over
 * the checkbox and the two texts' set state feeds SaveStateConsumer, and updateSaveButton enables
 * or dims the button. savePushConfig stores the Config, schedules or cancels the alarm, updates
 * push topics and closes the screen.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Locale;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.AlarmScheduler;
import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import app.fortune.PushConfigFunction;
import app.fortune.DaySelectListener;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.NotificationCheckListener;
import io.reactivex.Observable;
import app.fortune.PushTopicManager;
import app.fortune.SaveStateConsumer;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.fortune.TextSetMapper;
import app.fortune.TimeSetListener;

import org.threeten.bp.LocalTime;

/**
 * Push配信設定・心理占い
 */
public class PushPsychologyFragment extends BaseFragment {

    @BindView(R.id.save_button)
    Button saveButton;

    @BindView(R.id.date_text)
    TextView dateText;

    @BindView(R.id.time_text)
    TextView timeText;

    @BindView(R.id.notification_checkbox)
    CheckBox notificationCheckbox;

    private final String trackingId = "PSYCHOLOGY_SPACE_ID";

    private AnalyticsTracker tracker;

    /**
     * The picker's current value, and the source of the saved LocalTime. Both start at 0 and
     * change only in onResume when a stored time exists, or in onTimeSet.
     */
    int hour;
    int minute;

    private final String tag = PushPsychologyFragment.class.getSimpleName();

    Unbinder unbinder;

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_psychology, container, false);
        unbinder = ButterKnife.bind(this, view);
        notificationCheckbox.setOnCheckedChangeListener(new NotificationCheckListener(this));
        // RxBinding's checkedChanges and textChanges each emit their current value on subscribe,
        // so combineLatest emits once immediately. It emits again whenever any of the three
        // sources changes, for example when onResume sets the texts.
        Observable.combineLatest(
                RxCompoundButton.checkedChanges(notificationCheckbox),
                observeDateSet(timeText),
                observeDateSet(dateText), new PushConfigFunction()
        ).subscribe(new SaveStateConsumer(this));

        tracker = new AnalyticsTracker(trackingId);
        // handlers that call tracker depend on onCreateView having run first.
        tracker.trackPageWithParams(eventParams, pageParams);

        AnalyticsTracker.sendPageView(getContext(), trackingId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field on the fragment is null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Config is reloaded on each resume, so the stored values replace whatever the screen
        // showed before.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);

        notificationCheckbox.setChecked(config.isPsychologyPushEnabled());

        // When no time is stored, the label marks the missing value and isTextSet compares against
        // it. hour and minute then keep their previous values.
        if(config.getPsychologyPushTime() == null){
            timeText.setText(R.string.config_not_set_label);
        } else {
            // LocalTime.toString gives HH:mm when seconds are zero, for example 07:05, which is
            // the same shape onTimeSet writes.
            timeText.setText(config.getPsychologyPushTime().toString());
            hour = config.getPsychologyPushTime().getHour();
            minute = config.getPsychologyPushTime().getMinute();
        }
        if(config.getPsychologyPushDayOfWeek() == null){
            dateText.setText(R.string.config_not_set_label);
        } else {
            // savePushConfig reads the day back by passing this same text to DayOfWeek.getEnum, so
            // the displayed label is also the source of the stored day.
            dateText.setText(config.getPsychologyPushDayOfWeek().getJpnStyle());
        }
    }

    @OnClick(R.id.date_text)
    public void onAstroClick() {
        // The same array goes to DaySelectListener, so a chosen index maps back to its label, as
        // onDaySelected does with days[which].
        final String[] days = DayOfWeek.getValues();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.notification_date_dialog)
                .setItems(days, new DaySelectListener(this, days))
                .show();
        tracker.trackEventValue("setnotif", "psweek", 0);
    }

    @OnClick(R.id.time_text)
    public void onTimeClick() {
        // The picker opens at the current hour and minute (00:00 if none has been set) in 24-hour
        // mode.
        new TimePickerDialog(getContext(), new TimeSetListener(this), hour, minute, true).show();
        tracker.trackEventValue("setnotif", "pstime", 0);
    }

    @OnClick(R.id.save_button)
    public void savePushConfig() {
        // A fresh Config is loaded and only the psychology fields are changed, so other settings
        // stored in it are kept.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        if (notificationCheckbox.isChecked()){
            config.setPsychologyPushEnabled(true);
            // For example, hour 7 and minute 5 are stored as 07:05.
            config.setPsychologyPushTime(LocalTime.of(hour, minute));
            config.setPsychologyPushDayOfWeek(DayOfWeek.getEnum(dateText.getText().toString()));
            LegacyPreferenceMigrator.saveObject(getContext(), config);
            AlarmScheduler.schedulePsychologyPush(getContext());
        } else{
            // Turning the notification off also clears the time and day, so the next onResume
            // shows the not-set label for both.
            config.setPsychologyPushEnabled(false);
            config.setPsychologyPushTime(null);
            config.setPsychologyPushDayOfWeek(null);
            LegacyPreferenceMigrator.saveObject(getContext(), config);
            AlarmScheduler.cancelPsychologyPush(getContext());
        }
        // Topics are updated only after the Config is saved. Then the back stack is popped to
        // leave the screen.
        new PushTopicManager(getActivity()).updateAllTopics();
        getActivity().getSupportFragmentManager().popBackStack();
        tracker.trackEventValue("setnotice", "decide", 0);
    }

    /**
     * These field initializers run at construction, so both maps already exist when onCreateView
     * passes them to trackPageWithParams.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "ntf_week");
    }};

    private HashMap<String, String> eventParams = new HashMap<String, String>() {{
        put("setnotif", "push,pstime,psweek");
        put("setnotice", "decide");
    }};

    public void onNotificationChecked(CompoundButton buttonView, boolean isChecked) {
        tracker.trackEventValue("setnotif", "push", 0);
    }

    public void onDaySelected(String[] days, DialogInterface dialog, int which) {
        // which is the index of the tapped item in days.
        dateText.setText(days[which]);
    }

    public void onTimeSet(TimePicker view, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // %02d pads to two digits, so 9 and 5 become "09:05".
        timeText.setText(String.format(Locale.JAPAN, "%02d:%02d", this.hour, this.minute));
    }

    public void updateSaveButton(Boolean valid) throws Exception {
        saveButton.setEnabled(valid);
        // A disabled button is drawn at half opacity.
        saveButton.setAlpha(valid ? 1.0F : 0.5F);
    }

    private Observable<Boolean> observeDateSet(TextView textView){
        // Each text change is mapped through TextSetMapper, which hands this fragment's isTextSet
        // the text.
        return RxTextView.textChanges(textView).map(new TextSetMapper(this));
    }

    public Boolean isTextSet(CharSequence value) throws Exception {
        // This is an exact match against the label, so any other text counts as set, including the
        // empty text a view has before onResume fills it.
        return !value.toString().equals(getString(R.string.config_not_set_label));
    }

    //通知オフ、または時刻と曜日が両方設定済みなら保存可能
    public static Boolean combineSettingsValid(Boolean isEnabled, Boolean timeSet, Boolean dateSet) throws Exception {
        // The Boolean arguments are unboxed here, so a null argument throws NullPointerException.
        if(isEnabled) {
            if (timeSet)
                return dateSet;
            return false;
        }
        return true;
    }
}
