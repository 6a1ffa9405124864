package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

/**
 * Keeps the day labels so the fragment gets them along with the chosen index.
 */
public final class DaySelectListener implements DialogInterface.OnClickListener {

	private final Object ownerFragment;
	private final String[] days;

	public DaySelectListener(Object ownerFragment, String[] days) {
		this.ownerFragment = ownerFragment;
		this.days = days;
	}

	/**
	 * Hands the chosen row, with the list it came from, to the PushPsychologyFragment owner.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		((PushPsychologyFragment)ownerFragment).onDaySelected(days, dialog, which);
	}

}
