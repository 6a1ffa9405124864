/*
 * Passes the date picked in a DatePickerDialog to the owning fragment's onBirthdaySet.
 */
package app.fortune;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroBaseFragment;

public final class ZeroDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final Object ownerFragment;

    public ZeroDateSetListener(Object ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    /**
     * DatePicker gives the month zero-based, as the platform defines, and it is forwarded
     * unchanged.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((ZeroBaseFragment) ownerFragment).onBirthdaySet(view, year, month, dayOfMonth);
    }
}
