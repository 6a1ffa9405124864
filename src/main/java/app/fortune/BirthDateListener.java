/*
 * Forwards a date-picker selection to the stored object, which must be a SetupBirthDateFragment.
 * The cast happens only when a date is set, so a wrong type fails then, not at construction.
 */
package app.fortune;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import jp.co.weltalin.android.fortune.yfortune.widget.SetupBirthDateFragment;

public final class BirthDateListener implements DatePickerDialog.OnDateSetListener {
    private final Object fragment;

    public BirthDateListener(Object fragment) {
        this.fragment = fragment;
    }

    private final void dispatchDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        ((SetupBirthDateFragment) fragment).onDateSet(view, selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public final void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        dispatchDateSet(view, selectedYear, selectedMonth, selectedDay);
    }
}
