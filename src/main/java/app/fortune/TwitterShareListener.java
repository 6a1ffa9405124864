package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyResultFragment;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyResult;

/**
 * Click handler that forwards the view and the result captured when the header was shown to
 * DailyPsychologyResultFragment.shareToTwitter. The held object must be that fragment.
 */
public final class TwitterShareListener implements View.OnClickListener {
    private final Object field;
    /**
     * Captured when the header was shown; a click after new data arrives still shares this result.
     */
    private final Object result;

    public TwitterShareListener(Object obj, Object result) {
        this.field = obj;
        this.result = result;
    }

    /**
     * Both casts run per click; a wrong fragment or result type throws ClassCastException then.
     */
    private final void handleClick(View view) {
        ((DailyPsychologyResultFragment) this.field).shareToTwitter((DailyPsychologyResult) this.result, view);
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
