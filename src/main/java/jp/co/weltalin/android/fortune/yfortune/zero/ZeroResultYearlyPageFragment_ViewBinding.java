/*
 * Connects the yearly page fragment's six view fields to views found in the inflated layout, and
 * sets them back to null on unbind.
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

public class ZeroResultYearlyPageFragment_ViewBinding implements Unbinder {
  private ZeroResultYearlyPageFragment target;

  @UiThread
  public ZeroResultYearlyPageFragment_ViewBinding(ZeroResultYearlyPageFragment target,
      View source) {
    // unbind uses this reference to reach the fragment. A null value marks the bindings as already
    // cleared.
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type. The quoted text
    // names the field in that failure.
    target.rulerGraph = ViewFinder.findRequiredViewAsType(source, R.id.ruler_graph, "field 'rulerGraph'", TextView.class);
    target.yearLabels = ViewFinder.findRequiredViewAsType(source, R.id.year_labels, "field 'yearLabels'", LinearLayout.class);
    target.densityGraphImage = ViewFinder.findRequiredViewAsType(source, R.id.destiny_graph, "field 'densityGraphImage'", ImageView.class);
    target.yearlyCommentText = ViewFinder.findRequiredViewAsType(source, R.id.yearly_comment_text, "field 'yearlyCommentText'", TextView.class);
    target.seekBar = ViewFinder.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.graphScroll = ViewFinder.findRequiredViewAsType(source, R.id.graph_scroll, "field 'graphScroll'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroResultYearlyPageFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the bindings count as cleared from this point
    // on.
    this.target = null;

    target.rulerGraph = null;
    target.yearLabels = null;
    target.densityGraphImage = null;
    target.yearlyCommentText = null;
    target.seekBar = null;
    target.graphScroll = null;
  }
}
