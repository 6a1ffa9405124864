/*
 * Keeps a birthday chosen through a date-picker dialog and sends button presses to screens hosted
 * by ZeroActivity, logging each press with the tracker that a subclass supplies. The birth fields
 * both seed the next dialog and rebuild the date for the fortune buttons. The male and female
 * fortune buttons do nothing but show a toast until onBirthdaySet has stored a date that is not in
 * the future.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.DateUtils;
import app.fortune.ZeroDateSetListener;
import app.fortune.ZeroDialogClickListener;

import org.threeten.bp.LocalDate;

public abstract class ZeroBaseFragment extends BaseFragment {

    /**
     * Seeds the picker, which then opens on 1 January 1985; birthMonth uses the picker's 0–11
     * month numbering.
     */
    int birthYear = 1985;
    int birthMonth = 0;
    int birthDay = 1;

    /**
     * Stays null until a valid date is confirmed; the fortune buttons check it to decide whether a
     * birthday was entered.
     */
    LocalDate birthday;

    @BindView(R.id.birthday_text)
    TextView birthdayText;

    @OnClick
    public void inputBirthday() {
        // The dialog opens on the last accepted date, or on the default fields if none has been
        // accepted yet.
        final DatePickerDialog dialog = new DatePickerDialog(getContext(), new ZeroDateSetListener(this), birthYear, birthMonth, birthDay);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new ZeroDialogClickListener(this));
        dialog.show();
    }

    @OnClick
    public void openOfficialSite() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.zero_external_site_url)));
        startActivity(intent);

        getTracker().trackEvent("btmmenu", "zerooff");
    }

    @OnClick
    public void checkMaleFortune() {
        // The date is rebuilt from the fields with month + 1, so a picker month of 4 becomes May.
        if(birthday != null) {
            ((ZeroActivity) getActivity()).showDailyResultInPlaceForToday(LocalDate.of(birthYear, birthMonth + 1, birthDay), Gender.MALE);
        } else {
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }

        // The man event is logged even when only the missing-birthday toast was shown.
        getTracker().trackEventValue("slctsex", "man", 0);

    }

    @OnClick
    public void checkConstellation() {
        ((ZeroActivity) getActivity()).showZodiacSign();

        getTracker().trackEvent("btmmenu", "zerosei");
    }

    @OnClick
    public void checkRuler() {
        ((ZeroActivity) getActivity()).showRuler();
        getTracker().trackEvent("btmmenu", "shihai");
    }

    @OnClick
    public void checkFemaleFortune() {
        if(birthday != null) {
            ((ZeroActivity) getActivity()).showDailyResultInPlaceForToday(LocalDate.of(birthYear, birthMonth + 1, birthDay), Gender.FEMALE);
        } else {
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }

        getTracker().trackEventValue("slctsex", "woman", 0);
    }

    @OnClick
    public void aboutZerogaku() {
        ((ZeroActivity) getActivity()).showAuxiliaryFragment();
        getTracker().trackEvent("btmmenu", "zero");
    }

    @OnClick
    public void checkGraph() {
        ((ZeroActivity) getActivity()).showGraph();
        getTracker().trackEvent("btmmenu", "graph");
    }

    /**
     * Subclasses return their own tracker, and every click handler here calls it.
     */
    abstract AnalyticsTracker getTracker();

    /**
     * Stores the picked date unless it lies in the future; a future date only shows a warning and
     * the earlier birthday is kept.
     */
    public void onBirthdaySet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0–11, so a picked month of 11 becomes December.
        LocalDate picked = LocalDate.of(year, month+1, day);
        // Future dates only trigger a warning toast; the birth fields and birthdayText stay.
        if(picked.isAfter(LocalDate.now())) {
            Toast.makeText(getContext(), getString(R.string.birthday_requires_past), Toast.LENGTH_SHORT).show();
        } else {
            // All three fields and birthday change together, so the next dialog reopens on this
            // date.
            birthYear = year;
            birthMonth = month;
            birthDay = day;
            birthday = picked;
            birthdayText.setText(DateUtils.formatDate(birthday, "yyyy年MM月dd日"));
        }

        // The confirm event is logged whether the date was accepted or rejected as future.
        getTracker().trackEventValue("slctbt", "confirm", 0);

    }

    /**
     * Only logs the cancel; the stored birthday is left as it was.
     */
    public void onBirthdayCancel(DialogInterface dialog, int which) {
        getTracker().trackEventValue("slctbt", "cancell", 0);

    }

}
