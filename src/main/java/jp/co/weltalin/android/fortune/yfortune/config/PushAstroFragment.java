/*
 * Edits the daily zodiac-sign notification: an on/off checkbox, a delivery time and a sign.
 * onResume fills the three views from the stored Config. The time picker updates the hour and
 * minute fields, and the sign dialog writes the sign's label into astroText. An Rx combineLatest
 * over the checkbox and both texts enables the save button only for a valid combination. Saving
 * writes the config, schedules or cancels the alarm, refreshes the push topics and pops the back
 * stack. The not-set label string doubles as the "empty" marker for both texts.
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
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.AlarmScheduler;
import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import app.fortune.LegacyPreferenceMigrator;
import io.reactivex.Observable;
import app.fortune.PushTopicManager;
import com.jakewharton.rxbinding2.widget.RxTextView;

import org.threeten.bp.LocalTime;

public class PushAstroFragment extends BaseFragment {
    private final String screenName = PushAstroFragment.class.getSimpleName();
    private final String pageId = "2080287298";

    /**
     * Parameters sent with this screen's page view, listing the events the screen reports.
     */
    private HashMap<String, String> settingParams = new HashMap<String, String>() {{
        put("setnotif", "push,pstime,psastro");
        put("setnotice", "decide");
    }};
    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "configuration");
        put("conttype", "ntf_12");
    }};


    private AnalyticsTracker tracker;
    @BindView(R.id.notification_checkbox) CheckBox notificationCheckbox;
    @BindView(R.id.time_text) TextView timeText;
    @BindView(R.id.astro_text) TextView astroText;
    @BindView(R.id.save_button) Button saveButton;

    /**
     * Picker state; it stays 0 until a stored time or a picker choice sets it, so with no stored
     * time the picker opens at 00:00.
     */
    int hour;
    int minute;
    Unbinder unbinder;

    /**
     * Turns each text change into whether the view holds something other than the not-set label.
     */
    private Observable<Boolean> observeText(TextView textView) {
        return RxTextView.textChanges(textView).map(this::isSet);
    }

    /**
     * Unchecked is always valid, since nothing will be scheduled. Checked needs both a time and a
     * sign. For example, checked with "08:00" and a not-set sign gives false.
     */
    public static Boolean isValid(Boolean checked, Boolean notEmptyTime, Boolean notEmptyAstro) throws Exception {
        if (checked) {
            return (notEmptyTime && notEmptyAstro);
        } else {
            return true;
        }
    }

    @OnClick public void onAstroClick() {
        final String[] values = ZodiacSign.getValidValueArray();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.notification_astro_dialog)
                .setItems(values, (dialog, which) -> onAstroSelected(values, dialog, which))
                .show();
        tracker.trackEventValue("setnotif", "psastro", 0);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_astro, container, false);
        unbinder = ButterKnife.bind(this, view);

        notificationCheckbox.setOnCheckedChangeListener(this::onCheckedChanged);

        // The save button is enabled only while the current input is valid
        Observable.combineLatest(
                RxCompoundButton.checkedChanges(notificationCheckbox),
                observeText(timeText),
                observeText(astroText),
                PushAstroFragment::isValid).subscribe(this::updateSaveButton);

        tracker = new AnalyticsTracker(pageId);
        tracker.trackPageWithParams(settingParams, pageParams);
        AnalyticsTracker.sendPageView(getContext(), pageId);

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads on every resume. The hour and minute are overwritten only when a time is stored.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        notificationCheckbox.setChecked(config.isAstroPushEnabled());
        if (config.getAstroPushTime() == null) {
            timeText.setText(R.string.config_not_set_label);
        } else {
            timeText.setText(config.getAstroPushTime().toString());
            hour = config.getAstroPushTime().getHour();
            minute = config.getAstroPushTime().getMinute();
        }

        if (config.getAstroPushZodiacSign() == null) {
            astroText.setText(R.string.config_not_set_label);
        } else {
            astroText.setText(config.getAstroPushZodiacSign().getLabel());
        }
    }

    @OnClick public void onTimeClick() {
        new TimePickerDialog(getContext(), this::onTimeSet, hour, minute, true).show();
        tracker.trackEventValue("setnotif", "pstime", 0);
    }

    @OnClick public void savePushConfig() {
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        // The sign is recovered from astroText's label through ZodiacSign.getEnum, so that text
        // must hold a label from getValidValueArray.
        if (notificationCheckbox.isChecked()) {
            config.setAstroPushEnabled(true);
            config.setAstroPushTime(LocalTime.of(hour, minute));
            config.setAstroPushZodiacSign(ZodiacSign.getEnum(astroText.getText().toString()));
            LegacyPreferenceMigrator.saveObject(getContext(), config);
            AlarmScheduler.scheduleAstroPush(getContext());
        } else {
            // Turning the notification off also clears the stored time and sign, so the next visit
            // shows both as not set.
            config.setAstroPushEnabled(false);
            config.setAstroPushTime(null);
            config.setAstroPushZodiacSign(null);
            LegacyPreferenceMigrator.saveObject(getContext(), config);
            AlarmScheduler.cancelAstroPush(getContext());
        }
        // The topics are refreshed in both branches, after the config is saved, and only then does
        // the screen close.
        new PushTopicManager(getActivity()).updateAllTopics();
        getActivity().getSupportFragmentManager().popBackStack();
        tracker.trackEventValue("setnotice", "decide", 0);
    }

    public void onTimeSet(TimePicker view, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // Zero-padding gives 8 and 5 as "08:05", the same form LocalTime.toString uses in onResume
        // for whole minutes.
        timeText.setText(String.format(Locale.JAPAN, "%02d:%02d", this.hour, this.minute));
    }

    @Override protected String getLogTag() {
        return screenName;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        tracker.trackEventValue("setnotif", "push", 0);
    }

    public Boolean isSet(CharSequence text) throws Exception {
        // Throws if called while the fragment is not attached, because getString needs a context.
        return !text.toString().equals(getString(R.string.config_not_set_label));
    }

    public void updateSaveButton(Boolean isValid) throws Exception {
        saveButton.setEnabled(isValid);
        // A disabled button is drawn at half opacity.
        saveButton.setAlpha(isValid ? 1.0f : 0.5f);
    }

    public void onAstroSelected(String[] values, DialogInterface dialog, int i) {
        // Only the label is stored here; savePushConfig converts it back to a sign.
        astroText.setText(values[i]);
    }
}
