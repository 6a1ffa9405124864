/*
 * Extends the base binding with the graph's HorizontalScrollView and SeekBar. The base class first
 * binds the shared views and clicks; unbind then clears the two graph fields and after that hands
 * over to the base class cleanup.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class ZeroGraphFragment_ViewBinding extends ZeroBaseFragment_ViewBinding {
  /**
   * Kept apart from the base class target so that each level can detect its own second unbind.
   */
  private ZeroGraphFragment target3;

  @UiThread
  public ZeroGraphFragment_ViewBinding(ZeroGraphFragment target, View source) {
    super(target, source);

    this.target3 = target;

    target.graphScroll = ViewFinder.findRequiredViewAsType(source, R.id.graph_scroll, "field 'graphScroll'", HorizontalScrollView.class);
    target.seekBar = ViewFinder.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ZeroGraphFragment target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.graphScroll = null;
    target.seekBar = null;

    // Calling super last also runs the base class check, listener removal and field clearing.
    super.unbind();
  }
}
