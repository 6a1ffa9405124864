/*
 * Shared base for the getters fragments. It holds the birthday picked in a date dialog and shows
 * it in birthdayText. It asks the host GettersActivity to show results or switch tabs, and logs
 * each action through the tracker that subclasses supply. The host must be a GettersActivity,
 * because getActivity is cast to that type. Subclasses call setSelectedTabId, updateCopyrightText
 * and updateFooterLayout to mark the current tab and adjust the footer.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseDialogClickForwarder;
import app.fortune.BaseDateSetForwarder;
import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import app.fortune.BaseFragment;

import org.threeten.bp.LocalDate;

public abstract class GettersBaseFragment extends BaseFragment {

    @BindView(R.id.ll_container_birthday)
    LinearLayout mContainerBirthday;
    @BindView(R.id.tv_copyright)
    TextView mCopyright;
    @BindView(R.id.iv_getters_result_footer_icon)
    ImageView mResultFooterIcon;

    @BindView(R.id.birthday_text)
    TextView birthdayText;
    /**
     * Stays null until a date that is not in the future is confirmed in the dialog.
     */
    private LocalDate birthday;
    /**
     * The tab view id of the screen now shown. A tap on that same tab is ignored.
     */
    private int selectedTabId;

    @OnClick
    public void checkFortune() {
        // Without a birthday, a toast asks for one. The button event is tracked either way.
        if (birthday != null) {
            ((GettersActivity)getActivity()).showResultForDate(birthday);
        } else {
            Toast.makeText(getContext(), getString(R.string.getters_input_birthday), Toast.LENGTH_SHORT).show();
        }
        getTracker().trackEventValue("ftnbt", "btn", 0);
    }

    @OnClick
    public void inputBirthday() {
        Context context = getContext();
        BaseDateSetForwarder dateSetForwarder = new BaseDateSetForwarder(this);
        // DatePickerDialog months run 0 to 11 while LocalDate months run 1 to 12. A birthday of
        // 1990-03-15 therefore opens the picker at year 1990, month 2, day 15. With no birthday,
        // it opens at 1 January 1985.
        int year = birthday == null ? 1985 : birthday.getYear();
        int month = birthday == null ? 0 : birthday.getMonthValue() - 1;
        int day = birthday == null ? 1 : birthday.getDayOfMonth();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetForwarder, year, month, day);

        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new BaseDialogClickForwarder(this));

        datePickerDialog.show();
    }

    @OnClick
    public void onTabSelected(View target) {

        if (selectedTabId == target.getId()) {
            return;
        }

        // Ids other than the two tabs fall through the switch and do nothing.
        switch (target.getId()) {
            case R.id.getters_tab_today_result:
                GettersActivity gettersActivity = (GettersActivity) getActivity();
                gettersActivity.showResultFragment();
                getTracker().trackEventValue("slcrsl", "today", 0);
                break;
            case R.id.getters_tab_basic_info_result:
                ((GettersActivity) getActivity()).showBasicCharacterFragment();
                getTracker().trackEventValue("slcrsl", "basper", 0);
                break;
        }
    }

    abstract AnalyticsTracker getTracker();

    public void onBirthdayCancel(DialogInterface dialog, int which) {
        getTracker().trackEventValue("slctbt", "cancel", 0);
    }

    protected void setSelectedTabId(int selectedTabId) { this.selectedTabId = selectedTabId; }

    protected void updateCopyrightText() { if (DateUtils.isAfter2017()) mCopyright.setText(R.string.getters_copyright_text_after_year_2017); }

    protected void updateFooterLayout() {
        if (DateUtils.isAfter2017()) {
            mResultFooterIcon.setVisibility(View.GONE);
            mContainerBirthday.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is 0-based, so a month of 2 becomes March here.
        LocalDate selected = LocalDate.of(year, month + 1, day);
        // A future date is refused with a toast; the earlier birthday is kept.
        if (selected.isAfter(LocalDate.now())) {
            Toast.makeText(getContext(), getString(R.string.birthday_requires_past), Toast.LENGTH_SHORT).show();
        } else {
            birthday = selected;
            birthdayText.setText(DateUtils.formatDate(birthday, "yyyy年M月d日"));
        }
        // The confirm event is tracked even when the date was refused.
        getTracker().trackEventValue("slctbt", "confirm", 0);
    }
}
