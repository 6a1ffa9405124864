/*
 * Wires the hd_home_button view of a GettersActivity to onHomeClick, which finishes the activity,
 * through a debouncing click listener. unbind removes that listener and clears both references.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class GettersActivity_ViewBinding implements Unbinder {
  private GettersActivity target;

  private View homeButton;

  @UiThread
  public GettersActivity_ViewBinding(final GettersActivity target, View source) {
    this.target = target;

    homeButton = ViewFinder.findRequiredView(source, R.id.hd_home_button, "method 'onHomeClick'");
    homeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    homeButton.setOnClickListener(null);
    homeButton = null;

  }
}
