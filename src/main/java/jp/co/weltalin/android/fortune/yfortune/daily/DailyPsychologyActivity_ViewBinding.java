/*
 * Binds the activity's header home button to goHome through a debouncing click listener, and
 * unbind detaches it again. It needs the view that contains hd_home_button, and unbind may run
 * only once.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class DailyPsychologyActivity_ViewBinding implements Unbinder {
    private DailyPsychologyActivity target;

    private View homeButton;

    @UiThread
    public DailyPsychologyActivity_ViewBinding(final DailyPsychologyActivity target, View source) {
        this.target = target;

        // The text names the bound method for the error raised when the id is missing.
        homeButton = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'goHome'");
        this.homeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyPsychologyActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        this.homeButton.setOnClickListener(null);
        this.homeButton = null;
    }
}
