/*
 * Lets the user pick a birthday and opens that birthday's Getters result, optionally saving the
 * birthday and turning on the astro push notification. The date dialog, its cancel button and the
 * save checkbox are given forwarder objects built around this fragment. onBirthdaySet,
 * onBirthdayCancel and onSaveBirthdayChecked have the matching listener signatures. onBirthdaySet
 * is the only place that assigns birthday, and checkFortune needs it set before handing it to
 * GettersActivity.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.DialogClickForwarder;
import app.fortune.TopDateSetForwarder;
import app.fortune.CheckedChangeForwarder;
import app.fortune.PushTopicManager;
import app.fortune.AlarmScheduler;
import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.TextHelper;
import app.fortune.BaseFragment;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class GettersTopFragment extends BaseFragment {
    @BindView(R.id.about_text)
    TextView aboutText;
    LocalDate birthday;
    @BindView(R.id.birthday_text)
    TextView birthdayText;
    @BindView(R.id.tv_copyright)
    TextView mCopyright;
    @BindView(R.id.iv_getters_top_icon)
    ImageView mGettersTopIcon;
    @BindView(R.id.save_birthday)
    CheckBox saveBirthday;
    private AnalyticsTracker tracker;
    Unbinder unbinder;
    private final String TAG = GettersTopFragment.class.getSimpleName();
    private final String screenId = "YOUR_TOP_SPACE_ID";
    /**
     * These page parameters are fixed, unlike the result screen, which adds the login status and
     * date for each page.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {
        {
            put("pagetype", "top");
            put("conttype", "getters");
            put("ftnname", "getters");
        }
    };
    /**
     * Lists the elements and actions this screen reports: dialog confirm and cancel, checkbox on
     * and off, and the fortune button.
     */
    private HashMap<String, String> buttonParams = new HashMap<String, String>() {
        {
            put("slctbt", "confirm,cancel");
            put("chkbt", "on,off");
            put("ftnbt", "btn");
        }
    };

    @Override
    protected String getLogTag() {
        return this.TAG;
    }

    @OnClick
    public void checkFortune() {
        // Without a birthday, only a toast is shown, but the button click is still tracked below.
        if (this.birthday != null) {
            if (this.saveBirthday.isChecked()) {
                User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
                user.setBirthday(this.birthday);
                LegacyPreferenceMigrator.saveObject(getContext(), user);
                Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
                // The push settings are written only when push is off, so a user who already
                // enabled it keeps their own time and sign. In that case the alarm is not
                // rescheduled either.
                if (!config.isAstroPushEnabled()) {
                    config.setAstroPushEnabled(true);
                    // The default push time is 8:00, with the sign derived from the chosen
                    // birthday.
                    config.setAstroPushTime(LocalTime.of(8, 0));
                    config.setAstroPushZodiacSign(ZodiacSign.getEnum(this.birthday));
                    LegacyPreferenceMigrator.saveObject(getContext(), config);
                    AlarmScheduler.scheduleAstroPush(getContext());
                }
                // The topics are refreshed whenever the birthday is saved, even if the push
                // settings were left unchanged.
                new PushTopicManager(getActivity()).updateAllTopics();
            }
            ((GettersActivity) getActivity()).showResultForDate(this.birthday);
        } else {
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }
        this.tracker.trackEventValue("ftnbt", "btn", 0);
    }

    @OnClick
    public void inputBirthday() {
        // The picker counts months from zero while LocalDate uses 1 to 12, so a stored birthday in
        // month 6 opens at picker month 5. With no birthday, the dialog opens at year 1985, month
        // index 0, day 1.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new TopDateSetForwarder(this), this.birthday == null ? 1985 : this.birthday.getYear(), this.birthday == null ? 0 : this.birthday.getMonthValue() - 1, this.birthday == null ? 1 : this.birthday.getDayOfMonth());
        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogClickForwarder(this));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_getters_top, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        if (DateUtils.isAfter2017()) {
            this.mCopyright.setText(R.string.getters_copyright_text_after_year_2017);
            this.mGettersTopIcon.setImageResource(R.drawable.getters_ico_iida_2);
        }
        this.aboutText.setText(TextHelper.fromHtml(getString(R.string.getters_top_about_text)));
        this.saveBirthday.setOnCheckedChangeListener(new CheckedChangeForwarder(this));
        this.tracker = new AnalyticsTracker(this.screenId);
        // Page tracking happens in onCreateView, so it repeats each time the view is recreated,
        // for example after returning from the back stack.
        this.tracker.trackPageWithParams(this.buttonParams, this.pageParams);
        AnalyticsTracker.sendPageView(getContext(), this.screenId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    public void onBirthdayCancel(DialogInterface dialog, int which) {
        this.tracker.trackEventValue("slctbt", "cancel", 0);
    }

    public void onBirthdaySet(DatePicker view, int year, int month, int dayOfMonth) {
        // Converts the picker's zero-based month back, so month 11 becomes 12.
        LocalDate selected = LocalDate.of(year, month + 1, dayOfMonth);
        // A future date is rejected with a toast, and birthday keeps its previous value. Today's
        // date is accepted because only isAfter is tested.
        if (selected.isAfter(LocalDate.now())) {
            Toast.makeText(getContext(), getString(R.string.birthday_requires_past), Toast.LENGTH_SHORT).show();
        } else {
            this.birthday = selected;
            this.birthdayText.setText(DateUtils.formatDate(this.birthday, "yyyy年M月d日"));
        }
        // Confirm is recorded whether or not the date was accepted.
        this.tracker.trackEventValue("slctbt", "confirm", 0);
    }

    public void onSaveBirthdayChecked(CompoundButton buttonView, boolean isChecked) {
        this.tracker.trackEventValue("chkbt", isChecked ? "on" : "off", 0);
    }
}
