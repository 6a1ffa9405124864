/*
 * Binds the fragment's RecyclerView field to the timeline_list view when the fragment's view is
 * created, and clears it again in unbind. unbind may run only once per binding: a second call
 * throws because the target reference is already gone.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineFragment_ViewBinding implements Unbinder {
    private TimelineFragment target;

    @UiThread
    public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
        this.target = target;

        target.timelineListView = ViewFinder.findRequiredViewAsType(source, R.id.timeline_list, "field 'timelineListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimelineFragment target = this.target;
        // The target is set to null on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timelineListView = null;
    }
}
