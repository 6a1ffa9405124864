/*
 * Binds the monthly page fragment's seven view fields to views in the inflated layout, and clears
 * them again on unbind. The constructor sets each field from ViewFinder, passing the layout id, a
 * description naming the field, and the expected view class.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class ZeroResultMonthlyPageFragment_ViewBinding implements Unbinder {
    private ZeroResultMonthlyPageFragment target;

    @UiThread
    public ZeroResultMonthlyPageFragment_ViewBinding(ZeroResultMonthlyPageFragment target, View source) {
        this.target = target;

        target.monthLabels = ViewFinder.findRequiredViewAsType(source, R.id.month_labels, "field 'monthLabels'", LinearLayout.class);
        target.rulerGraph = ViewFinder.findRequiredViewAsType(source, R.id.ruler_graph, "field 'rulerGraph'", TextView.class);
        target.yearLabels = ViewFinder.findRequiredViewAsType(source, R.id.year_labels, "field 'yearLabels'", LinearLayout.class);
        target.seekBar = ViewFinder.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.monthlyCommentText = ViewFinder.findRequiredViewAsType(source, R.id.monthly_comment_text, "field 'monthlyCommentText'", TextView.class);
        target.graphScroll = ViewFinder.findRequiredViewAsType(source, R.id.graph_scroll, "field 'graphScroll'", HorizontalScrollView.class);
        target.densityGraphImage = ViewFinder.findRequiredViewAsType(source, R.id.destiny_graph, "field 'densityGraphImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZeroResultMonthlyPageFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so any later call fails the check
        // above.
        this.target = null;

        target.monthLabels = null;
        target.rulerGraph = null;
        target.yearLabels = null;
        target.seekBar = null;
        target.monthlyCommentText = null;
        target.graphScroll = null;
        target.densityGraphImage = null;
    }
}
