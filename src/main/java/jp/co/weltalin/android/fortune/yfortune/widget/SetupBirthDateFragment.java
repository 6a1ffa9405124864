/*
 * Fragment in the widget setup flow that asks for the user's birth date. It loads the stored
 * `User` when its view is created, and it opens a `DatePickerDialog` when the birthday row is
 * tapped. When a past or present date is accepted, it saves the birthday and shows it, turns on
 * the daily astro push if it was off, and tells the host `WidgetTypeSelectActivity` to start the
 * widget service. A future date produces only a toast.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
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

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AlarmScheduler;
import app.fortune.BaseFragment;
import app.fortune.BirthDateListener;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.WidgetTypeSelectActivity;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

public class SetupBirthDateFragment extends BaseFragment {
  private final String logTag = SetupBirthDateFragment.class.getSimpleName();

  @Override
  protected String getLogTag() {
    return logTag;
  }

  @BindView(R.id.birthday_text)
  TextView birthdayText;

  private Unbinder unbinder;
  /**
   * Loaded in `onCreateView`, so the click and date handlers depend on the view having been
   * created first.
   */
  private User user;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_widget_setup_birth_date, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick(R.id.birthday)
  public void onBirthdayClick() {
    // The dialog's months are 0-based while `LocalDate` months run 1 to 12, hence the `- 1`; with
    // no stored birthday the picker opens at 1985, month index 0 (January), day 1.
    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
            new BirthDateListener(this),
            user.getBirthday() != null ? user.getBirthday().getYear() : 1985,
            user.getBirthday() != null ? user.getBirthday().getMonthValue() - 1 : 0,
            user.getBirthday() != null ? user.getBirthday().getDayOfMonth() : 1);
    datePickerDialog.show();
  }

  /**
   * `monthOfYear` is 0-based, as the dialog supplies it; the host activity must be a
   * `WidgetTypeSelectActivity`, or the cast at the end fails.
   */
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
    LocalDate today = LocalDate.now();
    // `isAfter` is false for today itself, so a birth date of today is accepted; only strictly
    // future dates are rejected, and nothing is saved for them.
    if (date.isAfter(today)) {
      Toast.makeText(getContext(), getString(R.string.birthday_requires_past), Toast.LENGTH_SHORT).show();
    } else {
      // Save the birthday
      user.setBirthday(date);
      // The birthday is saved before the push settings below, which derive the zodiac sign from
      // the same `date`.
      LegacyPreferenceMigrator.saveObject(getContext(), user);

      birthdayText.setText(DateUtils.formatDate(user.getBirthday(), "yyyy年M月d日"));

      // Enable the astro push if it is off
      Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
      // An existing push setup is left as it is. Only when push is off are the time, sign and
      // alarm written, so a user's chosen time is never reset here.
      if (!config.isAstroPushEnabled()) {
        config.setAstroPushEnabled(true);
        // The default push time is 08:00:00, and it is saved before `scheduleAstroPush`, which
        // reads the stored config.
        config.setAstroPushTime(LocalTime.of(8, 0, 0));
        config.setAstroPushZodiacSign(ZodiacSign.getEnum(date));
        LegacyPreferenceMigrator.saveObject(getContext(), config);
        AlarmScheduler.scheduleAstroPush(getContext());
      }

      ((WidgetTypeSelectActivity)getActivity()).startWidgetService();
    }
  }
}
