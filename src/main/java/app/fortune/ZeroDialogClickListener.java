/*
 * Routes a dialog button click and its which code to the owning ZeroBaseFragment's
 * onBirthdayCancel, whichever button was pressed.
 */
package app.fortune;

import android.content.DialogInterface;

import jp.co.weltalin.android.fortune.yfortune.zero.ZeroBaseFragment;

public final class ZeroDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Cast on each click, so it must be a ZeroBaseFragment.
	 */
	private final Object ownerFragment;
	
	public ZeroDialogClickListener(Object ownerFragment) {
		this.ownerFragment = ownerFragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((ZeroBaseFragment) ownerFragment).onBirthdayCancel(dialog, which);
	}

}
