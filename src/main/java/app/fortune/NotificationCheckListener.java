/*
 * Forwards every checked-state change of a compound button, together with the button and its new
 * state, to onNotificationChecked of the object it was built with, and keeps no state of its own.
 */
package app.fortune;

import android.widget.CompoundButton;

import jp.co.weltalin.android.fortune.yfortune.config.PushPsychologyFragment;

public final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final Object ownerFragment;

	public NotificationCheckListener(Object ownerFragment) {
		this.ownerFragment = ownerFragment;
	}

	/**
	 * Casts on each change, so the owner must be a PushPsychologyFragment.
	 */
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((PushPsychologyFragment)ownerFragment).onNotificationChecked(buttonView, isChecked);
	}

}
