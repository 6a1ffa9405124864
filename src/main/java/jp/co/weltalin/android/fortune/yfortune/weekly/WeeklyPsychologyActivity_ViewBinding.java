/*
 * Sends clicks on the hd_home_button view to the activity's goHome through a debouncing listener,
 * and removes that listener on unbind. No activity fields are bound.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class WeeklyPsychologyActivity_ViewBinding implements Unbinder {
    private WeeklyPsychologyActivity target;

    /**
     * Kept only so unbind can detach the listener it installed.
     */
    private View homeButton;

    @UiThread
    public WeeklyPsychologyActivity_ViewBinding(final WeeklyPsychologyActivity target, View source) {
        this.target = target;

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
        WeeklyPsychologyActivity target = this.target;
        // A repeat unbind throws IllegalStateException before the listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.homeButton.setOnClickListener(null);
        this.homeButton = null;
    }
}
