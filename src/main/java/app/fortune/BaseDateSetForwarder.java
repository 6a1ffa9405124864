/*
 * Adapts a DatePickerDialog date-set event into a call on a fragment. The target is held as a
 * plain Object and cast on each callback.
 */
package app.fortune;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersBaseFragment;

/**
 * Passes the date picker's values on unchanged to GettersBaseFragment.onDateSet; the month
 * follows DatePicker's own numbering.
 */
public final class BaseDateSetForwarder implements DatePickerDialog.OnDateSetListener {
    /**
     * The cast to GettersBaseFragment happens at every date pick. Any other type is accepted at
     * construction and fails with ClassCastException only when a date is chosen.
     */
    private final Object target;

    public BaseDateSetForwarder(Object target) {
        this.target = target;
    }

    private final void forwardDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((GettersBaseFragment) target).onDateSet(view, year, month, dayOfMonth);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        forwardDateSet(view, year, month, dayOfMonth);
    }
}
