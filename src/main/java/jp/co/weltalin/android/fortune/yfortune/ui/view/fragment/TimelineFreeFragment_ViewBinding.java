/*
 * Sets the fragment's list view field to the view with id timeline_free_view, then clears it again
 * on unbind. The constructor must run before the fragment uses the field.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.TimelineListView;
import app.fortune.ViewFinder;

public class TimelineFreeFragment_ViewBinding implements Unbinder {
    private TimelineFreeFragment target;

    @UiThread
    public TimelineFreeFragment_ViewBinding(TimelineFreeFragment target, View source) {
        this.target = target;

        target.mTimelineFreeView = ViewFinder.findRequiredViewAsType(source, R.id.timeline_free_view, "field 'mTimelineFreeView'", TimelineListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimelineFreeFragment target = this.target;
        // Clearing target before the field means a second unbind finds it null and throws, so each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimelineFreeView = null;
    }
}
