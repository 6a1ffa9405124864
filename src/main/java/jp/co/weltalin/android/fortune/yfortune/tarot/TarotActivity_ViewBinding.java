/*
 * Wires TarotActivity's home button to onHomeClick and removes that wiring on unbind; the
 * constructor needs the activity's root view, and unbind may run only once.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class TarotActivity_ViewBinding implements Unbinder {
  private TarotActivity target;

  private View homeButtonView;

  @UiThread
  public TarotActivity_ViewBinding(final TarotActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the method that depends on this view.
    view = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    // A second call throws, because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
