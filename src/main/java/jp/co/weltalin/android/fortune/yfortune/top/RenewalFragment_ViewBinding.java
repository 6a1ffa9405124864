/*
 * Wires close_button in RenewalFragment's layout to onClose, and detaches that listener on unbind.
 * The button is kept in a field only so that unbind can reach it and clear its listener.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class RenewalFragment_ViewBinding implements Unbinder {
  private RenewalFragment target;

  private View closeButton;

  @UiThread
  public RenewalFragment_ViewBinding(RenewalFragment target, View source) {
    this.target = target;

    View view;
    closeButton = ViewFinder.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view = closeButton;
    // The debouncing listener ignores repeat clicks until it is re-enabled, so a quick double tap
    // cannot pop the back stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RenewalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the anonymous listener's captured reference to the fragment.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
