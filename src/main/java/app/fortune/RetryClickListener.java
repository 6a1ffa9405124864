package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.daily.DailyPsychologyResultFragment;

/**
 * Click handler that forwards the view to DailyPsychologyResultFragment.onRetryClick. The held
 * object must be that fragment.
 */
public final class RetryClickListener implements View.OnClickListener {
    /**
     * Cast only at click time, so a wrong type fails with ClassCastException on the first tap.
     */
    private final Object field;

    public RetryClickListener(Object obj) {
        this.field = obj;
    }

    private final void handleClick(View view) {
        ((DailyPsychologyResultFragment) this.field).onRetryClick(view);
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
