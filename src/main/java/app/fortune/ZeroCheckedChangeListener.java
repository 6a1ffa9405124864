/*
 * Forwards a compound button's checked-state change to the owning ZeroTopFragment's
 * onRegisterCheckedChanged.
 */
package app.fortune;

import android.widget.CompoundButton;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroTopFragment;

public final class ZeroCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Typed Object and cast on every event, so any other type throws ClassCastException.
	 */
	private final Object ownerFragment;
	
	public ZeroCheckedChangeListener(Object ownerFragment) {
		this.ownerFragment = ownerFragment;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((ZeroTopFragment)ownerFragment).onRegisterCheckedChanged(buttonView, isChecked);
	}

}
