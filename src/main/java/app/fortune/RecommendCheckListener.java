/*
 * Forwards each checked-state change, with the button and its new state, to onRecommendChecked of
 * the object it was built with, and holds no state of its own.
 */
package app.fortune;

import android.widget.CompoundButton;

import jp.co.weltalin.android.fortune.yfortune.config.PushRecommendFragment;

public final class RecommendCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final Object ownerFragment;

	public RecommendCheckListener(Object ownerFragment) {
		this.ownerFragment = ownerFragment;
	}

	/**
	 * Casts on each change, so the owner must be a PushRecommendFragment.
	 */
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((PushRecommendFragment)ownerFragment).onRecommendChecked(buttonView, isChecked);
	}

}
