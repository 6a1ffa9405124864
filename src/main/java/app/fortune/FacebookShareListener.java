package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyResultFragment;

/**
 * Click handler that forwards the view to DailyPsychologyResultFragment.shareToFacebook. The held
 * object must be that fragment.
 */
public final class FacebookShareListener implements View.OnClickListener {
    /**
     * The cast runs on each click; anything but the fragment throws ClassCastException then, not
     * here.
     */
    private final Object field;

    public FacebookShareListener(Object obj) {
        this.field = obj;
    }

    private final void handleClick(View view) {
        ((DailyPsychologyResultFragment) this.field).shareToFacebook(view);
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
