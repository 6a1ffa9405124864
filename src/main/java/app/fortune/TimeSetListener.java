/*
 * Adapts TimePickerDialog's time-set callback to PushPsychologyFragment, passing the picker view,
 * hour and minute through unchanged.
 */
package app.fortune;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private final Object ownerFragment;

	/**
	 * The owner is stored as Object and checked only when a time is set.
	 */
	public TimeSetListener(Object ownerFragment) {
		this.ownerFragment = ownerFragment;
	}

	/**
	 * Casts on each call, so the owner must be a PushPsychologyFragment.
	 */
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		((PushPsychologyFragment)ownerFragment).onTimeSet(view, hourOfDay, minute);
	}

}
