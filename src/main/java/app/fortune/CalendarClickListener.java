/*
 * Forwards a click on one calendar day to the owning calendar fragment, with the date captured at
 * construction and the clicked view.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.zero.CalenderFragment;

public final class CalendarClickListener implements View.OnClickListener {
    private final int year, month, day;
    /**
     * Typed Object and cast on each click, so it must be a CalenderFragment.
     */
    private final Object fragment;

    public CalendarClickListener(int year, int month, int day, Object fragment) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.fragment = fragment;
    }

	@Override
	public final void onClick(View view) {
    	((CalenderFragment)fragment).onDayClick(year, month, day, view);
    }
}
