/*
 * Assigns the target's RecyclerView from the inflated layout by its resource id, and sets it back
 * to null on unbind. unbind works only once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineFreeCustomView_ViewBinding implements Unbinder {
    private TimelineFreeCustomView target;

    @UiThread
    public TimelineFreeCustomView_ViewBinding(TimelineFreeCustomView target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimelineFreeCustomView target = this.target;
        // A null target means an earlier unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
