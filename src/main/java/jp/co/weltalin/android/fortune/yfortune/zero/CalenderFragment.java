/*
 * Builds one month of a calendar grid inside a `CalenderLayout`, laid out from Monday to Sunday.
 * The cells are added in order: a header row of weekday labels, then the trailing days of the
 * previous month, every day of the target month, and the leading days of the next month until the
 * last row is full. Rows alternate in background colour, worked out from how many cells have been
 * added so far. Tapping a day goes through `CalendarClickListener`, and `onDayClick` posts a
 * `SelectedDateEvent` on the default EventBus.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseFragment;
import app.fortune.CalenderLayout;
import app.fortune.CalendarClickListener;
import org.greenrobot.eventbus.EventBus;
import app.fortune.ScreenUtils;
import app.fortune.SquareTextView;

import org.threeten.bp.LocalDate;

public class CalenderFragment extends BaseFragment {
  private final String logTag = CalenderFragment.class.getSimpleName();

  @Override
  protected String getLogTag() {
    return logTag;
  }

  @BindView(R.id.calender)
  CalenderLayout calender;

  Unbinder unbinder;
  public CalenderFragment() {
    // Required empty public constructor
  }

  /**
   * Each cell is inflated without being attached, so its layout params exist and can be given the
   * fixed width before the caller adds the cell to the grid.
   */
  private SquareTextView createCell(LayoutInflater inflater, ViewGroup container, String dayString, int cellWidth) {
    SquareTextView cell = (SquareTextView)inflater.inflate(R.layout.item_calender_cell, container, false);
    ViewGroup.LayoutParams layoutParams = cell.getLayoutParams();
    layoutParams.width = cellWidth;
    cell.setLayoutParams(layoutParams);
    cell.setText(dayString);
    return cell;
  }

  /**
   * `month` is 1-based, because `onCreateView` passes it straight to `LocalDate.of`; `date` is the
   * day of the month to highlight.
   */
  static CalenderFragment newInstance(int year, int month, int date) {
    CalenderFragment fragment = new CalenderFragment();
    Bundle args = new Bundle();
    args.putInt("YEAR", year);
    args.putInt("MONTH", month);
    args.putInt("DATE", date);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * No "DATE" is stored, so `onCreateView` reads 0, and no day is highlighted because days start
   * at 1.
   */
  static CalenderFragment newInstanceForMonth(int year, int month) {
    CalenderFragment fragment = new CalenderFragment();
    Bundle args = new Bundle();
    args.putInt("YEAR", year);
    args.putInt("MONTH", month);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_calender, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    Bundle args = getArguments();
    int year = args.getInt("YEAR");
    int month = args.getInt("MONTH");
    int date = args.getInt("DATE", 0);
    LocalDate firstDate = LocalDate.of(year, month, 1);
    LocalDate endDate = LocalDate.of(year, month, firstDate.lengthOfMonth());

    // The cell width is computed once and shared by all cells so that each row holds seven
    // columns.
    int cellWidth = getCellWidth();

    // Display the day of the week label row
    List<String> daysOfWeek = Arrays.asList(getResources().getStringArray(R.array.week_array));
    SquareTextView cell;
    for (String dayOfWeek : daysOfWeek) {
      cell = createCell(inflater, container, dayOfWeek, cellWidth);

      // The last label of `week_array` is treated as Sunday; the match is by text, so any earlier
      // label with the same text would also get the Sunday style.
      if (dayOfWeek.equals(daysOfWeek.get(daysOfWeek.size() - 1))) { // Sunday
        TextViewCompat.setTextAppearance(cell, R.style.CalenderText_Sunday);
      }
      calender.addView(cell);
    }

    // Display the previous month
    int previousDays = firstDate.getDayOfWeek().getValue() - 1;
    // Counting `i` down adds the earlier dates first, so they read in order, e.g. 30 then 31
    // before the 1st.
    for (int i=previousDays; i>0; i--) {
      cell = createCell(inflater, container, String.valueOf(firstDate.minusDays(i).getDayOfMonth()), cellWidth);
      TextViewCompat.setTextAppearance(cell, R.style.CalenderText_OtherMonth);
      cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_odd_row));
      calender.addView(cell);
    }

    // Display the target month
    for (int i=1; i<=firstDate.lengthOfMonth(); i++) {
      cell = createCell(inflater, container, String.valueOf(i), cellWidth);
      cell.setOnClickListener(new CalendarClickListener(year, month, i, this));
      if (i == date) { // highlight the selected date
        cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_selected));
      } else {
        // The header row counts as row 0, so the first week is row 1 and uses the odd colour,
        // matching the previous-month cells. For example, after 7 labels and 2 leading cells, day
        // 1 sees 9 children, giving row 1.
        int rowNumber = calender.getChildCount() / 7;
        if (rowNumber % 2 == 0) {
          cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_even_row));
        } else {
          cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_odd_row));
        }
      }
      calender.addView(cell);
    }

    // Display the next month
    for (int i=1; i<=7-endDate.getDayOfWeek().getValue(); i++) {
      cell = createCell(inflater, container, String.valueOf(endDate.plusDays(i).getDayOfMonth()), cellWidth);
      TextViewCompat.setTextAppearance(cell, R.style.CalenderText_OtherMonth);
      int rowNumber = calender.getChildCount() / 7;
      if (rowNumber % 2 == 0) {
        cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_even_row));
      } else {
        cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.zero_bg_calender_odd_row));
      }
      calender.addView(cell);
    }

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public int getCellWidth() {
    // 36 dp is taken from the screen's short side as space for the gaps; the integer division can
    // leave up to 6 px unused.
    int calenderWidth = ScreenUtils.getShortSide(getContext()) - ScreenUtils.dpToPx(getContext(), 36.0f); // minus gaps
    return calenderWidth / 7;
  }

  /**
   * Event posted on the default EventBus carrying the chosen date; subscribers elsewhere receive
   * it.
   */
  class SelectedDateEvent {
    final LocalDate date;
    SelectedDateEvent(LocalDate date) {
      this.date = date;
    }
  }

  /**
   * `view` is not used; the date is rebuilt from `year`, `month` and `day`, with `month` 1-based
   * as in `newInstance`.
   */
  public void onDayClick(int year, int month, int day, View view) {
    LocalDate selectedDate = LocalDate.of(year, month, day);
    EventBus.getDefault().post(new SelectedDateEvent(selectedDate));
  }
}
